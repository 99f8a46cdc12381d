package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

/**
 * Envelope of a Header h and a RequestServerBody b. It is not Serializable and is only rendered as
 * JSON.
 */
public class RequestServer {
	public Header h;
	public RequestServerBody b;
	public RequestServer() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
