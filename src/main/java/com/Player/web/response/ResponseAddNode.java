/*
 * Serializable response envelope pairing a Header with a ResponseAddNodeBody; toJsonString hands
 * the whole object to fastjson, which writes both public fields.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseAddNode implements Serializable{

	private static final long serialVersionUID = -4524482133527206281L;
	
	public Header h;
	public ResponseAddNodeBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

	
}
