/*
 * Pages through the devices under one parent node, with page_index and page_size choosing the
 * slice. All three ints are sent as 0 unless set.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestDevListBody implements Serializable {

	
	private static final long serialVersionUID = -2568015082108116570L;
	public int parent_node_id;
	public int page_index;
	public int page_size;
	public RequestDevListBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
