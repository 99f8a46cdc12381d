/*
 * Holds two server addresses, a client address and three ports for fastjson output.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

public class ResponseServerBody {
	
	public String ust_ip;
	public String auth_ip;
	public String client_ip;

	
	public int ust_port;
	public int auth_port;
	public int http_port;
		
	public ResponseServerBody() {
		// Explicit empty strings and zero ports mean every key is present in the JSON even before
		// the fields are filled.
		ust_ip = "";
		auth_ip = "";
		client_ip = "";
		ust_port = 0;
		auth_port = 0;
		http_port = 0;
	}
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
