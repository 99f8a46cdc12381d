/*
 * The serializable arming state and alarm rules of one device as the server holds them; notify and
 * linkage-action settings are parallel arrays whose counts sit in separate int fields.
 */
package com.Player.Source;

import java.io.Serializable;

//设备在服务器上的布撤防信息
public class TAlarmSetInfor implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String sDevId = "";                  //设备ID
	public int bIfArming;                       //是否布防
	public String sAlarmCfg = "";               //布防规则
	public String sAlarmLevel = "";             //报警级别
	public int iNotifyNum;                      //通知个数
	/**
	 * The arrays start null, and nothing here ties their lengths to iNotifyNum or iActionNum, so
	 * callers keep them in step.
	 */
	public int[] iNotifyType;                   //通知类型
	public String[] sNotifyParam;               //通知目标
	public int iActionNum;                      //联动动作个数
	/**
	 * The five action arrays are read together by index, one index per linkage action.
	 */
	public int[] iActionType;                   //动作类型
	public int[] iEnable;                       //是否启用
	public int[] iDelayCancel;                  //延时撤销
	public int[] iDelayConfirm;                 //延时确认
	public int[] iManualClear;                  //手动清除
}
