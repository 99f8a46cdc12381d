package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestGetServerListBody b; toJsonString nests both under keys "h" and
 * "b", omitting either while null.
 */
public class RequestGetServerList implements Serializable {

	private static final long serialVersionUID = -8401188640277424066L;
	public Header h;
	public RequestGetServerListBody b;
	public RequestGetServerList() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
