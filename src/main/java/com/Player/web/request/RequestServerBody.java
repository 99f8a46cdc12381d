package com.Player.web.request;

import com.alibaba.fastjson.JSON;

/**
 * Identifies the client, app, user and IP for a server request. client_type defaults to 3 and
 * no_login_mode to 0, and unset strings are omitted from the JSON.
 */
public class RequestServerBody {

	public String client_id;
	public int client_type = 3;
	public String custom_flag;
	public String ip;
	public String app_id;
	public String user_id;
	public int no_login_mode = 0;
	public String client_ver;
	public RequestServerBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
