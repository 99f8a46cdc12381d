package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Carries a param_type and param_content pair, the client's id, token, type and platform flag, and
 * enable_push. Every int field starts at 0 and is always written. Unset strings are dropped from
 * the JSON.
 */
public class RequestPushSettingBody implements Serializable {

	
	private static final long serialVersionUID = 7670807412250457466L;
	public String param_type;
	public String param_content;
	public String custom_flag;
	public String platform_flag;
	public String client_id;
	public String client_token;
	public int client_type;
	public int enable_push;
	public int disable_push_other_users; //0(default)-否、1-是 禁用其他用户推送
	public int client_lang;         //简体中文-1，英文-2，德语-3
	public int unread_count;		//iOS不使用Token未读计数
	public int no_login_mode = 0;     //0 or 1，标记无用户登录 (选填)
	
	public RequestPushSettingBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
