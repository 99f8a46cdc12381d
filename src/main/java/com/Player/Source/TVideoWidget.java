/*
 * Per-channel video overlay settings: name, serial number, time and title blend flags, and cover
 * areas with their count.
 */
package com.Player.Source;

import java.util.Arrays;

public class TVideoWidget {
	public String sName                      = "";
	public String sSerialNo                  = "";
	public boolean timebIfEncodeBlend              = false;
	public boolean titlebIfEncodeBlend             = false;
	public TAreaHide[] tCovers;
	public int iCoversNum                          = 0;

	/**
	 * Covers are printed under the label tAreaHides through Arrays.toString, which prints null
	 * when no array is set.
	 */
	@Override
	public String toString()
	{
		return "TVideoWidget [sName=" + sName + ", sSerialNo=" + sSerialNo + ", timebIfEncodeBlend="
		       + timebIfEncodeBlend + ", titlebIfEncodeBlend=" + titlebIfEncodeBlend + ", tAreaHides="
		       + Arrays.toString(tCovers) + "]";
	}
}
