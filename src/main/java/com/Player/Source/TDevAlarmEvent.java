/*
 * Pairs an alarm index with its name; copy builds a new instance holding both fields of src and
 * throws NullPointerException on a null src.
 */
package com.Player.Source;

public class TDevAlarmEvent {
	
	public int index;
	public String alarmName;
	
	public static TDevAlarmEvent copy(TDevAlarmEvent src){
		TDevAlarmEvent tDevAlarmEvent = new TDevAlarmEvent();
		tDevAlarmEvent.index = src.index;
		tDevAlarmEvent.alarmName = src.alarmName;
		return tDevAlarmEvent;
	}
	
}
