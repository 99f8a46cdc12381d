/*
 * Searches a device's recorded files and walks the results through one NewAllStreamParser and one
 * native list handle held in hQueryList. Three QueryFile overloads pick the device by id, by cloud
 * id with credentials, or by address and login. Each overload tears down any earlier parser,
 * builds a new one, applies the stored play timeout, creates and connects the camera, queries the
 * files and moves the list to its start. GetNextRecFile then reads entries from that list one at a
 * time, and Release frees the list and the connection.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.NewAllStreamParser;

public class PlayerQueryFile
{
	public  NewAllStreamParser 	Newstreamparser	 =null;
	/**
	 * Native handle of the current file list; 0 means none.
	 */
	long 						hQueryList		 = 0;	
	public String 				DeviceNo;

	 public static int 		NPC_D_MON_FILE_TYPE_ALL=0;
	 public static int 		NPC_D_MON_FILE_TYPE_RECORD=1;
	 public static int 		NPC_D_MON_FILE_TYPE_PICTRUE=2;
	 
	 public static int 		NPC_D_MON_ALARM_EVENT_ALL=0;
	 public static int 		NPC_D_MON_ALARM_EVENT_FAULT=1;
	 public static int 		NPC_D_MON_ALARM_EVENT_MOTION=2;
	 public static int 		NPC_D_MON_ALARM_EVENT_VIDEO_BLIND=3;
	 public static int 		NPC_D_MON_ALARM_EVENT_VIDEO_LOSS=4;
	 public static int 		NPC_D_MON_ALARM_EVENT_PROBE=5;
	 public static int 		NPC_D_MON_ALARM_EVENT_PIR=6;
	 public static int 		NPC_D_MON_ALARM_EVENT_DOORBELL=7;
	 public static int 		NPC_D_MON_ALARM_EVENT_HDD_ERROR=8;
	 public static int 		NPC_D_MON_ALARM_EVENT_HDD_FULL=9;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE=10;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION=11;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN=12;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT=13;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET=14;
	 public static int 		NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP=15;
	 
	 public static int 		NPC_D_MON_FILE_CREATE_MODE_ALL=0;
	 public static int 		NPC_D_MON_FILE_CREATE_MODE_ALARM=1;
	 public static int 		NPC_D_MON_FILE_CREATE_MODE_MANUAL=2;
	 public static int 		NPC_D_MON_FILE_CREATE_MODE_TIMER=3;
	 private int			playTimeOut = -1;//-1->无设置,以型号自带的超时为准
	 
	 public PlayerQueryFile()
	   {

	   }
	 /**
	  * Only records the id; the first QueryFile overload overwrites DeviceNo anyway.
	  */
	 public void InitParam(String strDeviceId)
	 {
		 DeviceNo = strDeviceId; 	
	 }
	 
	 
	 public long QueryFile(String strDeviceId,int iFileType, Date_Time startTm ,Date_Time endTm,int iEventType,int iFileCreatMode,int iServerType)//返回为1：success     -1：查询错误    其他：连接结果
	 {
		 long  lRet = -1;
		 DeviceNo = strDeviceId;
		 // Each query builds a new parser, so any previous list is released and the previous
		 // parser stopped, disconnected and destroyed before it is replaced.
		 if (Newstreamparser!=null)
		 {
			 	Newstreamparser.CameraFileListRelease(hQueryList);
			 	hQueryList = 0;
			 	Newstreamparser.Camera_Stop();
		    	Newstreamparser.Camera_Disconnect();
		    	Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		 }
		 
		 Newstreamparser = new NewAllStreamParser();
		 
		 // A negative stored value leaves the parser's own timeout in place. The timeout is
		 // applied before the camera is created.
		 if (playTimeOut >= 0)
		 {
			 //重置超时时间
			 Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		 }
		 
	     lRet=Newstreamparser.Create_Camera(DeviceNo);
	     // Here any non-zero Create_Camera result counts as success, so a negative result still
	     // goes on to Camera_Connect.
	     if (lRet!=0)
	    	{

	    		Log.e("CreateCamera", "CreateCamera success....");
	    		lRet=Newstreamparser.Camera_Connect();
	    		// Only a connect result of exactly 1 goes on to the search. For example, a result
	    		// of 0 is returned to the caller as 0.
	    		if (lRet == 1)
	    		{
	    			// The channel to search comes from the device itself. If that lookup fails,
	    			// the method returns -1 and the new parser stays held until Release or the
	    			// next QueryFile.
	    			TDevNodeInfor pTDevChListInfo = Newstreamparser.CameraQueryChInfo();
	    			if (pTDevChListInfo==null)
	    				{
	    					Log.e("CameraQueryChInfo", "CameraQueryChInfo failed....");
	    					return -1;
	    				}
	    			Log.e("CameraQueryChInfo", "CameraQueryChInfo success...." + pTDevChListInfo.iChNo);
	    			// Assigning hQueryList here is what lets GetNextRecFile read the results.
	    			// iServerType is forwarded unchanged.
	    			hQueryList=Newstreamparser.CameraQueryFile(startTm, endTm, pTDevChListInfo.iChNo , iFileType, iEventType,iFileCreatMode,iServerType);
					if (hQueryList!=0)
					{
						// The MoveFirst result is only logged; success is decided by the handle
						// alone.
						int iRet=Newstreamparser.CameraFileListMoveFirst(hQueryList);
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." +hQueryList+",Camera_SearchMoveFirst:"+iRet);
						return 1;
					}
					else
					{
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." +hQueryList);
						return -1;
					}
						
					 
	    		}
	    		else
	    		{
	    			// Connect results other than 1 are passed back unchanged, which is why callers
	    			// can see values besides 1 and -1.
	    			return lRet;
	    		}
		   }
	    	else
	    	{
	    		Log.e("CreateCamera", "CreateCamera fail....");
	    		return -1;
	    	}
    }
	 
	 /**
	  * Returns null when no query has built a parser. Otherwise it passes hQueryList, which may be
	  * 0 after a failed query, to the native call and logs either the entry or a fixed message
	  * when nothing comes back.
	  */
	 public TVideoFile			GetNextRecFile()
	    {
			TVideoFile pTVideoFile = null;
			if (Newstreamparser!=null)
			{
				pTVideoFile = Newstreamparser.Camera_GetNextFile(hQueryList); 
				if (pTVideoFile != null )
				 {
					LogOut.d("GetNextRecFile","GetNextRecFile:" + pTVideoFile.toString());
				 }
				 else
				 {
					LogOut.d("GetNextRecFile","GetNextRecFile:\u7f01\u64b4\u6f6b");
				 }
			}
			return pTVideoFile;
		}
	 
	 /**
	  * Frees the list only when a handle is held, then stops, disconnects and destroys the camera.
	  */
	 public void  Release()
	 {
		 if (Newstreamparser != null)
		 {
			 if (hQueryList !=0)
			 {
				 Newstreamparser.CameraFileListRelease(hQueryList); 
			 }
			 
		    	Newstreamparser.Camera_Stop();
		    	Newstreamparser.Camera_Disconnect();
		    	Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		 }
	 }
	 
	 public long QueryFile(String cloudId,String userName,String userPass,int channelNo,int iFileType, Date_Time startTm ,Date_Time endTm,int iEventType,int iFileCreatMode,int iServerType)
	 {
		 long  lRet = -1;
		 
		 if (Newstreamparser!=null)
		 {
			 	Newstreamparser.CameraFileListRelease(hQueryList);
			 	hQueryList = 0;
			 	Newstreamparser.Camera_Stop();
		    	Newstreamparser.Camera_Disconnect();
		    	Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		 }
		 
		 Newstreamparser = new NewAllStreamParser();
		 
		 if (playTimeOut >= 0)
		 {
			 //重置超时时间
			 Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		 }

		  // Cloud ids of two characters or fewer return -1, after the old parser has already been
		  // replaced.
		  if (cloudId.length() <= 2)
			  return -1;
		  int vendorId = -1;
		  // Only the first two characters are compared, in any case mix of xm. For example,
		  // "Xm1234" picks the HZXM vendor id and any other prefix picks UMSP.
		  if(cloudId.substring(0,2).contains("xm")||cloudId.substring(0,2).contains("XM")
				  ||cloudId.substring(0,2).contains("Xm")||cloudId.substring(0,2).contains("xM"))
		  {
			  vendorId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
		  }
		  else
		  {
			  vendorId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
		  }
		 // iFileType goes to camera creation here as well as to the later query.
		 lRet =Newstreamparser.RTS_CreateCameraOfCloud(
				 vendorId,
		 		cloudId,
		 		userName,
		 		 userPass,
		 		 channelNo,
		 		iFileType);

	     if (lRet!=0)
	    	{

	    		Log.e("CreateCamera", "CreateCamera success....");
	    		lRet=Newstreamparser.Camera_Connect();
	    		if (lRet == 1)
	    		{
	    			Log.e("Camera_Connect", "Camera_Connect success....");
	    			// This overload always queries channel 0; the requested channelNo went into
	    			// RTS_CreateCameraOfCloud.
	    			hQueryList=Newstreamparser.CameraQueryFile(startTm, endTm, 0, iFileType, iEventType,iFileCreatMode,iServerType);
					if (hQueryList!=0)
					{
						int iRet=Newstreamparser.CameraFileListMoveFirst(hQueryList);
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." +hQueryList+",Camera_SearchMoveFirst:"+iRet);
						return 1;
					}
					else
					{
						Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." +hQueryList);
						return -1;
					}
						
					 
	    		}
	    		else
	    		{
	    			return lRet;
	    		}
		   }
	    	else
	    	{
	    		Log.e("CreateCamera", "CreateCamera fail....");
	    		return -1;
	    	}
    }

	public long QueryFile(int iVendorId, String strName, int port, String strUser, String strPwd, int iLoginType, int iChannelNum,
			Date_Time startTm ,Date_Time endTm,int iFileType, int iEventType,int iFileCreatMode)
	{
		 long  lRet = -1;

		 if (Newstreamparser!=null)
		 {
			 Newstreamparser.CameraFileListRelease(hQueryList);
			 hQueryList = 0;
			 Newstreamparser.Camera_Stop();
			 Newstreamparser.Camera_Disconnect();
			 Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		 }

		 Newstreamparser = new NewAllStreamParser();

		 if (playTimeOut >= 0)
		 {
			 //重置超时时间
			 Newstreamparser.RTSSetPlayTimeout(playTimeOut);
		 }

		 // Connects by name, port and login type instead of by device id or cloud id.
		 lRet =Newstreamparser.RTS_CreateCameraOfAddr(
				 iVendorId,
				 strName,
				 port,
				 strUser,
				 strPwd,
				 iLoginType,
				 iChannelNum);

		 if (lRet!=0)
		 {

			 Log.e("CreateCamera", "CreateCamera success....");
			 lRet=Newstreamparser.Camera_Connect();
			 if (lRet == 1)
			 {
				 Log.e("Camera_Connect", "Camera_Connect success....");
				 // This overload passes the caller's channel number to the query instead of a
				 // looked-up channel.
				 hQueryList=Newstreamparser.CameraQueryFile(startTm, endTm, iChannelNum, iFileType, iEventType,iFileCreatMode, 0);
				 // This overload's query fixes the server type at 0. A zero handle still yields
				 // -1, and a non-zero one moves to the first file and returns 1.
				 if (hQueryList!=0)
				 {
					 int iRet=Newstreamparser.CameraFileListMoveFirst(hQueryList);
					 Log.e("Camera_SearchRecFile", "Camera_SearchRecFile success...." +hQueryList+",Camera_SearchMoveFirst:"+iRet);
					 return 1;
				 }
				 else
				 {
					 Log.e("Camera_SearchRecFile", "Camera_SearchRecFile failed...." +hQueryList);
					 return -1;
				 }



			 }
			 else
			 {
				 // As in the other overloads, any Camera_Connect result other than 1 is returned
				 // as is.
				 return lRet;
			 }
		 }
		 else
		 {
			 Log.e("CreateCamera", "CreateCamera fail....");
			 return -1;
		 }
	 }
	 
	 /**
	  * @param iTimeOut  播放超时时间，小于0 代表使用型号自己编译库中设置的超时时间
	  */
	public void RTSSetPlayTimeout(int iTimeOut)
	{
		 // The value is only stored, so it takes effect on the parser built by the next QueryFile,
		 // not on one already connected.
		 playTimeOut = iTimeOut;
	}
}
