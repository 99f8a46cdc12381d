package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Login credentials and client identity. Every string starts empty and client_type starts at 3, so
 * each key appears in the JSON even before it is assigned.
 */
public class RequestLoginBody implements Serializable{

	private static final long serialVersionUID = -7705833026585827973L;
	public String user_id ="";
	public String user_passwd = "";
	public String client_id = "";
	public int client_type = 3;
	public String custom_flag = "";
	public String client_ver = "";
	
	
	public RequestLoginBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
