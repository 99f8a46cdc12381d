/*
 * A serializable alarm push message, also used as a stored alarm record; its text fields start as
 * empty strings rather than null.
 */
package com.Player.Source;

import java.io.Serializable;

//报警推送信息，也是报警记录
public class TAlarmPushInfor implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String sAlarmId = "";                //报警记录ID
	public String sDevId = "";                  //设备ID
	public String sDevName = "";                //设备名称
	public int iAlarmType;                      //报警类型
	public int iChNo;                           //通道号
	/**
	 * Text in the stated pattern; nothing here parses or checks it.
	 */
	public String sAlarmTime = "";              //报警时间 yyyy-MM-dd HH:mm:ss
	public String sAlarmInfo = "";              //报警信息

	@Override
	public String toString() {
		// Lists all seven fields by name, as text for logs and debugging.
		return "TAlarmPushInfor [sAlarmId=" + sAlarmId + ", sDevId=" + sDevId + ", sDevName=" + sDevName
				+ ", iAlarmType=" + iAlarmType + ", iChNo=" + iChNo + ", sAlarmTime=" + sAlarmTime
				+ ", sAlarmInfo=" + sAlarmInfo + "]";
	}
}
