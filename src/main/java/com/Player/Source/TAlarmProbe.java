package com.Player.Source;

import java.io.Serializable;

//探头报警配置
public class TAlarmProbe implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int iChNo;                           //通道号
	public int bIfEnable;                       //是否启用
	public int iProbeType;                      //探头类型 0常开 1常闭
	public int iActionMask;                     //联动动作
}
