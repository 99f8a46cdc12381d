package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestQueryAlarmBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestQueryAlarm implements Serializable {

	private static final long serialVersionUID = 8045853790047162743L;
	public Header h = null;
	public RequestQueryAlarmBody b = null;
	
	public RequestQueryAlarm() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
