/*
 * Response envelope pairing a Header with a ResponseServerBody, plus a selection flag, user name,
 * month, day, host and address, which fastjson writes alongside them.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseServer {
	
	public Header h;
	
	public ResponseServerBody b;
	
	public boolean isSelect;
		
	public String userName;
	
	public int month;
	public int day;
	public String host;
	
	public String address;
	
	public ResponseServer() {
		// Strings start empty rather than null so fastjson includes them; the header and body stay
		// null until assigned.
		userName = "";
		month = 0;
		day = 0;
		host = "";
		address = "";
	}
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
	

}
