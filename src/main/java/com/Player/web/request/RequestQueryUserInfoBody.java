package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Names the user and the client asking for user details. Strings start empty and client_type
 * starts at 3, so all four keys always appear in the JSON.
 */
public class RequestQueryUserInfoBody implements Serializable {


	private static final long serialVersionUID = 1253864025812843018L;
	public String client_id = "";
	public String custom_flag = "";
	public String user_id = "";
	public int client_type = 3;


	public RequestQueryUserInfoBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}

}
