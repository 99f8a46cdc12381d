/*
 * Serializable response envelope pairing a Header with a ResponseDevListBody and two boolean
 * flags. fastjson writes all four public fields, so the flags appear in the JSON next to header
 * and body.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseDevList implements Serializable {

	private static final long serialVersionUID = 8255236789537523140L;
	
	public Header h;
	public ResponseDevListBody b;
	public boolean isRootDir;
	public boolean isDevListCache;

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
