/*
 * Holds a start and end time of day plus a week flag, with a toString that prints every field.
 */
package com.Player.Source;

public class TDCleanPlanInfo {
	
	public boolean week = false;
	public int sHour;
	public int sMinute;
	public int sSecond;
	public int eHour;
	public int eMinute;
	public int eSecond;
	
	/**
	 * Sets every field except sSecond and eSecond, which stay 0, so a plan built here ends on a
	 * whole minute.
	 */
	public TDCleanPlanInfo(boolean week, int sHour, int sMinute, int eHour,
			int eMinute) {
		super();
		this.week = week;
		this.sHour = sHour;
		this.sMinute = sMinute;
		this.eHour = eHour;
		this.eMinute = eMinute;
	}

	public TDCleanPlanInfo() {
		
		super();
		
	}

	@Override
	public String toString() {
		
		return "TDCleanPlanInfo [week=" + week + ", sHour=" + sHour
				+ ", sMinute=" + sMinute + ", sSecond=" + sSecond + ", eHour="
				+ eHour + ", eMinute=" + eMinute + ", eSecond=" + eSecond + "]";
		
	}
	
	
}
