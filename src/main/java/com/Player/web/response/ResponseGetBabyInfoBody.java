/*
 * Serializable profile record of twelve public strings, from id and picture references to
 * contacts. Age and birthday are strings too, so no numeric or date checks apply here, and
 * toJsonString writes every one of them as a JSON string.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseGetBabyInfoBody implements Serializable{

	private static final long serialVersionUID = -5244151072591452671L;
	
	public String id;
	public String big_pic;
	public String small_pic;
	public String phone;
	public String nickname;
	public String name;
	public String grade;
	public String class_name;
	public String age;
	public String address;
	public String birthday;
	public String contacts;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }

	
}
