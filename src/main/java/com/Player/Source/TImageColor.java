/*
 * Serializable holder for one channel's picture settings (a custom value, brightness, saturation,
 * contrast and resolution) plus a reserved string, with a toString that prints every field for
 * logging.
 */
package com.Player.Source;

import java.io.Serializable;

//图像画面设置
public class TImageColor implements Serializable
{
	/**
	 * Fixed serialization version ID; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -7415485155370340130L;
	public int    i_iChannel;                      //通道号
	public int    i_usCustom;                      //用户自定义值, 取值范围：（0,100）
	public int    i_usBrightness;                  //亮度参数
	public int    i_usSaturation;                  //饱和度参数
	public int    i_usContrast;                    //对比度参数
	public int    i_usResolution;                  //分辨率
	public String i_sReserve = "";                 //读取或设置新结构时，保留字，用于扩展
	
	public String toString() {
		return "TImageColor [i_iChannel=" + i_iChannel + ", i_usCustom=" + i_usCustom + ", i_usBrightness=" + i_usBrightness
				+ ", i_usSaturation=" + i_usSaturation + ", i_usContrast=" + i_usContrast + ", i_usResolution=" + i_usResolution
				+ ", i_sReserve=" + i_sReserve  +"]";
	}
}
