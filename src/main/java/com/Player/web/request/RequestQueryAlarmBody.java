package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Filters alarm records by user or client, device, event types and start and end time, with
 * page_index, page_size and sort for paging and order. client_type starts at 3 and the selectors
 * at null, which keeps unset selectors out of the JSON.
 */
public class RequestQueryAlarmBody implements Serializable {

	private static final long serialVersionUID = -2579142191785664363L;
	public String user_id;
	public String client_id = "";
	public int client_type = 3;
	public String custom_flag = "";
	public int no_login_mode = 0;     //0 or 1，标记无用户登录 (选填)
	public String dev_id;
	public int[] alarm_events;
	public String start_time;
	public String end_time;
	public int page_index;
	public int page_size;
	public String sort;
	public RequestQueryAlarmBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
