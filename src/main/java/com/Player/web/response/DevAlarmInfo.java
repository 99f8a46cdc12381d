/*
 * Serializable alarm-settings record for one device, combining integer state flags with an array
 * of event codes and arrays of NotifyStateInfo and ActionStateInfo entries.
 */
package com.Player.web.response;

import java.io.Serializable;

public class DevAlarmInfo implements Serializable{

	private static final long serialVersionUID = 8862125546959389737L;
	
	public String dev_id;
	public String node_name;
	public int action_state;
	public int notify_state;
	public int is_arming;
	public int[] alarm_events;
	public NotifyStateInfo[] notifies;
	public ActionStateInfo[] actions;
	public String verify_code;
	public int arm_state;


}
