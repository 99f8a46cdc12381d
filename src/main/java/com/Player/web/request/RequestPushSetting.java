/*
 * Pairs a Header h with a RequestPushSettingBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is still null.
 */
package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * app推送设置
 *
 */
public class RequestPushSetting implements Serializable {

	 
	private static final long serialVersionUID = 730966929077647532L;
	public Header h = null;
	public RequestPushSettingBody b = null;
	
	public RequestPushSetting() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
