/*
 * Body of a device-state reply, holding the list of DevState entries; toJsonString serializes it
 * with fastjson.
 */
package com.Player.web.websocket;

import com.Player.web.response.DevState;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDevStateBody implements Serializable {

	private static final long serialVersionUID = 5807368042381046387L;

	public List<DevState> devs;

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
