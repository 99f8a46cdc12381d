/*
 * Serializable response envelope pairing a Header with a ResponseQueryAlarmSettingsBody;
 * toJsonString writes the whole object, body included, through fastjson.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseQueryAlarmSettings implements Serializable {

	private static final long serialVersionUID = 8045853790047162743L;

	public Header h;
	public ResponseQueryAlarmSettingsBody b;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
