/*
 * Serializable device-state reply with header h and body b; toJsonString writes the whole object
 * back out with fastjson.
 */
package com.Player.web.websocket;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;


public class ResponseDevState implements Serializable {

	private static final long serialVersionUID = 8255236789537523140L;

	public Header h;
	public ResponseDevStateBody b;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
