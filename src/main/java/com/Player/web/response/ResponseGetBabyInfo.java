/*
 * Serializable response envelope pairing a Header with a ResponseGetBabyInfoBody; toJsonString
 * writes the whole object, body included, through fastjson.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseGetBabyInfo implements Serializable {

	private static final long serialVersionUID = -2593198517431617619L;
	
	public Header h;
	public ResponseGetBabyInfoBody b;

	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

	
}
