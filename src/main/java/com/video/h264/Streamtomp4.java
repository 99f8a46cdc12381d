/*
 * Converts an input stream file to an MP4 file through two native functions, passing their int
 * results straight back to the caller. The static initialiser loads the Streamtomp4 library, first
 * loading ffmpeg on CPUs that IsArmv6Cpu does not report as ARMv6. If either load fails, it
 * retries Streamtomp4 alone. IsArmv6Cpu parses /proc/cpuinfo with the same rules as the decoder
 * class.
 */
package com.video.h264;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Streamtomp4 {
	

	public Streamtomp4()
	{
		
	}
	
	/**
	 * Forwards all three arguments, with json last, to the native writemp4 and returns its code
	 * unchanged.
	 */
	public int streamwritemp4(String inttsFile, String outMp4File, 
			String json)
	{
		return writemp4( inttsFile, outMp4File,json);
	}


	/**
	 * Forwards the metadata, the two log arguments and type to writemp4Ex in the same order and
	 * returns its code.
	 */
	public int streamwritemp4Ex(String inttsFile, String outMp4File, 
			String bufMetainfo,String errorLog, String infoLog,int type) {
		return writemp4Ex(inttsFile,  outMp4File,bufMetainfo, errorLog, infoLog,type);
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
			    
					// A line counts only if splitting on ":" gives exactly two parts. A later
					// Processor, model name or cpu family line overwrites earlier results.
					String[] arrStr = readLine.split(":");
					if(arrStr.length != 2)
						continue;
					
					String key = arrStr[0].trim();
					String value = arrStr[1].trim();
					if(key.compareTo("Processor") == 0){
						
						// Reads the digits after "ARMv": "ARMv6-compatible" gives 6, which is the
						// only value returning true when the name is ARM.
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
		  
		  // cpuname stays null when no Processor or model name line was found, and the result is
		  // then false.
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
	
	public static final native int writemp4(String inttsFile, String outMp4File, 
			String json);
	
	
	public static final native int writemp4Ex(String inttsFile, String outMp4File, 
			String bufMetainfo,String errorLog, String infoLog,int type);
	
	/**
	 * Set to true after a successful load in either branch or in the fallback.
	 */
	public static boolean isloadh264 = false;
	
	static{
		boolean ishaveload = false;
		if(ishaveload == false){
			try
	    	{
	    		// Both branches load Streamtomp4; the non-ARMv6 branch loads ffmpeg before it.
	    		if (IsArmv6Cpu()){
	    			Log.e("user armv6 old decordlib \n", "user armv6 old decordlib \n");
	    			System.loadLibrary("Streamtomp4");
	    		}else{
	    			Log.e("user armv7 new decordlib \n", "user armv7 new decordlib start \n");
	    			System.loadLibrary("ffmpeg");
	    			System.loadLibrary("Streamtomp4");
	    			Log.e("user armv7 new ok........ \n", "user armv7 new ok.... \n");
	    		}
	    		isloadh264 = true;
	    	}catch (UnsatisfiedLinkError e)
			{		
				e.printStackTrace();
				Log.e("have no new decord \n", "have no new decord user old decordlib again \n");
				System.loadLibrary("Streamtomp4");
				isloadh264 = true;
			}
		}else
			Log.e("have load decordlib \n", "have load decordlib \n");
			
		
	}

}
