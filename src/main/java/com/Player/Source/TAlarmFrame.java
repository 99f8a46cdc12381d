package com.Player.Source;

import java.io.Serializable;

//摄像机实时报警
public class TAlarmFrame implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int iChNo;                           //通道号
	public int iAlarmType;                      //报警类型
	public int iAlarmState;                     //报警状态 1产生 0消失
	public String sAlarmTime = "";              //报警时间
	public String sAlarmInfo = "";              //报警信息
}
