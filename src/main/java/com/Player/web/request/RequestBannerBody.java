/*
 * Identifies the client by id, type and custom flag. With no defaults, the strings stay out of the
 * JSON until set, and client_type is sent as 0.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestBannerBody implements Serializable {

	 
	private static final long serialVersionUID = -901035219895641704L;
	public String client_id;
	public int client_type;
	public String custom_flag;
	
	
	public RequestBannerBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
