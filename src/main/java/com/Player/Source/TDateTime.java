/*
 * Holds a date and time split into separate int fields plus a weekday field, and can be
 * Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;

public final class TDateTime implements Serializable{
	
	/**
	 * Serialized instances stay readable only while this value and the field layout are unchanged.
	 */
	private static final long serialVersionUID = -5238783596803259572L;
	
	public int  iYear;
	public int  iMonth;
	public int  iDay;
	public int  iHour;
	public int  iMinute;
	public int  iSecond;
	public int  iMinsecond;
	public int iweek;
	
	@Override
	public String toString() {
		return "TDateTime [iYear=" + iYear + ", iMonth=" + iMonth + ", iDay="
				+ iDay + ", iHour=" + iHour + ", iMinute=" + iMinute
				+ ", iSecond=" + iSecond + ", iMinsecond=" + iMinsecond
				+ ", iweek=" + iweek + "]";
	}
	
	
	
}
