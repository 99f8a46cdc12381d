/*
 * Login result: how many devices the user may be granted, an all-rights flag, and a 64-entry
 * per-device permission table.
 */
package com.Player.Source;

//登录返回结构
public final class TLoginBackParam
{
	public int iUserPopNum;                                  //用户可授权的设备个数
	public int bIfAllPop;                                    //当前用户是否拥有全部权限
	public byte[] ucUserPopTable = new byte[64];          //存放用户可授权的设备编号的列表，对应到设备的MaxInfoIndex，0为无权限，1为有权限
}
