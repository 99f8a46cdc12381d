/*
 * Holds the list of DevItemInfo nodes; the no-argument constructor leaves that list null.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ResponseDevListBody {
	
		public List<DevItemInfo> nodes;

	public ResponseDevListBody() {
	}

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
