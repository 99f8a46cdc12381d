/*
 * Carries the new node id as a string and serializes itself with fastjson.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseAddNodeBody {
	
	public String node_id;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
