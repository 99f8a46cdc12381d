/*
 * Body of the server-list request. client_lang starts at 2, and custom_flag stays null, and so out
 * of the JSON, until set.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestGetServerListBody implements Serializable {

	private static final long serialVersionUID = -7643754219253391763L;
	public int client_lang = 2; //1为简体中文 2为英语 3为德语
	public String custom_flag;

	
	public RequestGetServerListBody() {
		super();

	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
