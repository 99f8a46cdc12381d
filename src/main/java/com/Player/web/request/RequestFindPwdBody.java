/*
 * Carries user_id and send_lang, which defaults to 2. Neither starts null, so both keys always
 * appear in the JSON.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestFindPwdBody implements Serializable {

	private static final long serialVersionUID = 8984984513285850464L;
	public String user_id = "";
    public int send_lang = 2;
	
	public RequestFindPwdBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
