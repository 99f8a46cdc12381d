package com.Player.Source;

//Mp3文件上传信息
public final class TUpMp3Info
{
	public String sSaveFileName;             //客户端上传的音频文件名
	/**
	 * Defaults to 0, so an upload id that is never set means ordinary intercom.
	 */
	public int    iUploadId;                 //客户端上传的ID号，0-普通对讲       非0-监听或者组播
}
