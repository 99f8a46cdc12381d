/*
 * Stand-in for libYuvDecode, which can't be had: a Robolectric shadow of YuvDecode's natives. It turns
 * an I420 picture into RGB565 (as ShadowLysH264Decode does); its caller passes the picture's width and
 * height in the IpSize and OpSize slots. Its __staticInitializer__ stands for the System.loadLibrary call.
 */
package com.video.h264;

import com.video.VideoFrameInfor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YuvDecode.class)
public class ShadowYuvDecode {
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int Init() {
		return 0;
	}

	/** The info filled with the size and RGB565 length, or null when a buffer is too small. */
	@Implementation
	protected static VideoFrameInfor DecodeOneFrame(byte[] IpBuffer, int IpSize, int OpSize, byte[] OpBuffer,
			VideoFrameInfor FrameInfor) {
		int n = ShadowLysH264Decode.rgb(IpBuffer, IpSize, OpSize, OpBuffer, H264DecodeInterface.FMT_RGB565);
		if (n < 0)
			return null;
		FrameInfor.VideoWidth = IpSize;
		FrameInfor.VideoHeight = OpSize;
		FrameInfor.DecodeLength = n;
		return FrameInfor;
	}
}
