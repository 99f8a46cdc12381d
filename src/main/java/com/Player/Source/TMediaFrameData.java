package com.Player.Source;

//帧数据结构
public final class TMediaFrameData
{
	public int     iMediaType;                //是否包含视频和音频    0-视频和音频全有     1-视频有，音频没有    2-视频没有，音频有   
	
	public int     iFrameFlag;                //帧类型，参照前面定义
	/**
	 * Values above 2147483647 wrap negative in a Java int. Read with Integer.toUnsignedLong:
	 * 3000000000 arrives as -1294967296.
	 */
	public int     iTimestamp;                //时间戳，以毫秒为单位，0-4000000000
	public int     iFileTotalLen;             //文件的实际长度，即时间戳为0时，所有视频长度和音频长度之和
	public int     iPlayPos;                  //当前播放的位置，与文件长度对应
	public int     iVideoBitRate;             //视频码流值，单位kb/s
	public int     iVideoWidth;               //视频图像宽度
	public int     iVideoHeight;		        //视频图像高度
	public int     iVideoCodecId;             //视频解码器ID
	public int     iVideoFrameType;           //视频帧类型，0-I帧     1-P帧     2-B帧     其他:无意义
	public int     iVideoFrameRate;           //视频帧率
	public int     iAudioBitRate;             //音频码流值，单位kb/s
	public int     iAudioSampleRate;			//音频采样率
	public int     iAudioChNum;				   //音频通道数，1-单声道     2-双声道
	public int     iAudioCodecId;			   //音频解码器ID
	public int     iFrameDataLen;             //帧数据实际长度
	/**
	 * Starts null. Only the first iFrameDataLen bytes are frame content.
	 */
	public byte[]  byFrameDataBuf = null;        //帧数据实际内容
}
