package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestQueryAlarmSettingBody b; toJsonString emits both under "h" and
 * "b", and fastjson drops either while it is null.
 */
public class RequestQueryAlarmSetting implements Serializable {

	 
	private static final long serialVersionUID = 8990089191407974524L;
	public Header h = null;
	public RequestQueryAlarmSettingBody b = null;
	
	public RequestQueryAlarmSetting() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
