package com.Player.Source;

import java.io.Serializable;

//搜索设备接收信息结构
public class TSearchDev implements Serializable
{
	private static final long serialVersionUID = -853569303529965818L;
	/**
	 * Every string in this structure starts null, so check for null before display or parsing.
	 */
	public String sDevId;		                     // 设备id号
	public String sDevName;		                     // 设备名称或注释
	public String sDevUserName;		                 // 设备端用户名
	public String sDevModel;		                 // 设备型号(如:D1080)
	public String sUMDevModel;		                 // 联芯型号
	public String sDevIpaddr;                        // 设备端IPV4地址
	/**
	 * The command port and the UDP port below are separate values, so don't use one in place of
	 * the other.
	 */
	public int    iDevPort;		                     // 设备端私有命令端口号
	public int    iDevNtsUdpPort;	                 // 设备端UDP端口号
	public int    usChNum;		                     // 设备的通道数
	public String sCustomFlag;		                 // 设备端客户标识号
	public String sCloudServerAddr;		             //云服务地址
	public int    usCloudServerPort;	                 //云服务通信端口
	public int    bIfSetPwd;		                     // 1:有密码，0：无密码
	public int    iDevIdType;		                 // 1:ID号	2:错误ID提示	3:序列号
	public int    iEmpowerMode;	                     // 0:默认非免密登录		1:免密登录
	public String sEmpowerCode;	                     // 授权码
	public int    iMsgVerNo;	                         // 通信命令集版本号
	public int    dwVendorId;	                     // 厂商ID号
	
	public int    bIfAllowSetIpaddr;                 // 是否允许修改本地IP地址(0-不允许,1-允许)
	public int    bIfEnableDhcp;                     //DHCP功能是否启用，0-不启用     1-启用
	/**
	 * Only three adapter field groups exist (_1 to _3), so a count above 3 has nowhere to hold the
	 * extra adapters.
	 */
	public int    iAdapterNum;					     // 网络适配器个数
	public String currentIp;
	public String sAdapterName_1;
	public String sAdapterMac_1;                     // 网卡MAC地址
	/**
	 * This mode is per adapter, while bIfEnableDhcp above is a single flag for the whole device.
	 * The two can disagree.
	 */
	public int    ipConnMode_1;                      // 网络连接模式 0-静态IP地址    1-PPPOE拨号     2-DHCP自动获取IP地址
	public String sIpaddr_1;						 // 待显示的本地IP地址
	public String sNetmask_1;					     // 本地IP地址掩码
	public String sGateway_1;						 // 本地IP地址网关
	
	public String sAdapterName_2;					 // 网卡名称
	public String sAdapterMac_2;					 // 网卡MAC地址
	public int    ipConnMode_2;                      // 网络连接模式 0-静态IP地址 1-PPPOE拨号 2-DHCP自动获取IP地址
	public String sIpaddr_2;						 // 待显示的本地IP地址
	public String sNetmask_2;					     // 本地IP地址掩码
	public String sGateway_2;						 // 本地IP地址网关
	
	public String sAdapterName_3;					 // 网卡名称
	public String sAdapterMac_3;					 // 网卡MAC地址
	public int    ipConnMode_3;                      // 网络连接模式 0-静态IP地址 1-PPPOE拨号 2-DHCP自动获取IP地址
	public String sIpaddr_3;						 // 待显示的本地IP地址
	public String sNetmask_3;					     // 本地IP地址掩码
	public String sGateway_3;						 // 本地IP地址网关
	//状态信息
	public int    iSrvConnResult;                    //联通服务器连接状态 0:未连接		1:已连接
	/**
	 * Holds the numeric code from the list below, 0 to 5. Compare against the numbers, since no
	 * enum type is declared here.
	 */
	public int connectState;						 //RDEV_WIFIRUNSTATE_UNKNOWN(0),//未知
                                                    //RDEV_WIFIRUNSTATE_IFDOWN(1),//网卡没有插入
                                                    //RDEV_WIFIRUNSTATE_ONLY_IFUP(2),//网卡已经插入，但没有配置IP地址
                                                    //RDEV_WIFIRUNSTATE_SEARCHING(3),//正在搜索AP
                                                    //RDEV_WIFIRUNSTATE_CONNECTED(4),//已经连接AP或拨号上网
                                                    //RDEV_WIFIRUNSTATE_DISCONNECT(5),//连接AP或拨号失败
}
