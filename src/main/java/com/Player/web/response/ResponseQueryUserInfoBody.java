/*
 * Serializable holder of email, user name and phone strings, serialized through fastjson.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseQueryUserInfoBody implements Serializable {

	private static final long serialVersionUID = -3512257539948703588L;
	
	public String email;
	public String user_name;
	public String user_phone;
	
	public ResponseQueryUserInfoBody() {
		// Starting each field as an empty string rather than null means fastjson, which skips null
		// fields by default, emits all three keys unless one is later set to null.
		email = "";
		user_name = "";
		user_phone = "";
	}

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

}
