package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestModifyDevBody b; toJsonString nests both under keys "h" and "b",
 * omitting either while null.
 */
public class RequestModifyDev implements Serializable {

	

	private static final long serialVersionUID = 4634806026750655702L;

	public Header h;
    public RequestModifyDevBody b;
	public RequestModifyDev() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
