package com.Player.Source;

//厂商信息
public final class TVendor
{
	/**
	 * Both fields stay null or 0 until filled, so check before showing the name.
	 */
	public String sVendorName;               //厂商名称
	public int    dwVendorId;                //厂商ID
}
