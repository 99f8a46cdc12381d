/*
 * Serializable holder of a DevState list. The empty constructor leaves the list null, so code that
 * iterates it must assign it first.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ResponseDevStateBody implements Serializable{

	private static final long serialVersionUID = 5807368042381046387L;
	
	public List<DevState> devs;
		
	public ResponseDevStateBody() {
		
	}

    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
