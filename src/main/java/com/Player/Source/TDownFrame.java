/*
 * Holds one downloaded frame's bytes, null until set, with its length, media type, and video and
 * audio format values.
 */
package com.Player.Source;

public final class TDownFrame
{
	public int DownOver;
	public int iMediaType;
	public byte[] iData = null;
	public int iLen;
	public int iVideoCodecId;
	public int iVideoWidth;
	public int iVideoHeight;
	public int iVideoFrameRate;
	public int iVideoFrameType;
	public int iAudioCodecId;
}
