/*
 * Loads a native decoder library chosen by CPU type and exposes it through H264DecodeInterface.
 * The static initialiser asks IsArmv6Cpu: ARMv6 gets LysFastH264Decode, anything else gets ffmpeg
 * then LysH264Decode, and LysFastH264Decode is the fallback when linking fails. A caller runs init
 * or initEx to get the handle, decodes with DecodeOneFrame or DecodeOneFrameEx, reads the picture
 * with Yuv2Rgb, GetYuv or the size getters, and ends with destroy. Results come back in two reused
 * VideoFrameInfor objects, so each call overwrites what the previous call on the same object
 * returned.
 */
package com.video.h264;

import android.util.Log;

import com.Player.Core.PlayerCore;
import com.video.VideoFrameInfor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

/**
 * Wraps the native decoder handle H264decode, where -1 means not initialised or destroyed. Instance
 * methods are synchronized, so only one thread uses the handle at a time.
 */
public class LysH264Decode implements H264DecodeInterface {
	
	private long H264decode = -1;
	/**
	 * Shared by DecodeOneFrame and Yuv2Rgb, so a caller must copy its fields before the next of
	 * those calls.
	 */
	private VideoFrameInfor tmpFrameInfor = new VideoFrameInfor();
	/**
	 * Used only by GetYuv, so a YUV result survives later RGB or decode calls.
	 */
	private VideoFrameInfor yuvFrameInfor = new VideoFrameInfor();
	
	/**
	 * Core count, filled in lazily by init or initEx while it is 0. The native init calls are
	 * given 1 or PlayerCore.decodeCpuNums, not this value.
	 */
	public int cpunum = 0;
	/**
	 * Counts entries under /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so
	 * cpu0..cpu7 gives 8. Any exception, including the NPE when listFiles returns null, yields 1.
	 */
	private int getNumCores() {
	    class CpuFilter implements FileFilter {
	        @Override
	        public boolean accept(File pathname) {
	            if(Pattern.matches("cpu[0-9]", pathname.getName())) {
	                return true;
	            }
	            return false;
	        }      
	    }
	    try {
	        File dir = new File("/sys/devices/system/cpu/");
	        File[] files = dir.listFiles(new CpuFilter());
	        Log.d("CPU Count: ","CPU Count: " + files.length); 
	        return files.length;
	    } catch(Exception e) {
	        Log.d("CPU Count: ","CPU Count: Failed.");
	        e.printStackTrace();
	        return 1;
	    }
	}
		
	@Override
	public synchronized VideoFrameInfor DecodeOneFrame(ByteBuffer pInputBuffer, int nSize,
			ByteBuffer pOutputBuffer, int GetYUV) {
		// array() hands the backing arrays to native code, so both buffers must be array-backed; a
		// direct buffer makes array() throw.
		int tmpNSize = L264Decode_DecodeFrame(H264decode, pInputBuffer.array(), nSize,pOutputBuffer.array(), GetYUV,0);
		if(tmpNSize >0)
		{
			tmpFrameInfor.DecodeLength = tmpNSize;
			tmpFrameInfor.VideoWidth = GetPictureWidth(H264decode);
			tmpFrameInfor.VideoHeight = GetPictureHeight(H264decode);
		}
		else
		{
			// All zeros mark "no picture" when the native call returns 0 or less.
			tmpFrameInfor.DecodeLength = 0;
			tmpFrameInfor.VideoWidth = 0;
			tmpFrameInfor.VideoHeight = 0;
		}
		return tmpFrameInfor;
	}

	@Override
	public synchronized void destroy() {
		L264Decode_End(H264decode);
		// Resetting the handle to -1 makes Yuv2Rgb and GetYuv return zeroed info from then on.
		H264decode = -1;
	}

	@Override
	public synchronized int init() {
		try{
			if(cpunum == 0)
				cpunum = getNumCores();
			Log.d("init CPU Count: ","CPU Count: "+cpunum);
			// If the loaded library lacks this entry point, the UnsatisfiedLinkError falls back to
			// L264Decode_Init. The method returns 0 either way.
			H264decode = L264Decode_InitEx(1);
		}catch (UnsatisfiedLinkError e){
			e.printStackTrace();
			H264decode = L264Decode_Init();
		}
		return 0;
	}

	@Override
	public synchronized int initEx(int privateData) {
		try{
			if(cpunum == 0)
				cpunum = getNumCores();
			// PlayerCore.decodeCpuNums sets the thread count; privateData goes in as the native
			// debug argument.
			H264decode = L264Decode_InitExEx(PlayerCore.decodeCpuNums, privateData);
			Log.d("L264Decode_InitExEx","L264Decode_InitExEx finish");
		}catch (UnsatisfiedLinkError e){
			e.printStackTrace();
			H264decode = L264Decode_Init();
		}
		return 0;
	}

	@Override
	public synchronized int DecodeOneFrameEx(ByteBuffer pInputBuffer, int nSize) {
		// The native result is returned unchanged, and there is no check for the -1 handle here.
		return L264Decode_DecodeFrameEx(H264decode, pInputBuffer.array(), nSize);
	}

	@Override
	public synchronized VideoFrameInfor Yuv2Rgb(ByteBuffer OutputDataBuffer, int DstFmt) {
		if (-1 == H264decode) {
			tmpFrameInfor.VideoWidth = 0;
			tmpFrameInfor.VideoHeight = 0;
			tmpFrameInfor.DecodeLength = 0;
			Log.d("DecodeOneFrameEx","-1 == H264decode ");
			return tmpFrameInfor;
		}
		L264YUV2RGB(H264decode, OutputDataBuffer.array(), DstFmt);
		// Dimensions are read after conversion. Example: 352x288 as FMT_RGBA32 gives DecodeLength
		// 352*288*4 = 405504, and as FMT_RGB565 gives 202752.
		tmpFrameInfor.VideoWidth = GetPictureWidth();
		tmpFrameInfor.VideoHeight = GetPictureHeight();
		// 4 bytes per pixel for the 32-bit formats, 3 for the 24-bit ones, else 2.
		tmpFrameInfor.DecodeLength = (tmpFrameInfor.VideoWidth * tmpFrameInfor.VideoHeight
				* (DstFmt == FMT_RGBA32 || DstFmt == FMT_BGRA32 ? 4 : DstFmt == FMT_RGB24 || DstFmt == FMT_BGR24 ? 3 : 2));
		return tmpFrameInfor;
	}

	@Override
	public synchronized int GetPictureHeight() {
		return GetPictureHeight(H264decode);
	}

	@Override
	public synchronized int GetPictureWidth() {
		return GetPictureWidth(H264decode);
	}
	
	// reads /proc/cpuinfo; true only for an ARMv6 processor
	public static boolean IsArmv6Cpu(){
	  boolean rv = false;
	  String cpuname = null;
	  int cpuname_number = 0;
	  InputStream is = null;
	  InputStreamReader isr = null;
	  BufferedReader br = null;
	  try {
		    is = new FileInputStream( "/proc/cpuinfo" );
		    isr = new InputStreamReader(is);	    
		    br = new BufferedReader(isr);
		    String readLine; 
		    while ((readLine = br.readLine()) != null) {
		    
				// Only "key : value" lines that split into exactly two parts are used. Later
				// matching lines overwrite earlier results, and if no known key appears the method
				// returns false.
				String[] arrStr = readLine.split(":");
				if(arrStr.length != 2)
					continue;
				
				String key = arrStr[0].trim();
				String value = arrStr[1].trim();
				if(key.compareTo("Processor") == 0){
					
					// Collects the digits right after "ARMv": "ARMv6-compatible processor rev 7"
					// yields "6" and a true result, while "ARMv7 Processor" yields 7.
					int start_index = value.indexOf("ARMv");
					String num = "";
					for (int i = start_index + 4; i < value.length(); i++) {
						char c = value.charAt(i);
						String c_str = c + "";
						
						if (c_str.matches("\\d") == true) {
							num += c_str;
						}else{
							break;
						}
					}
					Log.e("Phone Cpu","Cpu Name is " + value);
					
					cpuname = "ARM";
					if(num.length() != 0)
						cpuname_number = Integer.parseInt(num);
				} 
				else if(key.compareToIgnoreCase("Features") == 0){
					value.contains("neon");
				}
				else if(key.compareToIgnoreCase("model name") == 0){
					// A "model name" containing Intel switches the name to INTEL, which can never
					// give true.
					if (value.contains("Intel")) {
						cpuname = "INTEL";
					}
				}
				else if(key.compareToIgnoreCase("cpu family") == 0){
					cpuname_number = Integer.parseInt(value);
				}
			    
		    }
	  } catch (Exception ex) { 
	    ex.printStackTrace(); 
	  } finally {  
		    try {
				br.close();
				br = null;
				isr.close();
				isr = null;
				is.close();
				is = null;
			} catch (Exception e) {
				e.printStackTrace();
			}     
	  }
	  
	  if (cpuname != null) {
		  Log.e("cpuname \n","cpuname is "+ cpuname + " NO. is "+cpuname_number);
		  
		  if ("ARM".equals(cpuname) && cpuname_number == 6){
			  rv =  true;
		  }else{
			  rv =  false;
		  }
	  }
	  return rv;
	}
	
	/**
	 * Becomes true once one of the library loads succeeds. If the fallback load also fails, the
	 * error leaves the static initialiser and the class cannot be used.
	 */
	public static boolean isloadh264 = false;
	
	static{
		boolean ishaveload = false;
		if(ishaveload == false){
			try
	    	{
	    		// On non-ARMv6 CPUs ffmpeg is loaded first, then LysH264Decode.
	    		if (IsArmv6Cpu()){
	    			Log.e("user armv6 old decordlib \n", "user armv6 old decordlib \n");
	    			System.loadLibrary("LysFastH264Decode");
	    		}else{
	    			Log.e("user armv7 new decordlib \n", "user armv7 new decordlib start \n");
	    			System.loadLibrary("ffmpeg");
	    			System.loadLibrary("LysH264Decode");
	    			Log.e("user armv7 new ok........ \n", "user armv7 new ok.... \n");
	    		}
	    		isloadh264 = true;
	    	}catch (UnsatisfiedLinkError e)
			{		
				e.printStackTrace();
				Log.e("have no new decord \n", "have no new decord user old decordlib again \n");
				System.loadLibrary("LysFastH264Decode");
				isloadh264 = true;
			}
		}else
			Log.e("have load decordlib \n", "have load decordlib \n");
			
		
	}

	@Override
	public synchronized VideoFrameInfor GetYuv(ByteBuffer YUVBuffer) {
		if (-1 == H264decode) {
			yuvFrameInfor.VideoWidth = 0;
			yuvFrameInfor.VideoHeight = 0;
			yuvFrameInfor.DecodeLength = 0;
			Log.d("DecodeOneFrameEx","-1 == H264decode ");
			return yuvFrameInfor;
		}
		L264GetYUV(H264decode, YUVBuffer.array());
		yuvFrameInfor.VideoWidth = GetPictureWidth();
		yuvFrameInfor.VideoHeight = GetPictureHeight();
		// Length counts 1.5 bytes per pixel: 352x288 gives 352*288*3/2 = 152064.
		yuvFrameInfor.DecodeLength = (yuvFrameInfor.VideoWidth * yuvFrameInfor.VideoHeight*3/2);
		return yuvFrameInfor;
	}
	
	/**
	 * Native entry points. The Init functions return the handle that every other call takes as
	 * H264decode.
	 */
	public static final native long L264Decode_Init();
	public static final synchronized native long L264Decode_InitExEx(int mCpucounts, int debug);
	public static final native long L264Decode_InitEx(int mCpucounts);
	public static final native int L264Decode_DecodeFrameEx(long H264decode, byte[] InrawData, int FrameSize );
	public static final native int L264YUV2RGB(long H264decode, byte[] OutbufArray, int DstFmt);
	public static final native int L264Decode_DecodeFrame(long H264decode, byte[] InrawData, int FrameSize, byte[] OutbufArray, int b_usedataready, int DstFmt );
	public static final native void L264GetYUV(long H264decode, byte[] YUVBuffer);
	public static final native void YUV2RGB888(long H264decode, byte[] OutyuvData);
	public static final native void YUV2BGR888(long H264decode, byte[] OutyuvData);
	public static final native void YUV2RGB32(long H264decode, byte[] OutyuvData);
	public static final native void YUV2BGR32(long H264decode, byte[] OutyuvData);
	public static final native void YUV2RGB555(long H264decode, byte[] OutyuvData);
	public static final native void YUV2RGB565(long H264decode, byte[] OutyuvData);
	public static final native void YUV2RGB444(long H264decode, byte[] OutyuvData);
	public static final native int L264Decode_End(long H264decode);
	public static final native int GetPictureWidth(long H264decode);
	public static final native int GetPictureHeight(long H264decode);
	public static final native void openFFmpegLog(int type);
	public static final native int GetPictureNum(long H264decode);
	public static final native int GetPictureType(long H264decode);
	public static final native int yuv420PDecodeToRGB565(byte[] inYuvData, byte[] outRgbData,int w ,int h);
	
}
