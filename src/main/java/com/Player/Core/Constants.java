/*
 * Holds groups of int codes, each group sharing a name prefix; PlayerDownFileCore passes two of
 * the vendor codes to NewAllStreamParser when creating a camera. The same number recurs across
 * groups, so a value means something only together with the group it is compared against. The
 * fields are public static but not final, so any code can reassign them at run time, and they are
 * not compile-time constants, so they cannot serve as case labels in a switch.
 */
package com.Player.Core;

public class Constants {
	/**
	 * The NPC_D_DPS_JSON_FUNCID group runs without gaps from 1 to 11; the blank lines only split
	 * it visually.
	 */
	public static int NPC_D_DPS_JSON_FUNCID_SUPPORT_LIST             = 1;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_CODEC			     = 2;

	public static int NPC_D_DPS_JSON_FUNCID_DEV_IP				     = 3;	
	public static int NPC_D_DPS_JSON_FUNCID_DEV_WIFI				 = 4;
	public static int NPC_D_DPS_JSON_FUNCID_GET_WIFIAP_LIST			 = 5;
	
	public static int NPC_D_DPS_JSON_FUNCID_DEV_ALARM               = 6;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_INFO				 = 7;
	
	public static int NPC_D_DPS_JSON_FUNCID_RECORD_PLAY			     = 8;
	public static int NPC_D_DPS_JSON_FUNCID_STORAGE			         = 9;
	
	public static int NPC_D_DPS_JSON_FUNCID_COLOR                    = 10;
	public static int NPC_D_DPS_JSON_FUNCID_MANAGEMENT               = 11;
	/***界面弹出消息*/
	public static int NPC_D_MPI_MON_USER_POP_ADD_CAMERA				      = 1;
	/**
	 * Popup codes 1 to 4 sit apart from the block starting at 60; the values between have no
	 * constant here, so a value such as 30 matches none of them.
	 */
	public static int NPC_D_MPI_MON_USER_POP_DEL_CAMERA	          	      = 2;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM	      = 3;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME               = 4;
	
	public static int NPC_D_MPI_MON_USER_POP_TRY_DISABLE				  = 60;
	public static int NPC_D_MPI_MON_USER_POP_REALPLAY					  = 61;
	public static int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD                = 62;
	public static int NPC_D_MPI_MON_USER_POP_PTZ                          = 63;
	public static int NPC_D_MPI_MON_USER_POP_BACKPLAY                     = 64;
	public static int NPC_D_MPI_MON_USER_POP_RECV_ALARM					  = 65;
	
	public static int NPC_D_MPI_MON_USER_POP_DEV_EMP					  = 66;
	public static int NPC_D_MPI_MON_USER_POP_ARMING 					  = 67;
	public static int NPC_D_MPI_MON_USER_POP_VOC_TALK					  = 68;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_RECORD				  = 69;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_PHOTO				  = 70;
	
	
	/***
	 * 推送消息
	 */
	public static int NPC_D_MPI_MON_PUSH_TYPE_CONFIG          				 = 1;
	/**
	 * Push types run from 1 to 11 but skip 8, so no constant here matches a pushed type of 8.
	 */
	public static int NPC_D_MPI_MON_PUSH_TYPE_ORDER		                     = 2;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PROMPT	                     = 3;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE			     = 4;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE			         = 5;
	public static int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP					 = 6;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM					     = 7;
	public static int NPC_D_MPI_MON_PUSH_TYPE_REQU_REFRESH_DEVLIST			 = 9;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED                   = 10;
	public static int NPC_D_MPI_MON_PUSH_TYPE_ANNO_MSG                       = 11;
	
	
	/*** 连通类型*/
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_DER		             = 0;
	/**
	 * Connection kinds and the NODE_TYPE values below both start at 0 and overlap numerically: 1
	 * is SERVER in one set and DVR in the other.
	 */
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER		             = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD		             = 2;
	
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DIR	                     = 0;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DVR	                     = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA	                 = 2;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_IPC	                     = 3;
	
	/*** 真实图像分辨率*/
	public static int NPC_D_MON_VEDIO_RESOLUTION_1080P	                     = 1;
	/**
	 * Resolution codes run from 1 to 13 without gaps, so a value of 0 matches none of them.
	 */
	public static int NPC_D_MON_VEDIO_RESOLUTION_720P		                 = 2;
	
	public static int NPC_D_MON_VEDIO_RESOLUTION_D1		                     = 3;
	public static int NPC_D_MON_VEDIO_RESOLUTION_HD1		                 = 4;
	
	public static int NPC_D_MON_VEDIO_RESOLUTION_BCIF	                     = 5;
	public static int NPC_D_MON_VEDIO_RESOLUTION_CIF		                 = 6;
	public static int NPC_D_MON_VEDIO_RESOLUTION_QCIF		                 = 7;
	
	public static int NPC_D_MON_VEDIO_RESOLUTION_VGA		                 = 8;
	public static int NPC_D_MON_VEDIO_RESOLUTION_QVGA		                 = 9;
	public static int NPC_D_MON_VEDIO_RESOLUTION_SVCD		                 = 10;
	
	public static int NPC_D_MON_VEDIO_RESOLUTION_QQVGA				        = 11;
	public static int NPC_D_MON_VEDIO_RESOLUTION_SXVGA                      = 12;
	public static int NPC_D_MON_VEDIO_RESOLUTION_UXGA                       = 13;
	
	/***  客户端与前置机连通状态*/
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT	         = 0;
	/**
	 * Connection states use 0 to 4 without gaps.
	 */
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING	         = 1;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK	         = 2;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK	             = 3;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT	         = 4;
	
	/**项目类型*/
	public static int NPC_D_MON_VENDOR_ID_NSPB=1001;
	/**
	 * Vendor codes fall into two ranges, 1001 to 1013 in steps of one and 2010 to 2180 mostly in
	 * steps of ten; PlayerDownFileCore picks between UMSP (1009) and HZXM (2060) from a device
	 * UMID.
	 */
	public static int NPC_D_MON_VENDOR_ID_NSPX=1002;
	public static int NPC_D_MON_VENDOR_ID_NSPJ=1003;
	public static int NPC_D_MON_VENDOR_ID_OWSP=1004;
	public static int NPC_D_MON_VENDOR_ID_HKSP=1005;
	public static int NPC_D_MON_VENDOR_ID_FCAM=1006;
	public static int NPC_D_MON_VENDOR_ID_HMCP=1007;
	public static int NPC_D_MON_VENDOR_ID_HDTP=1008;
	public static int NPC_D_MON_VENDOR_ID_UMSP=1009;
	public static int NPC_D_MON_VENDOR_ID_RTSP=1010;
	public static int NPC_D_MON_VENDOR_ID_HTTP=1011;
	public static int NPC_D_MON_VENDOR_ID_SIP=1012;
	public static int NPC_D_MON_VENDOR_ID_RTMP=1013;
	
	public static int NPC_D_MON_VENDOR_ID_HZHK=2010;
	public static int NPC_D_MON_VENDOR_ID_HKPU=2011;
	public static int NPC_D_MON_VENDOR_ID_SZRM=2030;
	/**
	 * The 20xx block is not listed in numeric order: HZDH (2020) follows SZRM (2030), and CDSB
	 * (2080) and JSLP (2100) come after WST (2130).
	 */
	public static int NPC_D_MON_VENDOR_ID_HZDH=2020;
	public static int NPC_D_MON_VENDOR_ID_SZHH=2040;
	public static int NPC_D_MON_VENDOR_ID_SZHB=2050;
	public static int NPC_D_MON_VENDOR_ID_HZXM=2060;
	public static int NPC_D_MON_VENDOR_ID_ZSLB=2070;
	public static int NPC_D_MON_VENDOR_ID_SHHW=2090;
	public static int NPC_D_MON_VENDOR_ID_SHTL=2110;
	public static int NPC_D_MON_VENDOR_ID_SZLC=2120;
	public static int NPC_D_MON_VENDOR_ID_WST=2130;
	public static int NPC_D_MON_VENDOR_ID_CDSB=2080;
	public static int NPC_D_MON_VENDOR_ID_GZQH=2140;
	public static int NPC_D_MON_VENDOR_ID_ALRS=2150;
	public static int NPC_D_MON_VENDOR_ID_JSLP=2100;
	
	/**
	 * SZQH (2170) is declared after HHWS (2180), and HKPU (2011) is the only code in this range
	 * off the multiple-of-ten pattern.
	 */
	public static int NPC_D_MON_VENDOR_ID_GZJK=2160;
	public static int NPC_D_MON_VENDOR_ID_HHWS=2180;
	public static int NPC_D_MON_VENDOR_ID_SZQH=2170;
	
	
	/**摄像头报警类型*/
	public static int NPC_D_MON_ALARM_TYPE_DEV_FAULT				 =1;//设 备故障警
	/**
	 * Alarm types, alarm actions and notification channels each start at 1, so the code 2 is
	 * MOTION, VIDEO or SMS depending on which field it is compared with.
	 */
	public static int NPC_D_MON_ALARM_TYPE_MOTION				     =2;//动检测报警
	public static int NPC_D_MON_ALARM_TYPE_VIDEO_BLIND		 	     =3;//视频覆盖报警
	public static int NPC_D_MON_ALARM_TYPE_VIDEO_LOSS		 	     =4;//视频信号丢
	public static int NPC_D_MON_ALARM_TYPE_PROBE				     =5;//传器报警
	
	/**摄像头报警动作类型*/
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO              =1;//拍照
	public static int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO              =2;//录像
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PTZ                =3;//云台
	
	
	/**摄像头报警提醒*/
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH         =1;//手机推送
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS                =2;//短信提醒
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL              =3;//邮件提醒

	/**
	 * Direction codes 1 to 5 and the mode codes below share the values 1 and 2, so a direction and
	 * a mode cannot be told apart by number alone.
	 */
	public static int NPC_D_DPS_CUSTOM_NI_Direction_UP 				   = 1; //向上
	public static int NPC_D_DPS_CUSTOM_NI_Direction_DOWN 			   = 2; //向下
	public static int NPC_D_DPS_CUSTOM_NI_Direction_LEFT 			   = 3;//向左
	public static int NPC_D_DPS_CUSTOM_NI_Direction_RIGHT 		       = 4;//向右
	public static int NPC_D_DPS_CUSTOM_NI_Direction_STOP 		       = 5;//停止
	
	
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SPOT				   = 1;//定点
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_AUTO				   = 2;//预置点巡
	/**
	 * Mode codes jump from 2 to 6 and then to 10 and 11; the values 3 to 5 and 7 to 9 have no
	 * constant here.
	 */
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_STOP				   = 6;//停止。
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION		   = 10;//出桩模式
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP			       = 11;//待机模式
	
	
	/**子设备JSON主功能ID*/
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY			   =1;//查询存储信息和容量
	/**
	 * The storage and manage groups both reuse 1 and 2, so each code has meaning only within its
	 * own prefix.
	 */
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING	   =2;//存储格式化
	
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART		   =1;//设备重启功能
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET			   =2;//恢复出厂设置功能
	
}
