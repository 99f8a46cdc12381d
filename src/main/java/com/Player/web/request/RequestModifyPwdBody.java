package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Holds the user_id with the old and new passwords, plus the client identity. All strings start
 * empty and client_type starts at 3, so every key is written to the JSON. The empty constructor
 * keeps those defaults.
 */
public class RequestModifyPwdBody implements Serializable {

	
	private static final long serialVersionUID = -7470599108168282226L;
	public String user_id = "";
    public String old_passwd = "";
    public String new_passwd = "";
    public String client_id = "";
    public int client_type = 3;
    public String custom_flag = "";
    

	public RequestModifyPwdBody() {
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
