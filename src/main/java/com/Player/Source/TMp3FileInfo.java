package com.Player.Source;

//音频文件信息结构
public final class TMp3FileInfo
{
	public String sFileName;                      //音频文件名称
	/**
	 * Stored as an int flag, so compare against 1 rather than treating it as a boolean.
	 */
	public int    bIfPlaying;                     //当前设备是否正在播放音频文件，0-没有播放       1-正在播放
}
