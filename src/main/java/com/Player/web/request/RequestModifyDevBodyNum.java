/*
 * Names a device by dev_id and node_id and gives its new dev_ch_num. It travels as the body b of
 * RequestModifyDevNum.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 用于修改绑定设备的通道数
 */
public class RequestModifyDevBodyNum implements Serializable {

	private static final long serialVersionUID = 501414960491529655L;
	public String dev_id;
	public String node_id;
	public int dev_ch_num;
	
	public RequestModifyDevBodyNum() {
		
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
}
