/*
 * Selects alarm records to delete for a user or client. Records can be chosen by device, time
 * range, event types, one alarm_id or a list in alarm_ids. client_type defaults to 3 and
 * no_login_mode to 0, while unset selectors stay null and are left out of the JSON.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteAlarmBody implements Serializable {

	private static final long serialVersionUID = 1048043112440453632L;
	public String user_id;
    public String client_id = "";
    public int client_type = 3;
    public String custom_flag = "";
    public int no_login_mode = 0;     //0 or 1，标记无用户登录 (选填)
    public String dev_id;
    public String start_time;
    public String end_time;
    public int[] alarm_events;
    public String alarm_id;
    public String[] alarm_ids;
    public RequestDeleteAlarmBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
