package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * Asks for the state of the device ids listed in devs, with need_arm_state as an extra int option.
 * A null list or custom_flag is left out of the JSON.
 */
public class RequestDevStateBody implements Serializable {

	 
	private static final long serialVersionUID = -2808769985649867974L;
	public List<String> devs;
	public String custom_flag;
    public int need_arm_state;
	public RequestDevStateBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
