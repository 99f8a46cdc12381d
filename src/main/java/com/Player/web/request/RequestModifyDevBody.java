package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * Edits an existing device node: node_id and node_type pick the node, and id_type goes with them.
 * The other fields mirror RequestAddDevBody, minus conn_mode, dev_ch_num and parent_node_id, and
 * give the new name, vendor, address, port, login, channel and stream.
 */
public class RequestModifyDevBody implements Serializable {

	private static final long serialVersionUID = -869723221901739959L;
	public String node_id;
    public int node_type;
    public String node_name;
    public int vendor_id;
    public String dev_umid;
    public String dev_addr;
    public int dev_port;
    public String dev_user;
    public String dev_passwd;
    public int dev_ch_no;
    public int dev_stream_no;
    public String custom_param;
    public int id_type;
    
	public RequestModifyDevBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	

}
