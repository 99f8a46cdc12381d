package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestDeleteDevBody b; toJsonString nests both under keys "h" and "b".
 */
public class RequestDeleteDev implements Serializable {

	 
	private static final long serialVersionUID = -5181995832365973702L;
	public Header h;
	public RequestDeleteDevBody b;
	public RequestDeleteDev() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
