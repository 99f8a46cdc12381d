/*
 * Serializable response envelope pairing a Header with a ResponseQueryUserInfoBody; toJsonString
 * writes the whole object, body included, through fastjson.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseQueryUserInfo implements Serializable {

	private static final long serialVersionUID = -4430584444631565293L;
	
	public Header h;
	public ResponseQueryUserInfoBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
