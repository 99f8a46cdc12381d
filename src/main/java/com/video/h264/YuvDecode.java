/*
 * Bridges to the native YuvDecode library, which the static initialiser loads. init calls the
 * native Init. DecodeOneFrame passes the buffers' backing arrays and the shared frame-info object
 * to the native decoder and returns whatever it returns. destroy does nothing.
 */
package com.video.h264;

import android.util.Log;

import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;

public class YuvDecode {
	
	/**
	 * The same object is passed to every native decode call, so each result may overwrite the
	 * last.
	 */
	public VideoFrameInfor tmpFrameInfor = new VideoFrameInfor();
	public YuvDecode()
	{
		
	}
	
	
	public int init()
	{
		
		Init();
		return 0;
	}
	
	public VideoFrameInfor DecodeOneFrame(ByteBuffer IpBuffer, int IpSize,
			int OpSize, ByteBuffer OpBuffer)
	{
		// array() requires array-backed buffers; a direct buffer makes it throw.
		return DecodeOneFrame(IpBuffer.array(),
				 IpSize, OpSize,  OpBuffer.array(), tmpFrameInfor);
	}
	public void destroy()
	{
		
	}
	
	private static native VideoFrameInfor DecodeOneFrame(byte[] IpBuffer, int IpSize,
			int OpSize, byte[] OpBuffer, VideoFrameInfor FrameInfor);
	
	
	private static native int Init();
	
	public static boolean isloadYuvDecode = false;
	
	static{
		boolean ishaveload = false;
		if(ishaveload == false){
	    	System.loadLibrary("YuvDecode");
				isloadYuvDecode = true;
					
		}else
			Log.e("have load YuvDecodelib \n", "have load YuvDecodelib \n");
			
		
	}
	

}
