package com.Player.Source;

import android.util.Log;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler
{

	/** Debug Log Tag */
	private static final String TAG = "CustomExceptionHandler";
    
    private Thread.UncaughtExceptionHandler mDefaultUEH;
    
    /**
     * Captures the default handler that is installed when this handler is constructed.
     */
    public CustomExceptionHandler()
	{
        this.mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }
	
	/**
	 * Logs only e.getMessage(), which can be null, and then hands the exception to the saved
	 * default handler, if there was one.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Log.e(TAG, "------------ uncaughtException ------------ " + e.getMessage());
		if (mDefaultUEH != null)
			mDefaultUEH.uncaughtException(t, e);
	}

}
