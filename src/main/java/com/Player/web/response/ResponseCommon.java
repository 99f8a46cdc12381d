/*
 * Response envelope with only a Header and a login flag that starts false; toJsonString writes
 * both through fastjson.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseCommon {
	
	public Header h;
	
	public boolean isLocalLogin = false;
		
	public ResponseCommon() {
	}

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
