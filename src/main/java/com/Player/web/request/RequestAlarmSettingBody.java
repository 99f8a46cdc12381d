/*
 * Body for changing alarm push settings for one client. It says which devices to change, the
 * opcode to apply, the notification channel and token, and the event types to filter. In no-login
 * mode it also lists devices as P2pConnectInfo entries. Arrays left null are left out of the JSON.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class RequestAlarmSettingBody implements Serializable {

	
	private static final long serialVersionUID = 7670807412250457466L;
	public String client_id;
	public int client_type;
	public String[] devs;			  //设备列表(传列表则为修改设备对应的报警)
	public int opcode;                //0-修改，1-全开，2-全关
	public int disable_notify;        //0-开启，1-关闭
	public String custom_flag = "";
	public int notify_type;           //1-APNS，4-FCM，8-HCM，20-JPUSH
	public String notify_param;       //Token
	public int[] alarm_events;        //报警类型：1-移动侦测，2-视频丢失，4-视频遮挡，8-PIR,...（加法，无则全部类型）
	public int no_login_mode = 0;     //0 or 1，标记无用户登录 (选填)
	public P2pConnectInfo[] no_login_devs; //设备列表，要加设备的时候携带，每个参数参考添加设备参数（选填）
	public P2pConnectInfo[] dev_params;    //推送服务器解析用
	public RequestAlarmSettingBody() {
		super();
	}

	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
