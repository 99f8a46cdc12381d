/*
 * Response envelope pairing a Header with a ResponseGetInfomationBody for fastjson output.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseGetInfomation {

	public Header h;
	public ResponseGetInfomationBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

}
