/*
 * A mutable masked rectangle with an on/off flag; it starts disabled with all coordinates at zero.
 */
package com.Player.Source;

//遮挡区域
public class TAreaHide {
	public boolean bIfEnable = false;
	public int x;
	public int y;
	public int width;
	public int height;

	@Override
	public String toString()
	{
		return "TAreaHide [bIfEnable=" + bIfEnable + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
	}
}
