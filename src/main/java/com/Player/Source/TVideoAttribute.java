/*
 * Channel count plus 64 per-channel widget slots, each null until assigned.
 */
package com.Player.Source;

//获取设备视频属性
public class TVideoAttribute {
	public int iChannelNum                         = 0;
	public TVideoWidget[] ivideoWidget             = new TVideoWidget[64];
}
