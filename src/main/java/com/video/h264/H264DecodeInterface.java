/*
 * Decoder contract: call init or initEx, then DecodeOneFrame or DecodeOneFrameEx, then read the
 * picture as RGB, YUV or its size, then destroy. The FMT_ codes pick Yuv2Rgb's pixel layout;
 * LysH264Decode counts 4 bytes per pixel for the 32-bit codes, 3 for the 24-bit ones, else 2.
 */
package com.video.h264;

import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;

public interface H264DecodeInterface {
	public static final int FMT_RGB555 = 0;
	public static final int FMT_RGB565 = 1;
	public static final int FMT_RGB24 = 2;
	public static final int FMT_BGR24  = 3;
	public static final int FMT_RGBA32 = 4;
	public static final int FMT_RGB444 = 5;
	public static final int FMT_BGRA32 = 6;
	public int init();
	public int initEx(int privateData);
	public int DecodeOneFrameEx(ByteBuffer pInputBuffer, int nSize );
	public VideoFrameInfor Yuv2Rgb(ByteBuffer OutputDataBuffer, int DstFmt );
	public int GetPictureWidth();
	public int GetPictureHeight();
	public VideoFrameInfor DecodeOneFrame(ByteBuffer pInputBuffer, int nSize, ByteBuffer pOutputBuffer, int GetYUV );
	public VideoFrameInfor GetYuv(ByteBuffer YUVBuffer);
	public void destroy();
}
