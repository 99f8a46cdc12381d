/*
 * Serializable description of one device node, with connection details, capability flags, tree
 * position and coordinates. A static helper flattens connection settings into a comma-separated
 * key=value string for the player.
 */
package com.Player.web.response;

import java.io.Serializable;

public class DevItemInfo implements Serializable {

	private static final long serialVersionUID = 1985273742860186944L;

	public String umid;
	public String node_name;
	public String dev_id;
	public int dev_ch_no;
	public int dev_ch_num;
	public int dev_stream_no;
	public String dev_type;
	public String dev_user;
	public String dev_passaword;
	public int vendor_id;
	public int is_ptz;
	public int is_voc_talk;
	public int is_record;
	public String ip;
	public int port;
	public String conn_params;
	public String custom_param;
	public int node_type = 0;
	public int parent_node_id;
	public int node_id = 0;
	public double longitude = 0;
	public double latitude;
	public int id_type;
	public boolean isSelectToPlay;
	public int is_arming;
	/**
	 * Starts at 2 rather than zero; node_type, node_id and longitude are set explicitly, but only
	 * to zero, which is already their default.
	 */
	public int conn_mode = 2;
	
	// connmode is accepted but not written into the parameter string
	public static String toConnectParams(int venderid, String devid, String devip, int devport, String usr, String pwd, int connmode, int devchno, int devstreamno)
	{
		// Example: (1, "A", "host", 80, "u", "p", 2, 0, 1) gives
		// VendorId=1,DevId=A,DevIp=host,DevPort=80,DevUserName=u,DevUserPwd=p,DevChNo=0,DevStreamNo=1;
		// a null string argument appears as null in the result.
		String params = "VendorId=" +venderid +",DevId=" +devid +",DevIp="+devip +",DevPort="+devport +",DevUserName=" +usr + ",DevUserPwd=" + pwd + ",DevChNo="+devchno +",DevStreamNo="+devstreamno;
		return params;
	}
}
