package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestModifyPwdBody b; toJsonString emits both under "h" and "b", and
 * fastjson drops either while it is null.
 */
public class RequestModifyPwd implements Serializable {

	

	private static final long serialVersionUID = -8409307015011356048L;

	public Header h = null;
	public RequestModifyPwdBody b = null;
	
	public RequestModifyPwd() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
