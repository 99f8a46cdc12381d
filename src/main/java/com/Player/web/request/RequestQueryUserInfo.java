package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestQueryUserInfoBody b; toJsonString nests both under keys "h" and
 * "b", omitting either while null.
 */
public class RequestQueryUserInfo implements Serializable {


	private static final long serialVersionUID = -8654361169021920426L;
	public Header h;
	public RequestQueryUserInfoBody b;
	public RequestQueryUserInfo() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);

	}
}
