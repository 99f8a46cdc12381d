/*
 * Pairs a Header h with a RequestDeleteAlarmBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops whichever is null.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteAlarm implements Serializable {

	 
	private static final long serialVersionUID = 4487982433342863858L;
	public Header h = null;
	public RequestDeleteAlarmBody b = null;
	
	public RequestDeleteAlarm() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
