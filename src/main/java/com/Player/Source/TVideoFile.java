/*
 * Serializable record for one device recording: channel, file type, start and end times split into
 * short and byte fields, file name and size, creation mode, alarm event and two spare ints.
 */
package com.Player.Source;

import java.io.Serializable;

//设备录像文件信息
public class TVideoFile implements Serializable
{
	private static final long serialVersionUID = -7729534597385919994L;
	public short  Channel;
	public short  nFileType;

	public  short syear; //年

	public  short smonth; //月

	/**
	 * Day, hour, minute and second are bytes, holding -128 to 127, which covers their calendar
	 * ranges.
	 */
	public  byte   sday; //日

	public  byte   shour; //时

	public  byte   sminute; //分

	public  byte   ssecond; //秒

	public   short eyear; //年

	public   short emonth; //月

	public  byte    eday; //日

	public  byte    ehour; //时

	public  byte    eminute; //分

	public  byte    esecond; //秒

	public    String FileName;   //文件名称
	public    int    nFileSize;
	public int    iCreateMode;
	public int    iAlarmEvent;
	public int    nParam1;
	public int    nParam2;
	public String sFileTypeString         = "";         // 录像文件类型信息
	
	/**
	 * Prints only size, type, channel, creation mode and alarm event, leaving out times and name.
	 */
	@Override
	public String toString()
	{
		return "TVideoFile [nFileSize=" + nFileSize + ", nFileType=" + nFileType + ", Channel=" + Channel
		       + ", iCreateMode=" + iCreateMode + ", iAlarmEvent=" + iAlarmEvent + "]";
	}
}
