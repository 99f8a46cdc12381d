/*
 * Plain holder pairing a vendor ID and a product vendor ID with the vendor name.
 */
package com.Player.Source;

//移动终端厂商结构
public final class TVendorInfo
{
	public int     iVendorId;                    //厂商ID号
	public int     iProVendorId;                 //产品厂商ID号
	public String sVendorName;                   //厂商名称
}
