package com.Player.Source;

public class TDevChannelInfo {
	public int index;
	public String sDevName;
	
	public static TDevChannelInfo copy(TDevChannelInfo dev){
		TDevChannelInfo channelInfo = new TDevChannelInfo();
		channelInfo.index = dev.index;
		channelInfo.sDevName = dev.sDevName;
		return channelInfo;
	}
	
}
