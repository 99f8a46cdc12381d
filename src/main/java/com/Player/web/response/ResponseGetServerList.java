/*
 * Response envelope pairing a Header with a ResponseGetServerListBody for fastjson output.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseGetServerList {
	
	public Header h;
	
	public ResponseGetServerListBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
	

}
