/*
 * Pairs a channel index with a device name; copy returns a new instance holding the two fields of
 * src.
 */
package com.Player.Source;

public class TDevChannelInfo {
	public int index;
	public String sDevName;
	
	public static TDevChannelInfo copy(TDevChannelInfo src){
		TDevChannelInfo channelInfo = new TDevChannelInfo();
		channelInfo.index = src.index;
		channelInfo.sDevName = src.sDevName;
		return channelInfo;
	}
	
}
