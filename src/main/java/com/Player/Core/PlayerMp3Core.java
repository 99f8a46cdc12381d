/*
 * Manages MP3 files on one device through a single NewAllStreamParser connection: connecting,
 * listing, deleting, playing, stopping, setting volume and uploading. ConnectDev must succeed
 * first, because every other method returns 1 or null while Newstreamparser is null.
 * QueryMp3FileList, GetNextMp3File and DisconnectDev share the list handle hQueryList, and
 * DisconnectDev releases that handle before it tears the connection down. Most int-returning
 * methods turn any non-zero native result into 2.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;

import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.stream.NewAllStreamParser;

public class PlayerMp3Core
{
	public Context mContext;
	
	public PlayerMp3Core(Context context)
    {
		mContext = context;
    }
	 
	/**
	 * Null means not connected. ConnectDev sets it and DisconnectDev clears it.
	 */
	public NewAllStreamParser		Newstreamparser 	= null;

	/**
	 * Returns 0 on success, 1 when Create_Camera fails, 2 when Camera_Connect fails and 9 when no
	 * client exists. Any earlier connection is torn down first, and a failed one is torn down too.
	 */
	public int ConnectDev(String strDeviceId) //return: 0:success, 1:create device error, 2:connect device error, 9:no client
    {
		// Tearing down first means a repeated ConnectDev always starts from a fresh parser and no
		// old list handle.
		DisconnectDev();
		
		// A ClientID of 0 counts as no client. DisconnectDev has already run, so nothing is left
		// to clean up before returning 9.
		if (PlayerClient.ClientID == 0)
		{
	    	Log.e("PlayerMp3Core", "ConnectDev PlayerClient.ClientID == -1.");
			return 9;
		}
		
		Newstreamparser = new NewAllStreamParser();
		
    	long iRet=Newstreamparser.Create_Camera(strDeviceId);
    	// A native result of zero or below counts as failure. For example, Create_Camera returning
    	// 0 gives code 1 after the partly built parser is torn down.
    	if (iRet<=0)
    	{
	    	Log.e("PlayerMp3Core", "ConnectDev Create_Camera fail.");
			DisconnectDev();
			return 1;
    	}
    	Log.e("PlayerMp3Core", "CreateCamera success....");
    	iRet=Newstreamparser.Camera_Connect();
    	if (iRet<=0)
    	{
	    	Log.e("PlayerMp3Core", "ConnectDev Camera_Connect fail.");
			DisconnectDev();
			return 2;
    	}
    	Log.e("PlayerMp3Core", "Camera_Connect success....");
    	
		return 0;
    }
	
	public void DisconnectDev()
	{
		if (Newstreamparser==null)
		{
			return;
		}
    	Log.e("PlayerMp3Core", "DisconnectDev....");
		
		// The list is released while the parser still exists, so this step runs before Camera_Stop
		// and before the parser is dropped.
		if (hQueryList != 0)
		{
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		
	   	Newstreamparser.Camera_Stop();
    	Newstreamparser.Camera_Disconnect();
		// Stop and disconnect always run; only DestroyCamera depends on the client id.
		if (PlayerClient.ClientID != -1)
    	{
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
    	}
		
		// Clearing the field makes every other method report not connected from here on.
		Newstreamparser = null;
	}
	
	/**
	 * Native handle of the current MP3 list; 0 means no list is held.
	 */
	long		hQueryList = 0;
	
	public int QueryMp3FileList(String strDeviceName) //return: 0 ok, 1 not connected, 2 file null
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		// A new query frees the previous list first, so at most one list handle is held at a time.
		if (hQueryList != 0)
		{
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		
		long iRet = Newstreamparser.Camera_QueryMp3FileList();
		// The handle is stored before the zero check, so a failed query leaves hQueryList at 0 and
		// GetNextMp3File then returns null.
		hQueryList = iRet;
		if (iRet == 0)
		{
			return 2;
		}
		// Moves the list to its first entry before GetNextMp3File starts walking it.
		Newstreamparser.Camera_MoveFirst(iRet);
		
		return 0;
	}
	
	public TMp3FileInfo GetNextMp3File()
	{
		TMp3FileInfo pFileInfo = null;
		// Returns null when not connected or when no list is held; otherwise returns whatever the
		// native call yields for the next entry.
		if (Newstreamparser!=null && hQueryList!=0)
		{
			pFileInfo = Newstreamparser.Camera_GetNextMp3FileInfo(hQueryList); 
		}
		
		return pFileInfo;
	}
	
	public int		DeleteMp3File(String strMp3FileName) //return: 0 ok, 1 not connected, 2 fail
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		// Any non-zero native result is reported as 2.
		int iRet = Newstreamparser.Camera_DeleteMp3File(strMp3FileName);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
	
	public int		StartPlayMp3File(String strMp3FileName) //return: 0 ok, 1 not connected, 2 fail
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		int iRet = Newstreamparser.Camera_StartPlayMp3File(strMp3FileName);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
	
	public int		StopPlayMp3File(String strMp3FileName) //return: 0 ok, 1 not connected, 2 fail
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		int iRet = Newstreamparser.Camera_StopPlayMp3File(strMp3FileName);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
	
	public int		CtrlVolume(String strMp3FileName, int iVolume) //return: 0 ok, 1 not connected, 2 fail
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		int iRet = Newstreamparser.Camera_Mp3File_CtrlVolume(strMp3FileName, iVolume);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
	
	/**
	 * Unlike the int methods, this returns null rather than a code when not connected. Otherwise
	 * it passes pUpMp3Info to the native call and returns that call's result unchanged.
	 */
	public TUpMp3Info StartUploadMp3File(String strMp3FileName, int iFileSize, TUpMp3Info pUpMp3Info) 
	{
    	Log.e("PlayerMp3Core", "StartUploadMp3File....");
		if (Newstreamparser==null)
		{
	    	Log.e("PlayerMp3Core", "StartUploadMp3File Newstreamparser==null.");
			return null;
		}
		
		return Newstreamparser.Camera_Mp3File_StartUploadMp3File(strMp3FileName, iFileSize, pUpMp3Info);
	}
	
	public int		StopUploadMp3File(int iHandle) //return: 0 ok, 1 not connected, 2 fail
    {
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		int iRet = Newstreamparser.Camera_Mp3File_StopUploadMp3File(iHandle);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
	
	/**
	 * Sends one chunk under the given upload handle. iDataSize is passed as given and is not
	 * derived from byData.length.
	 */
	public int UploadFileData(int iHandle, byte[] byData, int iDataSize) //return: 0 ok, 1 not connected, 2 fail
	{
		if (Newstreamparser==null)
		{
			return 1;
		}
		
		int iRet = Newstreamparser.Camera_Mp3File_UploadFileData(iHandle, byData, iDataSize);
		if (iRet !=0)
		{
			return 2;
		}
		
		return 0;
	}
}
