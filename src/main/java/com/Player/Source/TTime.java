package com.Player.Source;

//时间信息
public final class TTime
{
	/**
	 * This holds a time of day only, so an interval that crosses midnight needs its date kept
	 * elsewhere.
	 */
	public int     iHour;                      //小时
	public int     iMinute;                    //分钟
	public int		iSecond;                  //秒
}
