package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestBannerBody b; toJsonString nests both under keys "h" and "b".
 */
public class RequestBanner implements Serializable {

	 
	private static final long serialVersionUID = -5076928197090679345L;
	public Header h;
	public RequestBannerBody b;
	public RequestBanner() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
