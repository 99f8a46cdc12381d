package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestResetPasswordBody b; toJsonString nests both under keys "h" and
 * "b", omitting either while null.
 */
public class RequestResetPassword implements Serializable {

	 
	private static final long serialVersionUID = 2263024502021009029L;

	public Header h;
	public RequestResetPasswordBody b;
	public RequestResetPassword() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
