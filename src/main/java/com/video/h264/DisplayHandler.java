/*
 * Turns frame messages into an image on the ImageView, running on the handler's thread. A message
 * with what 0 clears the view and recycles bm, but only while playercore.bCleanLastView is true.
 * Any other message carries the frame width in arg1 and height in arg2; it creates bm if missing
 * or the size changed, copies pRGBBuffer into it, and shows it if playercore.ThreadisTrue. If a
 * bitmap allocation runs out of memory, bm is dropped, the player core is stopped and a GC is
 * requested on separate threads, and later frames skip allocation for a while.
 */
package com.video.h264;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

public class DisplayHandler extends Handler {	
	private PlayerCore playercore = null;
	private ImageView mImageView = null;
	/**
	 * Bitmap the frames are drawn into. It is replaced whenever the frame size changes, and
	 * recycled and nulled by a clear message or after an allocation failure.
	 */
	public Bitmap bm = null;	
	/**
	 * Source of the pixels copied into bm on every frame message. This handler only reads it, and
	 * holds its lock while copying.
	 */
	public ByteBuffer pRGBBuffer = null;
	/**
	 * Set after a failed allocation. With BmpOutOfMemoryIndex it makes later frame messages return
	 * before allocating, until the counter reaches 10.
	 */
	boolean BmpHaveOutOfMemory = false;
	int BmpOutOfMemoryIndex = 0;
	/**
	 * Size that bm was last created for, stored after the 242-to-240 change. A frame of any other
	 * size forces a new bitmap.
	 */
	private int LastVideoWidth = 352;		
	private int LastVideoHeight = 288;
	/**
	 * Raw arg1/arg2 of the latest frame message, stored before the 242 change. DisplayMode 1 sizes
	 * the bitmap from these.
	 */
	public int VideoWidth = 352;
	public int VideoHeight = 288;
	
	public DisplayHandler(PlayerCore playerCore,ImageView imageView)
	{
		super();
		playercore = playerCore;
		mImageView = imageView;
	}
	
    @Override
	public void handleMessage(Message msg) 
	{
		if(msg.what == 0)
		{
			
			if(playercore.bCleanLastView == false)
				return;
				
			if(mImageView!=null)mImageView.setImageBitmap(null); 
			if(mImageView!=null)mImageView.postInvalidate();
			
			if(bm!=null){						
				synchronized(bm)
				{
					if (!bm.isRecycled())
					{	
						bm.recycle();
						bm = null;													
					}
				}
			}
    	}
    	else
    	{
			// Example: for a 352x242 frame VideoHeight becomes 242. DisplayMode 1 then creates a
			// 352x242 bitmap, while the other modes create 352x240.
			int tmpVideoWidth = msg.arg1;
			int tmpVideoHeight = msg.arg2;
			VideoWidth 	= tmpVideoWidth;
			VideoHeight = tmpVideoHeight;
			
			mImageView.invalidate();
			
			// a reported height of 242 is drawn as 240
			if(tmpVideoHeight==242)
				tmpVideoHeight=240;
            
			// Both dimensions must lie in 1..4500. An invalid size leaves bm as it is and draws
			// nothing.
			if(tmpVideoWidth <= 0 || tmpVideoHeight <= 0 || tmpVideoWidth > 4500 || tmpVideoHeight>4500)
			{
				Log.e("DisplayHandler","tmpVideoWidth Invalid or tmpVideoHeight Invalid");	
				return;
			}
            
			try{
				   		
				if (bm == null)
				{
					// after an out-of-memory error, skip the next frames before allocating again
					if(BmpHaveOutOfMemory==true)
					{
						BmpOutOfMemoryIndex++;
						if(BmpOutOfMemoryIndex < 10)
						{
							Log.e("BmpOutOfMemoryIndex", "BmpOutOfMemoryIndex is " + BmpOutOfMemoryIndex);	
							return;
						}
					}						
					
					LastVideoWidth = tmpVideoWidth;		
					LastVideoHeight = tmpVideoHeight;
					// RGB_565 is used for DisplayMode 1 or FMT_RGB565 output, otherwise ARGB_8888.
					// The config fixes how many bytes per pixel copyPixelsFromBuffer expects from
					// pRGBBuffer.
					if(this.playercore.DisplayMode == 1)
						bm = Bitmap.createBitmap(VideoWidth, VideoHeight, Bitmap.Config.RGB_565);	
					else
					{
						if(this.playercore.FMT_RGB == H264DecodeInterface.FMT_RGB565)
							bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight, Bitmap.Config.RGB_565);
						else
							bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight, Bitmap.Config.ARGB_8888);
					}	
					BmpOutOfMemoryIndex = 0;
					BmpHaveOutOfMemory = false;
				}
				else if(tmpVideoWidth != LastVideoWidth || tmpVideoHeight != LastVideoHeight)
				{					
					// The old bitmap is recycled and released before the new one is created, so
					// two frame-sized bitmaps are not held at the same time.
					synchronized(bm)
					{
						if (!bm.isRecycled())
						{
							bm.recycle();	
						}
						bm = null;
									
						RealeaseGC();
						
						LastVideoWidth = tmpVideoWidth;		
						LastVideoHeight = tmpVideoHeight;	
						
						Log.w("Draw....", "tmpVideoWidth is: " + tmpVideoWidth  + " tmpVideoHeight is:" + tmpVideoHeight);							
						
						if(this.playercore.DisplayMode == 1)
							bm = Bitmap.createBitmap(VideoWidth, VideoHeight, Bitmap.Config.RGB_565);	
						else
						{
							if(this.playercore.FMT_RGB == H264DecodeInterface.FMT_RGB565)
								bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight, Bitmap.Config.RGB_565);
							else
								bm = Bitmap.createBitmap(tmpVideoWidth, tmpVideoHeight, Bitmap.Config.ARGB_8888);
						}								
					}			
				}												
			}  
			catch(OutOfMemoryError Ex)
			{
				Log.e("OutOfMemoryError", "Bitmap OutOfMemoryError.........");
				try  
				{  
					if (bm != null)
					{
						synchronized(bm)
						{
							if (!bm.isRecycled())
							{
								bm.recycle();
								Log.e("bm.recycle()", "bm.recycle()");
						    }		
							bm = null;						
						}
					}	
					
					mImageView.setImageBitmap(null);					
					// The stop and the GC each run on a new thread, so this returns at once
					// without waiting for either.
					StopPlayerCore();
					RealeaseGC();
					
					BmpHaveOutOfMemory =true;										
					return;
				}  
				catch(Exception e)  
				{  
					e.printStackTrace();  
				}  										
				Ex.printStackTrace();
			}
									
			// copyPixelsFromBuffer reads from the buffer's current position, hence the rewind to
			// 0. The buffer must hold at least the bitmap's byte count, e.g. 352*288*2 = 202752
			// bytes for RGB_565.
			if(pRGBBuffer != null)
			{
				synchronized(pRGBBuffer)
				{
					if(pRGBBuffer==null) return;
					  
					pRGBBuffer.position(0);
					if(bm!=null && pRGBBuffer!=null)
						bm.copyPixelsFromBuffer(pRGBBuffer);
				}
			}
			else
			{
				Log.e("DisplayHandler", "pRGBBuffer is null");	
				return;
			}
		
			if(bm!=null)
			{
				synchronized(bm)
				{
					// The bitmap is shown only while the core's ThreadisTrue flag is set and a
					// clear message hasn't recycled it.
					if (!bm.isRecycled() && playercore.ThreadisTrue)
					{
						mImageView.setImageBitmap(bm); 
					}
				}
			}			
		}
    	
	}
    
    /**
     * Starts a thread that calls System.gc() and then sleeps 100 ms. The caller does not wait for
     * it.
     */
    public void RealeaseGC()
    {
		Thread ThreadRealeaseGC = new Thread(new Runnable()
    	{
    	    @Override
    	    public synchronized void run()
    	    {
    	    	try
    	    	{
	            	Log.e("ThreadRealeaseGC", "ThreadRealeaseGC run");
	            	System.gc();
	            	Thread.sleep(100);
    	    	} 
	        	catch (Exception e)  
	        	{  
	        		e.printStackTrace();  
	        	}  
    	    }
    	}); 
    	ThreadRealeaseGC.start();		
    }
    
    /**
     * Calls playercore.Stop() on a new thread so the handler thread is not blocked. Exceptions
     * from Stop are only printed.
     */
    public void StopPlayerCore()
    {
		Thread ThreadStopPlayerCore = new Thread(new Runnable()
    	{
    	    @Override
    	    public synchronized void run()
    	    {
    	    	try
    	    	{
	            	Log.e("ThreadStopPlayerCore", "ThreadStopPlayerCore run");
	            	playercore.Stop();
    	    	} 
	        	catch (Exception e)  
	        	{  
	        		e.printStackTrace();  
	        	}  
    	    }
    	}); 
    	ThreadStopPlayerCore.start();		
    }
}
