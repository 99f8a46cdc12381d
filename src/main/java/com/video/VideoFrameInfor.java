package com.video;

/**
 * Size of one decoded picture, filled by the decoders: VideoWidth x VideoHeight pixels and
 * DecodeLength bytes of output.
 */
public class VideoFrameInfor {
	public int VideoWidth = 0;
	public int VideoHeight = 0;
	public int DecodeLength = 0;
}
