package com.Player.web.request;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Pairs a Header h with a RequestModifyDevBodyNum b; toJsonString nests both under keys "h" and
 * "b", omitting either while null.
 */
public class RequestModifyDevNum implements Serializable {

	

	private static final long serialVersionUID = 9050369767175467137L;

	public Header h;
    public RequestModifyDevBodyNum b;
	public RequestModifyDevNum() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
