/*
 * One Wi-Fi access point: SSID, auth and encryption types, channel, signal strength.
 */
package com.Player.Source;

//AP结构定义
public final class TWifiApInfor
{
	public String sSSID;
	public String sAuthType;
	public int    iChannel;
	public String sEncrypType;
	public int    iRSSI;
}
