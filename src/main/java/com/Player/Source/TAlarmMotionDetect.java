/*
 * Serializable motion-detection alarm settings for one channel, kept as plain ints with no range
 * checks.
 */
package com.Player.Source;

import java.io.Serializable;

//移动侦测报警配置
public class TAlarmMotionDetect implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int iChNo;                           //通道号
	/**
	 * An int used as an on/off flag, not a boolean.
	 */
	public int bIfEnable;                       //是否启用
	public int iSensitivity;                    //灵敏度
	public int iActionMask;                     //联动动作
	public int iDelay;                          //延时(秒)
}
