/*
 * Static logging helper over android.util.Log, gated by isShow. The tag-based d, e, i and w
 * methods log under DEFULT as "TAG----->msg", and also call a color-coded LogLisenter when one is
 * installed. IniteWriteLog installs a listener that appends each non-empty message to a file
 * through the shared outputStreamWriter, and stopWriteLog closes it. The Context overloads and f
 * write only to Logcat, never to the file.
 */
package com.Player.Source;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogOut
{
	/**
	 * When false, every method does nothing, including file output, because the listener is only
	 * called inside this check.
	 */
	public static boolean isShow = true;
	public static String DEFULT="NewLivePlayer.jar";
	public static String  defultString="keymatch";
	public static LogLisenter logLisenter;
	public static OutputStreamWriter outputStreamWriter;
	
	/**
	 * A log still being written is closed first. An existing log file is reopened without append,
	 * so its old contents are replaced. Otherwise a new time-named file is created under
	 * /sdcard/<package>/. An IOException is only printed, and the listener is still installed.
	 */
	public static void IniteWriteLog(Context mContext,File log){
		File file = null;
		// A writer from an earlier call is closed first; stopWriteLog acts only while a listener
		// is installed.
		stopWriteLog();
		try {			
			if(log!=null &&log.exists()){
				outputStreamWriter = new OutputStreamWriter(new FileOutputStream(log));
			}else{
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				String Dir="/sdcard/"+mContext.getPackageName()+"/";
				File dir=new File(Dir);
				if(!dir.exists()){
					// mkdir creates only the last directory level.
					dir.mkdir();
				}
				// Any zero-length file in the directory, such as a log that never got a line, is
				// deleted before the new file is made.
				File []files=dir.listFiles();	
				if(files!=null&&files.length>0){
					for(File oldFile:files){
						if((oldFile.length()==0)){
							oldFile.delete();
						}
					}
				}
				
				// Millisecond precision in the name means two starts in the same second still get
				// different files.
				String Path=Dir+formatter.format(new Date(System.currentTimeMillis()))+".log";
				file = new File(Path);
				outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
			}
		} catch (IOException e) {			
			e.printStackTrace();
		}
		logLisenter=new LogLisenter() {
			
			@Override
			public void OnLogLisenter(int color, String TAG, String msg) {
				try {
					// Null or empty messages are skipped. If opening the file failed, the writer
					// is null and nothing is written.
					if(outputStreamWriter!=null && !TextUtils.isEmpty(msg)){
						outputStreamWriter.append(TAG+"----->"+msg+"\n");
					}
				} catch (IOException e) {
					if(outputStreamWriter!=null){
						try {
							// The writer is closed here, but the field keeps its reference and the
							// listener stays installed.
							outputStreamWriter.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					e.printStackTrace();
				}
			}
		};
	
	}
	
	/**
	 * The listener is cleared only when both it and the writer are set; outputStreamWriter itself
	 * is never set to null.
	 */
	public static void stopWriteLog(){
		if(logLisenter!=null){
			if(outputStreamWriter!=null){
				try {
					outputStreamWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				logLisenter=null;
			}
		}
	}
	
	
	public static void IniteWriteLog(Context mContext){
		IniteWriteLog(mContext,null);
	}
	/**
	 * Logs under defultString and is never passed to the listener.
	 */
	public static void f(String msg){
		if(isShow){
			Log.d(defultString, msg);
		}
	}
	public static void d(String TAG, String msg)
	{
		if (isShow)
		{
			Log.d(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.BLUE, TAG, msg);
			}
		}
	}

	public static void e(String TAG, String msg)
	{
		if (isShow)
		{
			Log.e(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.RED, TAG, msg);
			}
		}
	}
	public static void i(String TAG, String msg)
	{
		if (isShow)
		{
			Log.i(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				logLisenter.OnLogLisenter(Color.GREEN, TAG, msg);
			}
		}
	}
	

	public static void w(String TAG, String msg)
	{
		if (isShow)
		{
			Log.w(DEFULT, TAG+"----->"+msg);
			if(logLisenter!=null){
				// Warnings use Color.rgb(172, 116, 3) as their listener color.
				logLisenter.OnLogLisenter(Color.rgb(172, 116, 3), TAG, msg);
			}
		}
	}

	/**
	 * The Context overloads log only to Logcat, tagged with the runtime class's simple name.
	 */
	public static void d(Context context, String msg)
	{
		if (isShow)
		{
			Log.d(context.getClass().getSimpleName(), msg);
		}
	}

	public static void e(Context context, String msg)
	{
		if (isShow)
		{
			Log.e(context.getClass().getSimpleName(), msg);
		}
	}

	public static void i(Context context, String msg)
	{
		if (isShow)
		{
			Log.i(context.getClass().getSimpleName(), msg);
		}
	}

	public static void LogWarring(Context context, String msg)
	{
		if (isShow)
		{
			Log.w(context.getClass().getSimpleName(), msg);
		}
	}

}
