/*
 * Serializable response envelope pairing a Header with a ResponseBannerBody; toJsonString writes
 * the whole object, nested body included, through fastjson.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseBanner implements Serializable {
	
	private static final long serialVersionUID = -4524482133527206281L;
	
	public Header h;
	public ResponseBannerBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

	
}
