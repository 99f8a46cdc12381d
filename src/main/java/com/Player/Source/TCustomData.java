/*
 * Groups three lists of channel, alarm-event and record-type entries; each list starts null.
 */
package com.Player.Source;

import java.util.List;

public class TCustomData {
	
	
	public List<TDevChannelInfo> tDevChannelInfo;
	public List<TDevAlarmEvent> tDevAlarmEvent;
	public List<TDevRecordType> tDevRecordType;
}
