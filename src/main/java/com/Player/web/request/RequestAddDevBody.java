/*
 * Body of an add-device request: node name, connection mode, vendor, device id or address, port,
 * login and channel layout. It is filled field by field after the no-arg constructor, or all at
 * once by the eleven-argument one.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAddDevBody implements Serializable {

	private static final long serialVersionUID = 4481404123546080848L;
	public String node_name;
    public int conn_mode;
    public int vendor_id;
    public String dev_umid;
    public String dev_addr;
    public int dev_port;
    public String dev_user;
    public String dev_passwd;
    public int dev_ch_num;
    public int dev_ch_no;
    public int dev_stream_no;
    public int parent_node_id;  //选传
    public int node_type;       //选传
    public String custom_param = "";   //选传
    
	public RequestAddDevBody() {
		
	}

	/**
	 * Sets only the required fields. parent_node_id and node_type stay 0 and custom_param stays
	 * empty, yet fastjson still writes them because they are not null.
	 */
	public RequestAddDevBody(String node_name, int conn_mode, int vendor_id, String dev_umid, String dev_addr,
			int dev_port, String dev_user, String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no) {

		this.node_name = node_name;
		this.conn_mode = conn_mode;
		this.vendor_id = vendor_id;
		this.dev_umid = dev_umid;
		this.dev_addr = dev_addr;
		this.dev_port = dev_port;
		this.dev_user = dev_user;
		this.dev_passwd = dev_passwd;
		this.dev_ch_num = dev_ch_num;
		this.dev_ch_no = dev_ch_no;
		this.dev_stream_no = dev_stream_no;
	}


	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
