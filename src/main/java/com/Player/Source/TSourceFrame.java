package com.Player.Source;

//数据帧结构定义
public final class TSourceFrame
{
	public int     Framekind;                  //帧类型:
	public int     nParam1;                    //扩展参数1
	public int     nParam2;				         //扩展参数2
	/**
	 * Starts null. Only the first iLen bytes are frame content.
	 */
	public byte[]  iData = null;                     //帧数据
	public int     iLen;                         //帧内容长度
	public int     iPTS;                         //帧时间戳
	public int     dwPlayPos;			         //播放位置
	public int     iReserved;                    //保留
	public int     iVideoHeight;		         //视频高度
	public int     iVideoWidth;			         //视频宽度
	/**
	 * Only 0 and 1 are listed, so treat any other value as an unknown encoding.
	 */
	public int     EncodeType;                   //视频编码类型 0:MPEG4  1:H264
	public int     iFrameFlag;			         //帧标记
	public int     iAudioSampleRate;		     //音频采样率
	public int     iVideoFrameRate;
}
