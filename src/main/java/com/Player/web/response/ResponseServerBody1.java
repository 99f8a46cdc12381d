/*
 * Holds two addresses and two ports. With no constructor the strings stay null, so fastjson omits
 * them until they are set.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseServerBody1 {
	
	public String ust_ip;
	public String auth_ip;

	
	public int ust_port;
	public int auth_port;

	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
