package com.Player.Source;

public class TDevAlarmEvent {
	
	public int index;
	public String alarmName;
	
	public static TDevAlarmEvent copy(TDevAlarmEvent obj){
		TDevAlarmEvent tDevAlarmEvent = new TDevAlarmEvent();
		tDevAlarmEvent.index = obj.index;
		tDevAlarmEvent.alarmName = obj.alarmName;
		return tDevAlarmEvent;
	}
	
}
