/*
 * Holds an array of ServerListInfo entries for fastjson output.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseGetServerListBody {
	
	public ServerListInfo[] srvs;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
