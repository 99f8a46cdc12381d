/*
 * Same layout as ResponseServer, except that the body is a ResponseServerBody1, which has no
 * client address and no HTTP port.
 */
package com.Player.web.response;

import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;

public class ResponseServer1 {
	
	public Header h;
	
	public ResponseServerBody1 b;
	
	public boolean isSelect;
		
	public String userName;
	
	public int month;
	public int day;
	public String host;
	
	public String address;
	
	public ResponseServer1() {
		// Strings start empty so fastjson writes them; the header and body stay null until
		// assigned.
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
