package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestFindPwdBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestFindPwd implements Serializable {


	private static final long serialVersionUID = 1294890003921201554L;
	public Header h = null;
	public RequestFindPwdBody b = null;
	
	public RequestFindPwd() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
