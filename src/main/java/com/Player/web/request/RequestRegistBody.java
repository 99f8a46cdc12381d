package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * New-account details (id, password, name, email, id card and phone) plus the client identity.
 * Strings start empty, client_type at 3, email_active at 0 and client_lang at 1, so every key is
 * present in the JSON.
 */
public class RequestRegistBody implements Serializable {

	private static final long serialVersionUID = -7756268806207752051L;
	public String user_id = "";
    public String user_passwd = "";
    public String client_id = "";
    public int client_type = 3;
    public String custom_flag = "";
    public String user_name = "";
    public String user_email = "";
    public String user_id_card = "";
    public String user_phone = "";
    public int    email_active = 0;  //0-需要激活、1-不需要激活
    public int    client_lang = 1; //简体中文－1  英文－2  德语－3
	
	public RequestRegistBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
