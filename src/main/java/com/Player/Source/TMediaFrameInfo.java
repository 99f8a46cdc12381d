package com.Player.Source;

//码流帧信息，根据流来源不同，只能是能够获取到的值，其他无取为0，如：有些流获取不到视频的有关信息，则这些信息为0，以判断是否为真实有数据为准
public final class TMediaFrameInfo
{
	public int     iMediaType;                //是否包含视频和音频    0-视频和音频全有     1-视频有，音频没有    2-视频没有，音频有   

	public int     iFrameFlag;                //帧类型，参照前面定义
	public int     iFrameDataLen;             //帧数据长度 
	/**
	 * At milliseconds, a signed int reaches its maximum after about 24.8 days (2147483647 ms).
	 */
	public int     iTimestamp;                //当前帧时间戳，ms
	public int     iFileTotalLen;             //帧文件总长度，与当前帧总长度秒数一样，偏移处，为实时数据包含这俩值
	public int     iPlayPos;                  //帧当前位置，与当前总秒数一样
	/**
	 * As the class rule says, 0 here means the stream gave no value, not a measured zero rate.
	 */
	public int     iVideoBitRate;             //帧视频码率，k
	public int     iVideoWidth;               //帧视频宽度
	public int     iVideoHeight;              //帧视频高度
	public int     iVideoCodecId;             //视频编码器ID
	public int     iVideoFrameType;           //视频帧类型
	public int     iVideoFrameRate;           //帧视频帧率
	public int     iAudioBitRate;             //帧音频码率，k
	public int     iAudioSampleRate;		   //帧音频采样率
	public int     iAudioChNum;               //通道数，1-单声道   2--双声道
	public int     iAudioCodecId;             //音频编码器类型，0-G726   1-G711
}
