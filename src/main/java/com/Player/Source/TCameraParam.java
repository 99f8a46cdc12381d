/*
 * Serializable image settings of one channel as plain ints, with no range checks here.
 */
package com.Player.Source;

import java.io.Serializable;

//图像参数
public class TCameraParam implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int iChNo;                           //通道号
	public int iBrightness;                     //亮度
	public int iContrast;                       //对比度
	public int iSaturation;                     //饱和度
	public int iHue;                            //色度
	/**
	 * bMirror and bFlip are ints used as on/off flags, not booleans.
	 */
	public int bMirror;                         //镜像
	public int bFlip;                           //翻转
}
