package com.Player.Source;

public class TDevRecordType {
	public int type;
	public String name;
	public static TDevRecordType copy(TDevRecordType dev){
		TDevRecordType channelInfo = new TDevRecordType();
		channelInfo.type = dev.type;
		channelInfo.name = dev.name;
		return channelInfo;
	}
	@Override
	public String toString() {
		return "TDevRecordType [type=" + type + ", nameString="
				+ name + "]";
	}
	
}
