/*
 * Serializable date-time record with public fields. Day through second are bytes, so they hold
 * -128 to 127, and toString lists every field.
 */
package com.Player.Source;

import java.io.Serializable;

public class Date_Time implements Serializable
{

	private static final long serialVersionUID = -8622783390337910170L;
	public short year;
	public short month;
	public byte day;
	public byte hour;
	public byte minute;
	public byte second;
	public int minsecond;

	@Override
	public String toString()
	{
		return "Date_Time [year=" + year + ", month=" + month + ", day=" + day + ", hour=" + hour
				+ ", minute=" + minute + ", second=" + second + ", minsecond=" + minsecond + "]";
	}
}
