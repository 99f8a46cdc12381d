/*
 * Holds one network card's name, MAC, DHCP value, address, netmask and gateway; the text fields
 * start as "" rather than null.
 */
package com.Player.Source;

public class TDevIpInfo{
	
	public String sNetcardName="";
	public String sMac = "";
	public  int bDhcpEnable;
	public String sIpaddr = "";
	public String sNetmask ="";
	public String sGateway = "";



	@Override
	public String toString() {
		return "TDevIpInfo [sNetcardName=" + sNetcardName + ", sMac=" + sMac
				+ ", bDhcpEnable=" + bDhcpEnable + ", sIpaddr=" + sIpaddr
				+ ", sNetmask=" + sNetmask + ", sGateway=" + sGateway + "]";
	}
	
}
