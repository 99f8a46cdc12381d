package com.Player.web.request;

import com.alibaba.fastjson.JSON;

/**
 * Identifies the client and its token for logout. All strings start empty and disable_push starts
 * at 1, so every key is written.
 */
public class RequestLogoutBody {

	public String client_id = "";
	public int client_type = 3;
	public String custom_flag = "";
	public String client_token = "";
	public int disable_push = 1;    //0否、1是
	
	public RequestLogoutBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
