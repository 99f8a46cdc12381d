/*
 * Holds one wireless card's settings: its name, MAC, enable value, SSID and password, auth and
 * encryption types, channel and signal strength. A second block holds DHCP and address fields. All
 * strings start as "", and toString prints every field in declaration order.
 */
package com.Player.Source;

public class TDevWifiInfor {
	
	public String sNetcardName="";
	public String sMac = "";
	public int bEnable;
	public String sWifiSSID = "";
	public String sWifiPwd = "";
	/**
	 * Each bFieldEnable_ int sits beside the field whose name its own name ends with, but the
	 * class itself does not link the two in any way.
	 */
	public int bFieldEnable_AuthType;
	public int bFieldEnable_EncrypType;
	public int bFieldEnable_Channel;
	public int bFieldEnable_RSSI;
	public String sAuthType = "";
	public String sEncrypType = "";
	public int iChannel;
	public int iRSSI;
	
	public  int bIfSetNetParam;
		
	public  int bDhcpEnable;
	public String sIpaddr = "";
	public String sNetmask ="";
	public String sGateway = "";
	@Override
	public String toString() {
		return "TDevWifiInfor [sNetcardName=" + sNetcardName + ", sMac=" + sMac
				+ ", bEnable=" + bEnable + ", sWifiSSID=" + sWifiSSID
				+ ", sWifiPwd=" + sWifiPwd + ", bFieldEnable_AuthType="
				+ bFieldEnable_AuthType + ", bFieldEnable_EncrypType="
				+ bFieldEnable_EncrypType + ", bFieldEnable_Channel="
				+ bFieldEnable_Channel + ", bFieldEnable_RSSI="
				+ bFieldEnable_RSSI + ", sAuthType=" + sAuthType
				+ ", sEncrypType=" + sEncrypType + ", iChannel=" + iChannel
				+ ", iRSSI=" + iRSSI + ", bIfSetNetParam=" + bIfSetNetParam
				+ ", bDhcpEnable=" + bDhcpEnable + ", sIpaddr=" + sIpaddr
				+ ", sNetmask=" + sNetmask + ", sGateway=" + sGateway + "]";
	}
	
}
