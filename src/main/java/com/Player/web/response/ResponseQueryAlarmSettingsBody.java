/*
 * Serializable holder of a DevAlarmInfo array, written by fastjson as a JSON array of nested
 * objects.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class ResponseQueryAlarmSettingsBody implements Serializable {

	private static final long serialVersionUID = -3954607381467616616L;

	public DevAlarmInfo[] devs;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
