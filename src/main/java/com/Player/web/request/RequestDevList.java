package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestDevListBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestDevList implements Serializable {

	 
	private static final long serialVersionUID = 6292897187830562645L;
	public Header h = null;
	public RequestDevListBody b = null;
	
	public RequestDevList() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
