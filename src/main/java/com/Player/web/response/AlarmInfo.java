/*
 * Serializable record of one alarm, holding string identifiers, device name, time, text and two
 * image references, plus two integer codes for event and state.
 */
package com.Player.web.response;

import java.io.Serializable;

public class AlarmInfo implements Serializable{

	private static final long serialVersionUID = 7708459491078600351L;
	public String alarm_id;
	public String user_id;
	public String dev_id;
	public String dev_name;
	public int alarm_event;
	public int alarm_state;
	public String alarm_time;
	public String alarm_info;
	public String alarm_big_img;
	public String alarm_small_img;
	
	@Override
	public String toString() {
		// Builds a debug string from the fields in declaration order, leaving out the two image
		// references; a null field prints as null.
		return "AlarmInfo [alarm_id=" + alarm_id + ", user_id=" + user_id
				+ ", dev_id=" + dev_id + ", dev_name=" + dev_name
				+ ", alarm_event=" + alarm_event + ", alarm_state="
				+ alarm_state + ", alarm_time=" + alarm_time + ", alarm_info="
				+ alarm_info + "]";
	}
	
	
}
