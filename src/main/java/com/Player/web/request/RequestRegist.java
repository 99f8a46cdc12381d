package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestRegistBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestRegist implements Serializable {

	private static final long serialVersionUID = 7954629244564883282L;
	public Header h = null;
	public RequestRegistBody b = null;
	
	public RequestRegist() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
