package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

/**
 * Login envelope of a Header h and a RequestLoginBody b. Unlike most envelopes here, it is not
 * Serializable and is only rendered as JSON.
 */
public class RequestLogin { 
	public Header h;
	public RequestLoginBody b;
	public RequestLogin() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
