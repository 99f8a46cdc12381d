/*
 * Add-device envelope pairing a Header h with a RequestAddDevBody b; toJsonString nests both under
 * keys "h" and "b".
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddDev implements Serializable {

 
	private static final long serialVersionUID = 6650133367495555144L;
	public Header h;
	public RequestAddDevBody b;
	public RequestAddDev() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
