package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Names the client and the user_id for a password reset. Both start null and are left out of the
 * JSON until set.
 */
public class RequestResetPasswordBody implements Serializable{

	private static final long serialVersionUID = -3359131199086470646L;
	public String client_id;
	public String user_id;
	public RequestResetPasswordBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
