package com.Player.Source;

//登录参数
public final class TLoginParam
{
	public int    iClientType;                     //客户端类型
	/**
	 * Defaults to the literal field name, not empty. A caller that never sets it sends that
	 * placeholder text.
	 */
	public String sClientToke = "sClientToke";    //接入帐号Token
	public String sClientOwner = "";              //客户端所有者
	public String sClientLanguage = "";           //客户端语言
	public String sClientVerNo = "";              //客户端版本号
	public String sClientCustomFlag = "";		  // 3G平台要素，APP控制要素
	/**
	 * Memory is in MB but storage below is in GB, so convert before comparing the two.
	 */
	public int    dwDevMemorySize;  		      //移动终端内存信息,单位:MB
	public int     dwDevStorageSize;		 				//移动终端存储信息,单位:GB
	public String sDevVendorName = "";		      //移动终端生产商名,如:HTC,ONDA
	public String sDevName = "";				      //移动终端名,如:手机名,电脑名
	public String sDevModel = "";				      //移动终端型号,如:htc a9188
	public String sDevVersion = "";				  //移动终端操作系统版本,安卓,苹果版本
	public String sDevCPUModel = "";				  //移动终端CPU型号,高通,台湾钰创,联发科等
	public String sDevNetInfo = "";				  //移动终端网络信息
	public String sDevParam1 = "";				  //移动终端保留扩展信息1
	public String sDevParam2 = "";				  //移动终端保留扩展信息2
	public String sDevParam3 = "";				  //移动终端保留扩展信息3
	public String sDevInfo = "";				      //移动终端提供附加信息,如GPS:经纬度坐标值
}
