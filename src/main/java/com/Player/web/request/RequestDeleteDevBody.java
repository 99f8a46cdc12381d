/*
 * Names the device to remove by node_id and node_type or by dev_id, with id_type sent alongside.
 * Every field starts at null or 0.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDeleteDevBody implements Serializable {

	 
	private static final long serialVersionUID = 4550064449360076541L;
	public String node_id;
    public int node_type;
    public String dev_id;
    public int id_type;

	public RequestDeleteDevBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
