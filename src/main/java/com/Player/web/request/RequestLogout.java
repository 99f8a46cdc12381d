package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

/**
 * Logout envelope of a Header h and a RequestLogoutBody b. It is not Serializable and is only
 * rendered as JSON.
 */
public class RequestLogout {

	public Header h;
	public RequestLogoutBody b;
	public RequestLogout() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
