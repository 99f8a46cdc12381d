package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestDevStateBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestDevState implements Serializable {

	 
	private static final long serialVersionUID = -2878405134055462464L;
	public Header h = null;
	public RequestDevStateBody b = null;
	
	public RequestDevState() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
