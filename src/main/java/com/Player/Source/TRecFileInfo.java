/*
 * Serializable record for one recording file: size, type, format, recording length, two reserved
 * ints, and start and end times split into separate year-to-second fields.
 */
package com.Player.Source;

import java.io.Serializable;

//联通平台录像文件信息
public class TRecFileInfo implements Serializable
{
	public String sFileName;                             //文件名称
	public int    iFileSize;                            //文件大小
	public int    iFileType;                            //文件类型
	public int    iFileFormat;		                    //文件格式
	public int    iRecTimeLen;	                        //录像时长
	public int    iParam1;		                        //保留
	public int    iParam2;                              //保留
	
	/**
	 * No date object is built from these fields, so comparing two times means checking them in
	 * order from year down to second.
	 */
	public int    iBeginYear;		                    //文件起始年份
	public int    iBeginMonth;	                        //文件起始月份 1-12
	public int    iBeginDay;		                    //文件起始日期 1-31
	public int    iBeginHour;	                        //文件起始小时 0-23
	public int    iBeginMinute;	                        //文件起始分钟 0-60
	public int    iBeginSecond;	                        //文件起始秒 0-60
	
	/**
	 * The end fields mirror the begin fields one for one, with the same ranges for month, day and
	 * hour.
	 */
	public int    iEndYear;		                        //文件结束年份
	public int    iEndMonth;	                        //文件结束月份 1-12
	public int    iEndDay;		                        //文件结束日期 1-31
	public int    iEndHour;		                        //文件结束小时 0-23
	public int    iEndMinute;		                    //文件结束分钟 0-60
	public int    iEndSecond;		                    //文件结束秒 0-60
}
