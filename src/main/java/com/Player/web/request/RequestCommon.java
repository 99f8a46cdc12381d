/*
 * Wraps only a Header h, for requests without a body. toJsonString yields an object holding just
 * h, or "{}" while h is null.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestCommon implements Serializable {

	
	private static final long serialVersionUID = 9066317065165360334L;
	public Header h;
	public RequestCommon() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
