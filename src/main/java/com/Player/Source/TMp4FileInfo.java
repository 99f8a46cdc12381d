/*
 * Plain holder for a playback file's frame rate, total time, frame count and picture size.
 */
package com.Player.Source;

//回放文件信息
public final class TMp4FileInfo
{
	public int     fps;                           // 帧率
	public int     totaltime;                     //总时间
	public int     totalframenum;                 // 总帧数
	public int     width;                         // 宽
	public int     height;                        // 高
}
