package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Asks for the alarm settings of dev_id for one client. dev_id is typed Object, so fastjson writes
 * whatever is stored there, for example a single id string or a list of ids.
 */
public class RequestQueryAlarmSettingBody implements Serializable {

	 
	private static final long serialVersionUID = 7118854192997079510L;
	public Object dev_id;
	public String client_id;
	public String custom_flag = "";
    public int client_type;
    public int no_login_mode = 0;     //0 or 1，标记无用户登录 (选填)
	public RequestQueryAlarmSettingBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
