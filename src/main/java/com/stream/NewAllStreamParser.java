/*
 * Wraps a native streaming library, loaded when the class initialises, behind Java methods that
 * manage one monitoring-client handle and per-instance camera handles. The client handle
 * hMonClient is static and shared by every instance, as are the connected and logged-in flags.
 * Creating, connecting, logging in and cleaning up through any instance therefore affects all of
 * them, while each instance owns its own PCamera. Callers create a client, connect and log in,
 * then create a camera on that client, connect it, and play or query it. Most wrappers accept a
 * PMonClient argument but test and use the shared handle, returning a fixed code or null when the
 * needed handle is 0. List queries hand back a native handle that is walked with move-first and
 * get-next calls and then released.
 */
package com.stream;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayerCore;
import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TCustomConfig;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSnapShot;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TDownFile;
import com.Player.Source.TDownFrame;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TImageColor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVendor;
import com.Player.Source.TVendorInfo;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TVideoFile;
import com.Player.Source.TWifiApInfor;
import com.Player.web.request.ConnectInfo;
import com.Player.web.websocket.ClientCore;

public class NewAllStreamParser {
    
	/**
	 * Static, so a connection or login recorded through one instance is seen by all. Each flag is
	 * set true only after a successful native connect or login. They are cleared by CreateClient,
	 * the background disconnect thread, RTS_DestroyClient and the wait timeout in
	 * ClientConnectServer; ClientLogout also clears the login flag.
	 */
	private static boolean bIfConnServer = false;
	private static boolean bIfLoginServer = false;

	/**
	 * Shared native client handle, where 0 means no client. Nearly every client-level wrapper
	 * tests this field rather than its own PMonClient argument. ClientCleanup and
	 * RTS_DestroyClient reset it to 0, while CreateClient and RTS_StartClient overwrite it.
	 */
	public static long hMonClient = 0;
	// 设备列表保存模式，取值0或1
	private static  int iDevListSaveMode = 0;

	/**
	 * When CustomFlag is non-empty at client creation, the Ex vendor-flag call is used and
	 * receives CustomFlag and clientFlagNum as well. Otherwise only sDevVendorFlag and
	 * sClientCustomFlag are sent.
	 */
	public static String CustomFlag = "";
	public static int clientFlagNum = 0;
	public static String sDevVendorFlag = ""; // 设备厂商标识
	public static String sClientCustomFlag = ""; // 客户端定制标识
	/**
	 * Compared with sClientCustomFlag in SetVendorClientFlag. A match sets the native client flag
	 * to NPC_D_MON_CLIENT_FLAG_TDKS at once.
	 */
	private static String FLAG_TIANDIKUANSHI = "tiandikuanshi";
	/**
	 * Both values are read only when RTS_CreateClient makes a new client, so changing them
	 * afterwards has no effect on an existing handle.
	 */
	public static int    in_headType = 1;
	public static  boolean in_usLocalDevUdp= false;
	
	/**
	 * Passed to CLTSetClientFlag by SetVendorClientFlag and by the MD5 branch of Camera_Connect.
	 */
	public static  int		NPC_D_MON_CLIENT_FLAG_TDKS = 10;
	/**
	 * Per-instance native camera handle, where 0 means no camera. The camera creators return the
	 * existing handle unchanged while it is non-zero, so a new camera needs DestroyCamera or
	 * RTS_DestroyCamera first.
	 */
	public long PCamera = 0;
	/**
	 * Handle of the latest device search, replaced each time a search starts.
	 * Client_GetSearchDevTable and Client_StopSearchDev return -1 while it is 0.
	 */
	private long  PSearchClient = 0;
	/**
	 * Reusable result objects handed to native getters as their fill target. Callers receive the
	 * getter's return value, so one object may be returned on successive calls.
	 */
	public TAlarmFrame tempAlarmFrame= new TAlarmFrame();
	public TVideoFile tempVideoFile= new TVideoFile();
	public TSourceFrame tempVideoSourceFrame = new TSourceFrame();
	public TSourceFrame tempAudioSourceFrame = new TSourceFrame();
	public TAccepterUser tempAccepterUser = new TAccepterUser();//联系人
	public TWifiApInfor tempTWifiApInfor = new TWifiApInfor();
	public TVendor tempVendor = new TVendor();
	public TDownFile tempDownFil = new TDownFile();
	public TDownFrame tempDownFrame = new TDownFrame();
	public TAlarmPushInfor tempAlarmPushInfor_Record = new TAlarmPushInfor();
	public TGroupInfor tempGroupInfor = new TGroupInfor();
	public TMp3FileInfo tMp3FileInfo = new TMp3FileInfo();
	public TDevChannelInfo tDevChannelInfo = new TDevChannelInfo();
	/**
	 * Set while the background disconnect thread runs. DisConnectSeverByThread refuses to start a
	 * second thread while it is set, and ClientCleanup and ClientConnectServer poll it before
	 * touching the client again.
	 */
	public boolean isDisConnecting=false;
	
	/**
	 * When true, Camera_Connect first tries with the special client flag and retries with flag 0
	 * if the device answers -102.
	 */
	public static boolean isMD5 = false;
	public static String sSaveModeDirName = "";
	
	/**
	 * Reset to false by RTS_DestroyClient.
	 */
	public static boolean saveModeisRun=false;

	static {
		// Runs once at class initialisation, and every native method below resolves against this
		// library. A missing library makes the class unusable from its first use.
		System.loadLibrary("NewAllStreamParser");
	}

	/**
	 * 清理
	 */
	public void Clean() {
		// After this, GetNextVideoFrame and GetNextAudioFrame hand null to the native getter as
		// the target frame.
		tempVideoSourceFrame = null;
		tempAudioSourceFrame = null;
	}

	
	public static void SetSaveMode(int i_iSaveMode) {
		// Accepts only 0 or 1, and anything else is logged with the previous mode kept.
		// CreateClient passes the mode to the library, so it must be set before the client is
		// created.
		if(i_iSaveMode >=0 && i_iSaveMode <=1)
			iDevListSaveMode = i_iSaveMode;
		else
			LogOut.e("NewAllStreamParser","SetSaveMode i_iSaveMode error.");
	}
	
	public static void SetSaveDirName(String i_sSaveName) {
		sSaveModeDirName = i_sSaveName;
	}
	
	//设置厂商类型和设备类型，flag  置空则默认。 用于厂商、设备定位。
	public static void SetVendorClientFlag(String i_sDevVendorFlag, String i_sClientCustomFlag) {
		// Only stores the flags, which reach the native side the next time CreateClient or
		// RTS_CreateClient makes a client, so call this first. The custom-flag match below is the
		// one effect applied immediately.
		sDevVendorFlag = i_sDevVendorFlag;
		sClientCustomFlag = i_sClientCustomFlag;
		if (FLAG_TIANDIKUANSHI.equals(sClientCustomFlag)) {
			// 设置客户端标识
			CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);
			LogOut.d("ClientCustomFlag", "Acme客户端启动。");
		}
	}
	
	public static void SetMd5Flag(boolean i_bMd5Flag) {
		// Only records the choice, which Camera_Connect reads on every connect.
		isMD5 = i_bMd5Flag;
		if (isMD5) {
			LogOut.d("ClientCustomFlag", "MD5 认证设备启动。");
		}
	}
	
	public synchronized void DisConnectSeverByThread()
	{

		// A disconnect already in flight makes this return at once, so repeated calls start at
		// most one thread. Callers that need the disconnect finished must poll isDisConnecting, as
		// ClientCleanup does.
		if(isDisConnecting)
			return ;
		
		isDisConnecting = true;
		Thread DisConnectSeverThread = new Thread(new Runnable(){
			// run locks the Runnable object, not the parser. It can therefore proceed while a
			// caller still holds the parser lock, which ClientCleanup relies on while it waits
			// inside a synchronized method.
			@Override
			public synchronized void run() {
				Log.d("DisConnectSeverByThread", "DisConnectSeverThread run");
				// Reads the static handle when the thread runs, not when the disconnect was
				// requested. The thread then clears isDisConnecting and both state flags, whatever
				// the native call returned.
				CLTDisconnectServer(hMonClient);
				isDisConnecting = false;
				bIfConnServer = false;
				bIfLoginServer = false;
				Log.d("DisConnectSeverByThread", "DisConnectSeverThread exit");
			}});
		
		DisConnectSeverThread.start();
	}
	
	/**
	 * 创建客户端句柄
	 * 
	 * @param sServerAddr
	 *            服务器地址
	 * @param iSvrPort
	 *            服务端端口号
	 * @return long 客户端句柄
	 */
	public synchronized long CreateClient(String sServerAddr, int iSvrPort) {
		// Replaces the shared handle on every call. Unlike RTS_CreateClient, this method does not
		// check for an existing client, and it passes the save mode current at this moment.
		hMonClient = CLTCreateClient(sServerAddr, iSvrPort,iDevListSaveMode);
		bIfConnServer = bIfLoginServer = false; // the new client is neither connected nor logged in
		
		LogOut.d("CreateClient", "CLTCreateClient  Server:" + sServerAddr+",port:"+iSvrPort+",iDevListSaveMode"+iDevListSaveMode);
		// A 0 handle is logged and returned to the caller. The vendor flags are sent only for a
		// non-zero handle.
		if (hMonClient == 0) {
			LogOut.e("NewAllStreamParser", "CreateClient CLTCreateClient fail.");
		} else {
			LogOut.i("NewAllStreamParser", "CreateClient success, hMonClient is: " + hMonClient+",sClientCustomFlag="+sClientCustomFlag);
			// A non-empty CustomFlag selects the Ex call, which also carries CustomFlag and
			// clientFlagNum. For example, with CustomFlag "" only the two stored flags go to
			// CLTSetVendorClientFlag.
			if (!TextUtils.isEmpty(CustomFlag)) {
				// 设置厂商类型和设备类型，flag 置空则设为默认。 用于厂商、设备定位。
				CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag,CustomFlag,clientFlagNum);
			} else {
				CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
			}
		}
		return hMonClient;
	}

	public synchronized void ClientCleanup(long PMonClient, boolean bIsCleanupNotify) {

        // Does nothing when no client exists. Otherwise it starts or joins the background
        // disconnect, waits in 10 ms steps until the thread clears isDisConnecting, then destroys
        // the native client and zeroes the shared handle. Waiting first keeps the destroy from
        // running while the thread still uses the handle.
        if(hMonClient !=0)
		{
        	LogOut.i("NewAllStreamParser", "ClientCleanup 00000000........."
        			+ "hMonClient is "+ hMonClient+ "  PMonClient is "+ PMonClient);
        	LogOut.i("NewAllStreamParser", "ClientCleanup 11111111........."
        			);

        	//断开连接
        	DisConnectSeverByThread();
        	try {
        		while (isDisConnecting) // the thread disconnects hMonClient, so it must finish first
        			Thread.sleep(10);
        	} catch (InterruptedException e) {
        		// An interrupt ends the wait early, and the destroy below still runs even if the
        		// disconnect thread has not finished.
        		e.printStackTrace();
        	}
        	
    		//销毁客户端句柄
    		CLTDestroyClient(hMonClient);
    		// The camera handle of this or any other instance is not touched here.
    		hMonClient = 0;
        	LogOut.i("NewAllStreamParser", "ClientCleanup 2222222222........."
        			);
		}
	}

	public synchronized int ClientConnectServer(long PMonClient) {
		// Returns -111 without a client. It returns 1 without a native call when already marked
		// connected, and -1 if anything throws.
		int iRet = 1;
		try {
			LogOut.i("NewAllStreamParser", "ClientConnectServer........");
			if(hMonClient==0)
			{
				LogOut.e("NewAllStreamParser", "ClientConnectServer fail, cause is hMonClient==0.");
				return -111;
			}

			int i_iCount = 0;
			// Waits for a running background disconnect in 100 ms steps, logging every tenth step.
			// The next native connect would otherwise race the disconnect on the same handle.
			while(isDisConnecting==true)
			{
				Thread.sleep(100);
				if(i_iCount%10==0)
				{
					LogOut.e("isDisConnecting", "isDisConnecting please waiting!");
				}
				
				// The counter starts at 0 and is checked after each sleep, so the loop gives up at
				// count 151, after 152 sleeps of 100 ms (about 15 s). It then clears both flags
				// and goes on to connect.
				if(i_iCount>150)
				{
					bIfConnServer = false;
					bIfLoginServer = false;
					LogOut.e("isDisConnecting", "isDisConnecting 15 second time over!");
					break;
				}
				i_iCount++;
			}
			
			// A connection recorded in the static flag is reported as success without any native
			// call. The flag is cleared by CreateClient, the disconnect thread or the wait
			// timeout above.
			if(bIfConnServer)
			{
				return 1;
			}
			
			// 连接服务器
			iRet = CLTConnectServer(hMonClient, 30000);
		    // The native connect was given a 30000 timeout. A result of 0 or less is returned
		    // unchanged with the flag left false, and any positive result marks the client
		    // connected and is reported as 1.
		    if(iRet<=0)
		    {
		    	LogOut.e("CLTConnectServer", "CLTConnectServer:"+iRet);
				return iRet;
		    }
		    bIfConnServer = true;
		}catch(Exception e)
		{
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	public synchronized int Client_Disconnect(long PMonClient)
	{
		// Returns -111 without a client. Otherwise it returns 1 without waiting for the disconnect
		// to finish.
		int iRet = 1;
		LogOut.i("NewAllStreamParser", "Client_Disconnect........");
		if(hMonClient==0)
		{
			LogOut.e("NewAllStreamParser", "Client_Disconnect fail, cause is hMonClient==0.");
			return -111;
		}
		
		// The disconnect thread starts only when the connected flag is set. A client that never
		// connected, or whose flag was cleared, gets no native disconnect here.
		if(bIfConnServer)
		{
            //断开连接
			DisConnectSeverByThread();
		}
		return iRet;
	}

	/**
	 * 登录服务器
	 * 
	 * @param PMonClient
	 * @param sUser
	 * @param sPwd
	 * @param sExtra
	 * @return int 1 成功
	 */
	public synchronized int ClientLogin(long PMonClient, String sUser, String sPwd, String sExtra) {

		// Returns -111 without a client, and 1 without a native call when the login flag is
		// already set. A native result of 0 or less is returned unchanged with the flag still
		// false, and any positive result sets the flag and is reported as 1.
		int iRet = 0;
		LogOut.i("NewAllStreamParser", "ClientLogin........");
		
		if(hMonClient==0)
		{
			LogOut.e("NewAllStreamParser", "ClientLogin fail, cause is hMonClient==0.");
			return -111;
		}
		
		// Because the flag is static, a login made through another instance also short-circuits
		// this one, even with different credentials.
		if(bIfLoginServer)
		{
			return 1;
		}
		
		// 登录服务器
		iRet = CLTLogin(hMonClient, sUser, sPwd, sExtra);
	    if(iRet<=0)
	    {
	    	return iRet;
	    }
	    bIfLoginServer = true;
		return 1;
	}
	/**
	 * 登录服务器
	 *
	 * @param PMonClient
	 * @param sExtra
	 * @return int 1 成功
	 */
	public synchronized int ClientLoginEx(long PMonClient, String sUser, String sPwd, String sExtra, TLoginParam tLoginParam,
			TLoginBackParam tLoginBackParam) {

		// Follows the same flow as ClientLogin, with -111 without a client and 1 when already
		// logged in. tLoginParam and tLoginBackParam are passed through to the native call.
		int iRet = 0;
		LogOut.i("NewAllStreamParser", "ClientLoginEx........");

		if(hMonClient==0)
		{
			LogOut.e("NewAllStreamParser", "ClientLoginEx fail, cause is hMonClient==0.");
			return -111;
		}

		if(bIfLoginServer)
		{
			return 1;
		}

		// 登录服务器
		iRet = CLTLoginEx(hMonClient, sUser, sPwd, sExtra, tLoginParam,tLoginBackParam);
		// A failure is logged with the native code, which is returned unchanged, and the login
		// flag stays false.
		if(iRet<=0)
		{
			LogOut.e("NewAllStreamParser", "ClientLoginEx CLTLoginEx fail, iRet is "+iRet);
			return iRet;
		}
        bIfLoginServer=true;
		return 1;
	}
	
	
	public synchronized int ClientLogout(long PMonClient) {

		// Returns -111 without a client, otherwise the native logout result unchanged.
		int iRet = 0;
		LogOut.i("NewAllStreamParser", "ClientLogout........");
		if(hMonClient==0)
		{
			LogOut.e("NewAllStreamParser", "ClientLogout fail, cuase is hMonClient==0.");
			return -111;
		}
	
		// The flag is cleared before the native call, so it reads false even if the logout itself
		// fails.
		bIfLoginServer = false;
		iRet = CLTLogout(hMonClient);
		return iRet;
		
	}
	
	
	public synchronized int ClientGetState(long PMonClient) {

		// Returns -111 without a client.
		int iRet = 0;
		if(hMonClient==0)
		{
			return -111;
		}
		
		// While the connected flag is false this returns 0 without asking the library, so only a
		// connected client's state comes from the native side.
		if(!bIfConnServer)
		{
			return 0;
		}
		// 查询状态
		iRet = GetClientState(hMonClient);
		return iRet;
	}

	public String GetLastError(long PMonClient){
		
		// Returns an empty string, not null, when no client exists.
		String sLastError = "";
		
		if(hMonClient==0)
		{
			return "";
		}
		
		// 查询错误信息
		sLastError = CLTGetLastError(hMonClient);
		return sLastError;
	}
	public int GetLastErrorEx(long PMonClient){

		// Returns -111 without a client, otherwise the native error code.
		int i_iErrorNo = 0;

		if(hMonClient==0)
		{
			return -111;
		}

		// 查询错误码
		i_iErrorNo = CLTGetLastErrorEx(hMonClient);
		return i_iErrorNo;
	}

	public TNewVerInfo ClientGetNewVerInfo(long PMonClient,int iVertype,String sDevid,String sCurVerid) {

		// Returns null without a client. Otherwise a fresh TNewVerInfo is handed to the native
		// query, and whatever the query returns is passed on.
		if(hMonClient==0)
		{
			return null;
		}
		
		
		return GetNewVerInfo(hMonClient,iVertype,sDevid,sCurVerid,new TNewVerInfo());
	}
	
	/**
	 * 根据不同的类型创建访问相应的链表
	 * 
	 * @param PMonClient
	 * @param iQueryType
	 * @return
	 */
	public long ClientListQuery(long PMonClient, int iQueryType) {

		// Returns -111, not 0, without a client. The handle from the query is walked with
		// ClientListMoveFirst and ClientListGetNextNode and freed with ClientList_Release.
		if(hMonClient==0)
		{
			return -111;
		}
		
		return CLTDevListQuery(hMonClient, iQueryType);

	}
	
	/**
	 * 释放链表资源
	 * 
	 * @param PMonClient
	 * @param hQueryList
	 * @return
	 */
	public int ClientList_Release(long PMonClient, long hQueryList) {

		// Returns -111 without a client, otherwise the native release result for the given list
		// handle.
		if(hMonClient==0)
		{
			return -111;
		}
		
		return CLTDevListRelease(hMonClient, hQueryList);

	}
	
	/**
	 * 移动到表头
	 * 
	 * @param PMonClient
	 * @param hQueryList
	 * @return
	 */
	public int ClientListMoveFirst(long PMonClient, long hQueryList) {

		// Rewinds the list so ClientListGetNextNode starts again from the first node; returns -111
		// without a client.
		if(hMonClient==0)
		{
			return -111;
		}
		
		return CLTDevListMoveFirst(hMonClient, hQueryList);

	}
	
	/**
	 * 获取下一个节点信息
	 * 
	 * @param PMonClient
	 * @param hQueryList
	 * @return
	 */
	public TFileListNode ClientListGetNextNode(long PMonClient, long hQueryList) {

		// Returns null without a client.
		if(hMonClient==0)
		{
			return null;
		}
		
		// A new node object is created on every call and replaced by the native return value, so
		// each node the caller keeps is a separate object.
		TFileListNode tFileInfo = new TFileListNode();
		tFileInfo = CLTDevListGetNextDevNode(hMonClient, hQueryList, tFileInfo);
		
		return tFileInfo;

	}
	
	/**
	 * 创建摄像机句柄
	 * 
	 * @param sConnectMode
	 *            连接参数字符串
	 * @return 1 创建成功，0 创建失败，摄像机已存在时返回其句柄
	 */
	public long Create_Camera(String sConnectMode) {
		// Needs a client, returning 0 without one. An existing camera's handle is returned
		// unchanged, while a newly created non-zero camera is reported as 1, so the actual handle
		// must be read from PCamera. For example, the first successful call returns 1 and a second
		// call returns the PCamera value itself.
		if(hMonClient == 0)
		{
			return 0;
		}
		
		if(PCamera!=0)
		{
			return PCamera;
		}

	    // The connect string is parsed by ConnectInfo into vendor, address, port, device, user,
	    // channel and stream fields used below.
	    ConnectInfo connect = ConnectInfo.changetoConnectInfo(sConnectMode);
		LogOut.d("Create_Camera", connect.toString());
		// An empty DevIp or the literal text "null" selects creation by device ID. Any other
		// address selects creation by address and port, and only that path uses DevPort.
		if(TextUtils.isEmpty(connect.DevIp) || "null".equals(connect.DevIp))
		{
			//根据设备ID创建
			PCamera = RTS_CreateCameraOfCloud(connect.VendorId, connect.DevId, connect.DevUserName, connect.DevUserPwd
					, connect.DevChNo, connect.DevStreamNo);
		}
		else
		{
			//根据IP地址创建
			PCamera =  RTS_CreateCameraOfAddr(connect.VendorId, connect.DevIp, connect.DevPort, connect.DevUserName, connect.DevUserPwd
					, connect.DevChNo, connect.DevStreamNo);
		}
		
		LogOut.d("Create_Camera", "CreateCamera SUCCESS, PCamera: " + PCamera);
		
		// A failed create leaves PCamera at 0 and returns 0.
		if (PCamera != 0)
		{
			return 1;
		} 
		
		LogOut.e("NewAllStreamParser", "CreateCamera fail, ret: " + PCamera);
		return PCamera;
		
	}

	/**
	 * 连接摄像机设备
	 * 
	 * @return
	 */
	public int Camera_Connect() {
		
		// Returns -1 when no camera exists.
		if (PCamera != 0) {

			// MD5 mode sets the special client flag and connects. If that returns -102, the flag
			// is reset to 0 and the connect retried once, and a second -102 is returned as is.
			// After a successful first try the special flag stays set.
			if (isMD5) {

				Log.w("Camera_Connect", "客户端启动开启MD5加密");
				CLTSetClientFlag(NPC_D_MON_CLIENT_FLAG_TDKS);
				int nRet= CameraConnect(PCamera);
				// Only -102 triggers the retry; any other result of the first attempt, success or
				// failure, is returned directly.
				if(nRet == -102)
				{	
					CLTSetClientFlag(0);
					nRet= CameraConnect(PCamera);
					if(nRet == -102)
					{
						return -102;
					}
				}
	
				return nRet;

			} else {
				return CameraConnect(PCamera);
			}

		} else {

			return -1;
		}
	}

	/**
	 * 请求打开流
	 * 
	 * @param iChNo
	 *            通道号
	 * @param iStreamNo
	 *            码流
	 * @return 1 请求成功 负值：错误
	 */
	public int Camera_Play(int iChNo, int iStreamNo) {
		// Returns -1 without a camera.
		int iRet = 0;

		if (PCamera != 0) {
			iRet = CameraPlay(PCamera, iChNo, iStreamNo);
			// Normalises the native result so success is always 1 and every failure negative. A
			// native 0 becomes 1, a negative value is kept and a positive value is negated; for
			// example native 3 is returned as -3 and native -5 stays -5.
			if (iRet == 0) {
				iRet = 1;
			} else {
				if (iRet < 0) {
				} else {
					iRet = -iRet;
				}
			}
		} else {
			iRet = -1;
		}

		return iRet;
	}
	/**
	 * 请求播放文件
	 */
	public int Camera_Play(TVideoFile oRecFile, int iPlayMode) {
		// Plays a recorded file with the given play mode; returns -1 without a camera.
		int iRet = 0;
		
		if (PCamera != 0) {
			iRet = CameraPlayFile(PCamera, iPlayMode, oRecFile);
			Log.d("Camera_Play", "Camera_Play ret="+iRet);
			// Same normalisation as the live overload, except that a native 1 also counts as
			// success. A native 0 or 1 gives 1, and 2 gives -2.
			if ((iRet == 0) || (iRet == 1)) {
				iRet = 1;
			} else {
				if (iRet < 0) {
				} else {
					iRet = -iRet;
				}
			}
		} else {
			iRet = -1;
		}

		return iRet;
	}

	/**
	 * 请求控制媒体流，控制单个媒体流的声音和画面
	 * 
	 * @param iMediaType
	 *            媒体类型
	 * @param iControl
	 *            控制方式
	 * @return 1 请求成功 负值：错误
	 */
	public int CameraCtrlol(int iMediaType, int iControl) {
		// Returns -1 without a camera.
		int iRet = 0;
		LogOut.d("CameraCtrlol PCamera: ", String.valueOf(PCamera));
		if (PCamera == 0) {
			return -1;
		} else {
			iRet = CameraCtrlMediaStream(PCamera, iMediaType, iControl);
			// Any negative native result collapses to -2 and any non-negative one to 1, so the
			// specific native error does not reach the caller.
			if (iRet < 0) {
				iRet = -2;
			} else {
				iRet = 1;
			}
		}

		return iRet;
	}
	/**
	 * 录像文件播放控制
	 */
	public int Camera_PlayControl(int iMediaType, int iControl) {
		// The native result is returned unmodified, unlike the normalised Camera_Play results; -1
		// means no camera.
		int iRet = 0;
		
		if (PCamera != 0) {
			iRet =  CameraPlayControl(PCamera,iMediaType, iControl);
		} else {
			iRet = -1;
		}

		
		return iRet;
	}

	

	/**
	 * 获取下一个视频帧
	 * 
	 * @param bFrameDataBuff
	 *            传入缓冲区
	 * @return 帧结构
	 */

	public TSourceFrame GetNextVideoFrame(byte[] bFrameDataBuff) {

		// Passes this parser instance, the caller's buffer and the reusable tempVideoSourceFrame
		// to the native getter. The result is null when there is no camera.
		TSourceFrame sourceFrame = null;
		if (PCamera != 0) {
			sourceFrame = GetNextVideoFrame(this, PCamera, bFrameDataBuff,
					tempVideoSourceFrame);
		}

		return sourceFrame;
	}

	/**
	 * 获取下一个音频帧
	 * 
	 * @param bFrameDataBuff
	 *            传入缓冲区
	 * @return 帧结构
	 */
	public TSourceFrame GetNextAudioFrame(byte[] bFrameDataBuff) {
		// Same as the video getter, but it uses tempAudioSourceFrame and does not pass the parser
		// instance.
		TSourceFrame sourceFrame = null;
		if (PCamera != 0) {
			sourceFrame = GetNextAudioFrame(PCamera, bFrameDataBuff,
					tempAudioSourceFrame);
		}

		return sourceFrame;
	}

	/**
	 * 获取视频队列里剩余帧的数量
	 * 
	 * @return
	 */
	public int GetVideoFrameLeft() {

		// Returns 0 without a camera, the same value as an empty queue.
		if (PCamera != 0) {
			return GetVideoFrameLeft(PCamera);
		}

		return 0;
	}
	/**
	 * 返回摄像机当前状态
	 */
	public int CameraGetState() {

		// -201 marks the missing-camera case here, distinct from the -1 used by the neighbouring
		// camera getters.
		if (PCamera != 0) {
			return CameraGetState(PCamera);
		}

		return -201;
	}
	/**
	 * 取得当前连接中断原因
	 */
	public int CameraGetDisconnectCause() {

		if (PCamera != 0) {
			return CameraGetDisconnectCause(PCamera);
		}

		return -1;
	}
	/**
	 * 返回当前视频请求状态
	 */
	public int CameraGetPlayState() {

		if (PCamera != 0) {
			return CameraGetPlayState(PCamera);
		}

		return -1;
	}
	/**
	 * 启动实时报警信息获取模式,以供客户端及时获取报警信息
	 */
	public int CameraStartGetAlarmInfo() {

		if (PCamera != 0) {
			return CameraStartGetAlarmInfo(PCamera);
		}

		return -1;
	}
	/**
	 * 停止实时报警信息获取模式
	 */
	public int CameraStopGetAlarmInfo() {

		if (PCamera != 0) {
			return CameraStopGetAlarmInfo(PCamera);
		}

		return -1;
	}

	/**
	 * 获取最新的一条报警信息缓冲
	 */
	public TAlarmFrame CameraGetAlarmInfo() {

		// Returns null without a camera. Otherwise tempAlarmFrame is handed to the native getter,
		// so callers may receive the same object on successive calls. CameraStartGetAlarmInfo and
		// CameraStopGetAlarmInfo above bracket this mode.
		if (PCamera != 0) {
			return CameraGetAlarmInfo(PCamera, tempAlarmFrame);
		}

		return null;
	}
	/**
	 * 停止获取媒体数据
	 * 
	 * @return
	 */
	public int Camera_Stop() {

		// Returns -1 without a camera. PCamera stays set, so a later create call returns this same
		// camera until a destroy clears it.
		if (PCamera != 0) {
			Log.d("Camera_Stop", "Camera_Stop ");
			return CameraStop(PCamera);
		}

		return -1;
	}
	/**
	 * 断开连接
	 * 
	 * @return
	 */
	public int Camera_Disconnect() {

		// Like Camera_Stop, this returns -1 without a camera and leaves PCamera set. Only
		// DestroyCamera, TestDestroyCamera or RTS_DestroyCamera clear it.
		if (PCamera != 0) {
			Log.d("Camera_Disconnect", "Camera_Disconnect ");
			return CameraDisconnect(PCamera);
		}

		return -1;

	}
	
	/**
	 * 云台控制
	 * 
	 * @param nPTZCMD
	 * @param nPTZSpeed
	 * @param pram3
	 * @param pram4
	 * @return -1 未创建摄像机，其余为底层返回值
	 */
	public int Camera_PtzControl(int nPTZCMD, int nPTZSpeed, int pram3,
			int pram4) {

		// Command, speed and both extra parameters go to the library unchanged. Only the
		// missing-camera case, -1, is decided here.
		int iRet = 0;

		if (PCamera != 0) {
			iRet =  CameraPtzControl(PCamera, nPTZCMD, nPTZSpeed, pram3,pram4);
		} else {
			iRet = -1;
		}

		return iRet;

	}

    /**
     * 录像控制
     */
	
	public int Camrea_PlayBackSpeedControl(int ActionIndex, int value)
	{
		// -1 both without a camera and as the initial value; otherwise the native result is
		// returned unchanged.
		int iRet = -1;
		
		if (PCamera != 0) {
			iRet =  CameraPlayBackSpeedControl(PCamera, ActionIndex, value);
		} else {
			iRet = -1;
		}
		
		return iRet;
	}

	
	/**
	 * 启动本地录像搜索
	 * 
	 * @param oStarTime
	 * @param oStopTime
	 * @param iChNo
	 * @return
	 */
	public long Camera_SearchRecFile(Date_Time oStarTime, Date_Time oStopTime,
			int iChNo) {

		// -1 without a camera. The handle is used with Camera_SearchMoveFirst,
		// Camera_GetNextRecFile and Camera_SearchRelease, each of which rejects a 0 handle.
		long lSearchHandle = 0;
		if (PCamera != 0) {
			lSearchHandle = CameraSearchRecFile(PCamera, oStarTime, oStopTime,
					iChNo);
		} else {
			lSearchHandle = -1;
		}

		return lSearchHandle;

	}

	/**
	 * 移动到表头
	 * 
	 * @return
	 */
	public int Camera_SearchMoveFirst(long lSearchHandle) {

		// Needs both a camera and a non-zero search handle, otherwise -1.
		if (PCamera != 0 && lSearchHandle != 0) {
			return CameraSearchMoveFirst(PCamera, lSearchHandle);
		} else {
			return -1;
		}

	}

	/**
	 * 结束本地录像搜索
	 * 
	 * @return
	 */
	public int Camera_SearchRelease(long lSearchHandle) {

		if (PCamera != 0 && lSearchHandle != 0) {
			return CameraSearchRelease(PCamera, lSearchHandle);
		} else {
			return -1;
		}

	}

	/**
	 * 释放表资源
	 * 
	 * @param lSearchHandle
	 */
	public void Camera_ReleaseList(long lSearchHandle) {

		// This method, Camera_MoveFirst and Camera_QueryNodeNum work on the list handle alone,
		// with no camera or zero check. They still run after PCamera is cleared.
		CameraReleaseList(lSearchHandle);

	}

	/**
	 * 移动到表头
	 * 
	 * @param lSearchHandle
	 */
	public void Camera_MoveFirst(long lSearchHandle) {

		CameraListMoveFirst(lSearchHandle);

	}

	/**
	 * 获得节点数量
	 * 
	 * @param lSearchHandle
	 * @return
	 */
	public int Camera_QueryNodeNum(long lSearchHandle) {

		// Node count of the list as reported natively; a 0 handle is passed through unchecked.
		int iNodeNum = 0;
		iNodeNum = CameraListQueryNodeNum(lSearchHandle);
		return iNodeNum;

	}

	/**
	 * Returns 0 without a camera. The handle is walked with Camera_GetNextMp3FileInfo.
	 */
	public long Camera_QueryMp3FileList() {

		if(PCamera == 0)
		{
			return 0;
		}

		long hMp3FileList = 0;
		hMp3FileList = CameraCallCustomFuncQueryMp3FileList(PCamera);
		return hMp3FileList;

	}

	/**
	 * The local variable shadows the field of the same name. The field, reached through
	 * this.tMp3FileInfo, is what the native getter receives, and the native return value is what
	 * comes back.
	 */
	public TMp3FileInfo Camera_GetNextMp3FileInfo(long hMp3FileList) {
		TMp3FileInfo tMp3FileInfo = null;
		if (hMp3FileList != 0) {
			// A 0 list handle gives null without a native call.
			tMp3FileInfo = CameraListQueryNextNode(hMp3FileList, this.tMp3FileInfo);
		} else {
			return null;
		}
		return tMp3FileInfo;
	}

	public int Camera_DeleteMp3File(String sFileName) {

		// Without a camera this returns 1 and skips the library. The other MP3 helpers returning
		// int below also use 1 for that case.
		if(PCamera == 0)
		{
			return 1;
		}
		
		int iRet = 0;
		iRet = CameraCallCustomFuncDeleteMp3File(PCamera, sFileName);
		return iRet;

	}

	public int Camera_StartPlayMp3File(String sFileName) {
		if(PCamera == 0)
		{
			return 1;
		}
		
		int iRet = 0;
		iRet = CameraCallCustomFuncStartPlayMp3File(PCamera, sFileName);
		return iRet;

	}

	public int Camera_StopPlayMp3File(String sFileName) {
		if(PCamera == 0)
		{
			return 1;
		}

		int iRet = 0;
		iRet = CameraCallCustomFuncStopPlayMp3File(PCamera, sFileName);
		return iRet;

	}

	public int Camera_Mp3File_CtrlVolume(String sFileName, int iVolume) {
		if(PCamera == 0)
		{
			return 1;
		}
		
		int iRet = 0;
		iRet = CameraCallCustomFuncCtrlVolume(PCamera, sFileName, iVolume);
		return iRet;

	}
	
	/**
	 * Returns null without a camera. Otherwise the caller's TUpMp3Info is handed to the native
	 * start call and replaced by its return value.
	 */
	public TUpMp3Info Camera_Mp3File_StartUploadMp3File(String sLocalFileName,
			int iTargetChNo, TUpMp3Info tUpMp3FileBack) {

		if(PCamera == 0)
		{
			return null;
		}

	
		tUpMp3FileBack = CameraStartUploadMp3File(PCamera, sLocalFileName,
				iTargetChNo, tUpMp3FileBack);
		return tUpMp3FileBack;
	}

	public int Camera_Mp3File_StopUploadMp3File(int iChNo) {
		if(PCamera == 0)
		{
			return 1;
		}
		int iRet = 0;
		iRet = CameraStopUploadMp3File(PCamera, iChNo);
		return iRet;

	}

	/**
	 * The file id, data and data id pass through unchanged; 1 without a camera.
	 */
	public int Camera_Mp3File_UploadFileData(int iFileId, byte[] bySndData,
			int iDataId) {

		if(PCamera == 0)
		{
			return 1;
		}

		int iRet = 0;
		iRet = CameraUploadFileData(PCamera, iFileId, bySndData, iDataId);
		return iRet;

	}

	/**
	 * These three file-order helpers call the library directly, with no client or camera check.
	 */
	public byte[] Client_SFIGetOpFileOrder(TFileOpOrder tOpFileOrder,
			int iDataId) {

		return SFIGetOpFileOrder(tOpFileOrder, iDataId);
	}

    public int Client_SFIReturnReadFileResp(int  seq,  int ret,  String sMd5,
            byte[] bySndData, int iDataSize)
    {
        return SFIReturnReadFileResp(seq,ret,sMd5,bySndData,iDataSize);
    }
    
    public int Client_SFIReturnWriteFileResp(int  seq,  int ret,  String sMd5)
    {
        return SFIReturnWriteFileResp(seq,ret,sMd5);
    }
	
	public int Client_AddFileFoldNode(long PMonClient, TFileListNode ptDownNode,
			String sFileDirName) {
		 
		// Returns -1 without a client. The node is added with type 0, subtype 1, id 1008 and empty
		// address and port. Only whether the native call returns a node id decides the result:
		// null gives -1 and anything else 1.
		int iRet = 1;
		
		if(hMonClient == 0)
		{
			return -1;
		}
		
		// tDownNode is the parent and sFileDirName becomes the new node's name.
		String sNodeId = CLTAddDevNode(hMonClient, ptDownNode, 0, sFileDirName,
				1, 1008, "", "", 0);
		if (sNodeId == null)
			iRet = -1;
		
		return iRet;

	}
	
	public String Client_AddDevNode(long PMonClient, TFileListNode ptFileId,int iNodeType, String sNodeName,
			String sDevId, String pUserId,int iChNo) {

		// Returns null without a client. Uses the same fixed subtype 1 and id 1008 as
		// Client_AddFileFoldNode, with sDevId, pUserId and iChNo as the last three native
		// arguments.
		String sCreateNode = null;
		if(hMonClient!=0)
		       sCreateNode = CLTAddDevNode(hMonClient, ptFileId, iNodeType, sNodeName,
		    		   1, 1008,sDevId, pUserId,iChNo);
		
		return sCreateNode;

	}


	public String Client_AddDevNodeEx(long PMonClient,
			TFileListNode ptFatherDevNode, int iNodeType, String sNodeName,
			int iNodeSubType, int iNodeId, String sDevAddr, String sDevPort,
			String sDevID, int iUseTcp, int iChNo) {

		// Returns null without a client, otherwise the new node id from the library.
		String sCreateNode = null;
		if(hMonClient!=0)
			sCreateNode = CLTAddDevNodeEx(hMonClient, ptFatherDevNode, iNodeType, sNodeName, iNodeSubType, iNodeId, sDevAddr, sDevPort, sDevID, iUseTcp, iChNo);
		return sCreateNode;
	}

	public String Client_AddDevNodeExEx(long PMonClient,
			TFileListNode ptFatherDevNode, int iNodeType, String sNodeName,
			int iNodeSubType, int iNodeId, String sCid,
			String sBid, int iVendorID, String sDevAddr, String sDevPort, int iUseTcp,
			int iConnType, int iChNo ) {

		// Returns null without a client. All node attributes, including vendor id and connection
		// type, are passed through unchanged.
		String sCreateNode = null;
		if(hMonClient!=0)
			sCreateNode = CLTAddDevNodeExEx(hMonClient, ptFatherDevNode, iNodeType, sNodeName, iNodeSubType, iNodeId, sCid, sBid,iVendorID,sDevAddr,sDevPort, iUseTcp, iConnType, iChNo);
		return sCreateNode;
	}
	
	public int Client_ModifyUserPwd(long PMonClient, String sUser, String sOldPwd,
			String sNewPwd) {

		// Without a client this wrapper, and the node-name, delete and message wrappers below,
		// return -1 or null and skip the library.
		int iModifyRet = -1;
		if(hMonClient!=0)
			iModifyRet = CLTModifyUserPwd(hMonClient, sUser, sOldPwd, sNewPwd);

		return iModifyRet;
		
	}

	public int Client_ModifyNodeName(long PMonClient, TFileListNode ptModifyNode,
			String sNewName) {

		int iModifyRet = -1;
		if(hMonClient!=0)
			iModifyRet = CLTModifyNodeName(hMonClient, ptModifyNode, sNewName);

		return iModifyRet;
		
	}
	
	public int Client_DelDevNode(long PMonClient, TFileListNode ptFileInfo) {

		int iDel = -1;
		if(hMonClient!=0)
			iDel = CLTDelDevNode(hMonClient, ptFileInfo);

		return iDel;
		
	}

	public String Client_GetMessage(long PMonClient, int iSystemId) {

		String sGetMsg = null;
		if(hMonClient!=0)
			sGetMsg = CLTGetMessage(hMonClient, iSystemId);

		return sGetMsg;
	}
	/**
	 * 请求发送安全验证码
	 * */
	public int Client_RequestSendSecurityCode(long SendSecurityCodeHandle,
			String sEmailAddr) {

		// The request goes through the shared hMonClient, not the handle argument; -1 without a
		// client.
		int iRet = -1;

		if(hMonClient!=0)
		iRet = CLTRequestSendSecurityCode(hMonClient, sEmailAddr);
		return iRet;

	}
	

	/**
	 * 使用安全验证码注册新用户
	 * */
	public int Client_RegisterBySecurityCode(
			long RegisterBySecurityCodeHandle, String sTel,
			String sDevId,String sUser,int iFlag, String sSecurityCode) {

		// As above, the shared handle is used instead of the argument, and -1 means no client.
		int iRet = -1;
		if(hMonClient!=0)
		iRet = CLTRegisterBySecurityCode(hMonClient, sTel, sDevId,sUser,iFlag,
				sSecurityCode);
		return iRet;

	}
	
	/**
	 * 获取下一个录像文件
	 * 
	 * @param hQueryList
	 * @return
	 */
	public TVideoFile Camera_GetNextRecFile(long hQueryList)
	{
		// A fresh TVideoFile is used per call. The result is null both at the end of the list and
		// when the camera or list handle is 0, and only the log tells these cases apart.
		TVideoFile ptRecFile = null;
		if (PCamera != 0 && hQueryList!=0) {
			ptRecFile = CameraGetNextRecFile(PCamera, hQueryList,new TVideoFile());
			if(ptRecFile!=null)
			{
				LogOut.d("GetNextRecFile", "Camera_GetNextRecFile:"+ptRecFile.toString()); 
			}
			else
			{
				LogOut.d("GetNextRecFile", "GetNextRecFile:结束"); 
			}
		}
		else
		{
			LogOut.d("GetNextRecFile", "PCamera != 0 && hQueryList != 0"); 
		}

		return ptRecFile;
	}

	/**
	 * 开启语音对讲
	 * @param iCodecId
	 * @param iCodecSrc
	 * @param iChl
	 * @return
	 */
	public int Camera_StartTalk(int iCodecId, int iCodecSrc,int iChl)
	{
		// Returns -1 without a camera. The codec id, codec source and channel pass through
		// unchanged.
		if(PCamera != 0)
		{
			return CameraStartTalk(PCamera, iCodecId, iCodecSrc,iChl);
		}
		return -1;
	}
	
	/**
	 * 停止语音对话
	 * @return
	 */
	public int Camera_StopTalk()
	{
		if(PCamera != 0)
		{
			return CameraStopTalk(PCamera);
		}
		return -1;
	}
	
	/**
	 * 发送语音数据
	 * @param VocData
	 * @param iLen
	 * @return
	 */
	public int Camera_SendVocData(byte[] VocData,int iLen,int iTalkChl)
	{
		// iLen is passed separately from the array, so the library takes whatever length the
		// caller states.
		if(PCamera != 0)
		{
			return CameraSendVocData(PCamera, VocData, iLen, iTalkChl);
		}
		return -1;
	}
	
	/**
	 * 销毁摄像机
	 * 
	 * @return
	 */
	public int DestroyCamera(long PMonClient) {
		// Returns 0 whenever a camera handle was set, whatever RTS_DestroyCamera reports, and -102
		// when none was. PMonClient is not consulted, and PCamera is cleared here as well.
		int iRet = 1;

		if (PCamera != 0) {
			RTS_DestroyCamera();
			PCamera = 0;
			iRet = 0;
		} else {
			iRet = -102;
		}

		return iRet;
	}
	
	public int TestDestroyCamera(long PMonClient) {
		int iRet = 1;

		// Unlike DestroyCamera, this uses the PMonClient argument and needs it non-zero as well as
		// a camera, otherwise -102.
		if (PCamera != 0 && PMonClient != 0) {
			TestDestroyCamera(PMonClient, PCamera);
			PCamera = 0;
			iRet = 0;
		} else {
			iRet = -102;
		}

		return iRet;
	}

	public int Stream_CameraPlayTimeFile(TRecFileInfo recFile,
			TDateTime stBeginTime, TDateTime stEndTime, int iPlayType) {
		
		// Returns -111 without a camera. This method and the download methods below pass their
		// arguments straight to the library; stop, state, percent and frame each take the download
		// id.
		int iRet = -111;
		if (PCamera != 0)
			iRet = CameraPlayTimeFile(PCamera, recFile, stBeginTime, stEndTime,
					iPlayType);

		return iRet;
	}

	public int Stream_CameraRecFileStartDown(String sRemoteDownPath,
			int iDataId, TDateTime day_Start, TDateTime day_End) {
		int iRet = -111;

		if (PCamera != 0)
			iRet = CameraRecFileStartDown(PCamera, sRemoteDownPath, iDataId,
					day_Start, day_End);

		return iRet;
	}

	public int Stream_CameraRecFileStopDown(int DownId) {
		
		int iRet = -111;

		if (PCamera != 0)
			iRet = CameraRecFileStopDown(PCamera, DownId);

		return iRet;
	}

	public int Stream_CameraRecFileQueryState(int DownId) {

		int iRet = -111;

		if (PCamera != 0)
			iRet = CameraRecFileQueryState(PCamera, DownId);

		return iRet;
	}

	public int Stream_CameraRecFileGetPercent(int DownId) {
		
		int iRet = -111;

		if (PCamera != 0)
			iRet = CameraRecFileGetPercent(PCamera, DownId);

		return iRet;
	}
	
	public byte[] Stream_CameraRecFileGetFrame(int DownId,int FrameId,
			TMediaFrameInfo FrameInfo ) {

		// Returns null without a camera. FrameInfo is passed through to the native frame call
		// together with the download and frame ids.
		byte[] DataBuf = null;

		if (PCamera != 0)
			DataBuf = CameraRecFileGetFrame(PCamera, DownId, FrameId, FrameInfo);

		return DataBuf;
	}
	
	/* ----------------------- 委托 ---------------------------- */
	
	public int EMPDevEmpower(long PMonClient, String sConnectId,
			String sMainUserId, String sLinkManUserId) {

		// Returns -1 without a client. This wrapper and the two that follow pass the connect id
		// and user ids to the library unchanged.
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTEMPDevEmpower(hMonClient, sConnectId, sMainUserId,
					sLinkManUserId);
		return iRet;

	}
	
	public int CancelDevEmpower(long PMonClient, String sConnectId,
			String sMainUserId) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTCancelDevEmpower(hMonClient, sConnectId, sMainUserId);
		return iRet;
	}
	
	public int QueryDevAccepterUserList(long PMonClient, String sDid) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTQueryDevAccepterUserList(hMonClient, sDid);
		return iRet;

	}
	
	/**
	 * No client or list handle is involved; the index selects an entry, and the reusable
	 * tempAccepterUser is the fill target.
	 */
	public TAccepterUser GetAccepterUserByIndex(int iNum) {

		return CLTGetAccepterUserByIndex(iNum, tempAccepterUser);

	}
	
	/**
	 * Takes no handle and calls the library even without a client.
	 */
	public int ReleaseDevAccepterUserList() {

		int iRet = -1;
		iRet = CLTReleaseDevAccepterUserList();
		return iRet;

	}
	
	/**
	 * Returns null without a client.
	 */
	public String QueryDevEmpowerUserId(long PMonClient, String sConnectId) {

		String sUserId = null;
		if(hMonClient!=0)
			sUserId = CLTQueryDevEmpowerUserId(hMonClient, sConnectId);

		return sUserId;
		
	}
	
	/* ----------------------- 协同 ---------------------------- */
	public int CoordinateSetDevCoor(long PMonClient, String sMainUserId,
			int iLinkId, int iChNo) {

		// Returns -1 without a client. This wrapper and the coordination and arming wrappers below
		// pass their strings and numbers through unchanged.
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTCoordinateSetDevCoor(hMonClient, sMainUserId, iLinkId,
					iChNo);
		return iRet;
	}
	
	public int CoordinateDelDevCoor(long PMonClient, String sMainUserId) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTCoordinateDelDevCoor(hMonClient, sMainUserId);
		return iRet;
	}

	/* ----------------------- 布撤防 ---------------------------- */
	public int ARMSetAlarm(long PMonClient, String sRuleData, String sAlarmCond) {

		// Returns -1 without a client. The Ex variant differs only in passing sAlarmValue as an
		// extra argument.
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMSetAlarm(hMonClient, sRuleData, sAlarmCond);
		return iRet;
	}
	
	public int ARMSetAlarmEx(long PMonClient, String sRuleData, String sAlarmCond,String sAlarmValue) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMSetAlarmEx(hMonClient, sRuleData, sAlarmCond,sAlarmValue);
		return iRet;
	}
	
	public int ARMCancelAlarm(long PMonClient, String sRuleData) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMCancelAlarm(hMonClient, sRuleData);
		return iRet;
	}
	
	public int ARMSetNotifyParam(long PMonClient, String sRuleData,
			int iNotifyType, String sTargetAddr) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMSetNotifyParam(hMonClient, sRuleData, iNotifyType,
					sTargetAddr);

		return iRet;
	}
	
	public int CancelNotifyParam(long PMonClient, String sRuleData,
			int iNotifyType, String sTargetAddr) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMCancelNotifyParam(hMonClient, sRuleData, iNotifyType,
					sTargetAddr);

		return iRet;
	}
	
	/* ----------------------- 布撤防高级控制--------------------------- */
	public TAlarmSetInfor Client_QueryArmInfo(long PMonClient, String sDID) {

		// Returns null without a client. A fresh TAlarmSetInfor is the fill target, and the native
		// return value is passed on.
		TAlarmSetInfor tAlarmSetInfor = null;
		if(hMonClient!=0)
			tAlarmSetInfor = CLTARMArmQueryArmInfo(hMonClient, sDID,
					new TAlarmSetInfor());
		
		return tAlarmSetInfor;

	}

	public int Client_ARMSetAlarmAction(long PMonClient, String sRuleData,
			int iType, int iEnable, int iDelayCancel, int iDelayComfirm,
			int iManualClear) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMSetAlarmAction(hMonClient, sRuleData, iType, iEnable,
					iDelayCancel, iDelayComfirm, iManualClear);

		return iRet;
	}
	
	public int Client_ARMCancelAlarmAction(long PMonClient, String sRuleData,
			int iType) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTARMCancelAlarmAction(hMonClient, sRuleData, iType);

		return iRet;
	}

	/* ----------------------- 用户 ---------------------------- */
	public int Client_GetPushMsg(long PMonClient, int iPushType) {
		
		// Unlike its neighbours, this checks and uses the PMonClient argument rather than the
		// shared handle, returning -100 when it is 0.
		if(PMonClient == 0){
			LogOut.e("Client_GetPushMsg", "NewAllStreamParser Client_GetPushMsg PMonClient<=0."
					+PMonClient);
			return -100;
		}
		int iRet = CLTGetPushMsg(PMonClient, iPushType);
		// Every negative native result collapses to -101, and a non-negative one is returned
		// unchanged.
		if(iRet < 0)
			return -101;
		return iRet;

	}

	public TAlarmPushInfor Client_GetPushAlarmInfo(long PMonClient) {

		// The native getter takes no client handle; hMonClient is only checked for non-zero. A
		// fresh object is filled per call.
		TAlarmPushInfor tPushAlarmMsg = null;
		if(hMonClient!=0)
			tPushAlarmMsg = CLTGetPushAlarmInfo(new TAlarmPushInfor());
		return tPushAlarmMsg;

	}
	
	/**
	 * Same pattern as the push-alarm getter: the shared handle is only checked, and a fresh node
	 * is the target.
	 */
	public TFileListNode Client_GetModifyNode(long PMonClient) {

		TFileListNode tModifyNode = null;
		if(hMonClient!=0)
			tModifyNode = CLTGetModifyNode(new TFileListNode());
		return tModifyNode;

	}
	
	/**
	 * Returns -1 without a client. This wrapper and the two pop-check wrappers below otherwise
	 * return the native result.
	 */
	public int Client_ForgetPwd(long PMonClient, String sDevId) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTForgetPwd(hMonClient, sDevId);
		
		return iRet;
	}
	
	public int Client_CheckGlobalPop(long PMonClient, int iPopType) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTCheckGlobalPop(hMonClient, iPopType);
		
		return iRet;
	}
	
	public int Client_CheckDevPop(long PMonClient, TFileListNode tModifyNode,
			int iPopType) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTCheckDevPop(hMonClient, tModifyNode, iPopType);
		
		return iRet;
	}
	
	
	public int Client_RegisterAccountByNoActive(long PMonClient, String sDevId,
			int iDevType, String sDevuser, String sDevPwd,
			String sSafeEmailAddr, String sLocalIpAddr, String sDevIpAddr) {

		// Returns -1 without a client. The V2 variant below adds only the invitation code.
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTRegisterAccountByNoActive(hMonClient, sDevId, iDevType,
					sDevuser, sDevPwd, sSafeEmailAddr, sLocalIpAddr, sDevIpAddr);

		return iRet;
	}
	
	public int Client_RegisterAccountByNoActiveV2(long PMonClient, String sDevId,
			int iDevType, String sDevuser, String sDevPwd,
			String sSafeEmailAddr, String sLocalIpAddr, String sDevIpAddr,
			String sInvitationCode) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTRegisterAccountByNoActiveV2(hMonClient, sDevId, iDevType,
					sDevuser, sDevPwd, sSafeEmailAddr, sLocalIpAddr, sDevIpAddr, sInvitationCode);
		
		return iRet;
	}

	public String Client_QueryRegEmail(long PMonClient, String sDevId) {

		// Returns an empty string, not null, without a client. The native call may still return
		// null.
		String sResetEmail = "";
		if(hMonClient!=0)
			sResetEmail = CLTQueryRegEmail(hMonClient, sDevId);

		return sResetEmail;
	}

	public int Client_SendResetPasswordEmail(long PMonClient, String sDevId) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTSendResetPasswordEmail(hMonClient, sDevId);

		return iRet;
	}
	
	/**
	 * Needs no client. Polls the device table every 2 s, up to iTimeout/2 times and at least once,
	 * and returns as soon as the count is positive. The search handle stays in PSearchClient for
	 * Client_SearchDevByIndex and Client_StopSearchDev.
	 */
	public int Client_StartSearchDev(int iTimeout)
	{
		int iSearchNum = 0;
		// For example, iTimeout 7 gives 3 polls, about 6 s, and iTimeout 1 or less gives one poll.
		int iAddNum = iTimeout /2;
		if(iAddNum <=0)
			iAddNum = 1;
		
		PSearchClient = CLTStartSearchDev();
		LogOut.i("CLTStartSearchDev", "CLTStartSearchDev :"+ PSearchClient);
		if(PSearchClient!=0)
		{
			for(int i=0;i<iAddNum;i++)
			{
				try{
					Thread.sleep(2000);
					iSearchNum = CLTGetSearchDevTable(PSearchClient);
					if(iSearchNum>0)
					{
						return iSearchNum;
					}
				}catch (Exception e)
				{
					// An interrupt or any other exception is printed, and the loop moves on to the
					// next poll.
					e.printStackTrace();
				}
			}
			
			// After the loop, one more count is taken and returned whatever its value, so 0 or a
			// negative native value can reach the caller. -1 means the search could not start.
			return CLTGetSearchDevTable(PSearchClient);
		}
		return -1;
	}
	
	/**
	 * Uses the same polling as the timed overload with a fixed 8 rounds, about 16 s. It needs a
	 * client and returns -2 without one.
	 */
	public int Client_StartSearchDevEx()
	{
		int iSearchNum = 0;
		int iAddNum = 8 ;
		if(hMonClient == 0)
		{
			return -2;
		}
		PSearchClient = CLTStartSearchDevEx(hMonClient);
		// Only a positive search handle counts as started here, while the other search starters
		// accept any non-zero handle.
		if(PSearchClient > 0)
		{
			for(int i=0;i<iAddNum;i++)
			{
				try{
					Thread.sleep(2000);
					iSearchNum = CLTGetSearchDevTable(PSearchClient);
					if(iSearchNum>0)
					{
						return iSearchNum;
					}
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return CLTGetSearchDevTable(PSearchClient);
		}
		return -1;
	}

	/**
	 * Starts the client-bound search without waiting. It returns -2 without a client, 1 once a
	 * non-zero handle exists and -1 otherwise; the count is read later with
	 * Client_GetSearchDevTable.
	 */
	public int Client_StartSearchDev() {
	    
	    if(hMonClient == 0)
	    {
	    	return -2;
	    }
	    
	    PSearchClient = CLTStartSearchDevEx(hMonClient);
	    if(PSearchClient != 0)
	    {
	    	return 1;
	    }
	    
	    return -1;
	}
	
	/**
	 * Returns -1 when no search has been started, otherwise the current native count.
	 */
	public int Client_GetSearchDevTable() {

		int iNodeCount=0;
		if(PSearchClient != 0)
			iNodeCount = CLTGetSearchDevTable(PSearchClient);
		else
			iNodeCount = -1;
		
		return iNodeCount ;
	}

	/**
	 * No handle or count check is made; the index goes straight to the library with a fresh
	 * TSearchDev.
	 */
	public TSearchDev Client_SearchDevByIndex(int iNum) {

		return CLTSearchDevByIndex(iNum,new TSearchDev());

	}

	/**
	 * Returns -1 when no search handle exists. PSearchClient keeps its value after stopping.
	 */
	public int Client_StopSearchDev() {

		int iRet = -1;
		if(PSearchClient != 0)
			iRet = CLTStopSearchDev(PSearchClient);
		return iRet;

	}
	
	/**
	 * This wrapper and the DHCP, password and name changes below call the library directly, with
	 * no client check, selecting local handling through iLocalDevMode.
	 */
	public int Client_ModifyDevIpaddr(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, String sNewIpAddr, String sNewCover, String sNewGate) {

		return CLTModifyDevIpaddr(iLocalDevMode, sDevId, sDevIpAddr, sDevVerify, sNewIpAddr, sNewCover,sNewGate);

	}
	
	public int Client_EnableDevDhcp(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, int iEnable) {

		return CLTEnableDevDhcp(iLocalDevMode, sDevId, sDevIpAddr, sDevVerify,iEnable);

	}
	/**
	 * 修改设备密码
	 */
	public int Client_ModifyDevPwd(int iLocalDevMode, String sDevId,String sDevCurPwd,String sDevVerify,String sNewPwd)
	{
		return CLTModifyDevPwd(iLocalDevMode, sDevId, sDevCurPwd, sDevVerify, sNewPwd);
	}
	
	public int Client_ModifyDevName(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, String sNewName) {

		return CLTModifyDevName(iLocalDevMode, sDevId, sDevIpAddr, sDevVerify,sNewName);

	}
	
	/**
	 * Passes the shared handle without checking it, so with no client a 0 handle reaches the
	 * library.
	 */
	public int Client_GetQueryMnVendor(long PMonClient) {

		return CLTGetQueryMnVendor(hMonClient);

	}

	/**
	 * Reads vendor entry iNum into the reusable tempVendor.
	 */
	public TVendor Client_GetMnVendor(int iNum) {

		TVendor tVendorInfo = null;

		tVendorInfo = CLTGetMnVendor(iNum,tempVendor);
		return tVendorInfo;

	}
	
	public TDevNodeInfor Client_QueryDevNodeInfo(long PMonClient,
			TFileListNode ptFatherDevNode) {

		// Returns null without a client. A fresh TDevNodeInfor is the fill target for the parent
		// node given.
		TDevNodeInfor tDevNodeInfor = null;
		if(hMonClient!=0)
			tDevNodeInfor = CLTQueryDevNodeInfo(hMonClient, ptFatherDevNode,
					new TDevNodeInfor());

		return tDevNodeInfor;

	}
	
	public int Client_ModifyDevNodeInfo(long PMonClient,
			TFileListNode ptUpdataNode, TDevNodeInfor ptDevNodeInfor) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTModifyDevNodeInfo(hMonClient, ptUpdataNode,
					ptDevNodeInfor);
		return iRet;

	}
	
	/**
	 * Unlike the local-mode overload above, this one goes through the client and returns -1
	 * without it.
	 */
	public int Client_ModifyDevPwd(long PMonClient,String sDevId,String sDevCurPwd,String sDevNewPwd)
	{
		int iRet = -1;
		if(hMonClient!=0)
		    iRet = CLTModifyDevPwd(hMonClient, sDevId, sDevCurPwd, sDevNewPwd);
		
		return iRet;
	}

	/**
	 * Returns -1 without a client. This wrapper and the device add and modify wrappers below pass
	 * every field through unchanged.
	 */
	public int Client_AddP2pCloudDev(long PMonClient, TFileListNode ptDevGroupId,String sCid,String sDevName,String sDevVerifyMode,String sDevUserPwd,
			int iAutoConn,int iChs)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAddP2pCloudDev(hMonClient, ptDevGroupId,sCid,sDevName,sDevVerifyMode,sDevUserPwd,iAutoConn,iChs);
		
		return iRet;
	}

	public int Client_AddP2pCloudCamera(long PMonClient,
			TFileListNode ptDevGroupId, String sDevName, String sCid,
			String sBid, String sCameraUserPwd, int iAutoConn, int iDeviceChNo) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAddP2pCloudCamera(hMonClient, ptDevGroupId, sDevName,
					sCid, sBid, sCameraUserPwd, iAutoConn, iDeviceChNo);

		return iRet;
	}
	
	
	public int Client_AddDirectDev(long PMonClient,TFileListNode ptDevGroupId,String sDevName,int iDevPort,String sCid,int iUsedp2pLookDev,String sDevUserPwd,
			String sDevVerifyMode,int iAutoConn,int iChs)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAddDirectDev(hMonClient, ptDevGroupId,sDevName,iDevPort,sCid,iUsedp2pLookDev,sDevUserPwd,sDevVerifyMode,iAutoConn,iChs);
		
		return iRet;
	}
	
	public int Client_AddDirectCamera(long PMonClient,TFileListNode ptDevGroupId,String sDevName,int iDevPort, String sDevCid,int isUse_P2PLookCamera,
			String sCameraUserPwd,String sServiceUrl,int iAutoConn,int iDeviceChNo)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAddDirectCamera(hMonClient, ptDevGroupId,sDevName,iDevPort,sDevCid,isUse_P2PLookCamera,sCameraUserPwd,sServiceUrl,iAutoConn,iDeviceChNo);
		
		return iRet;
	}
	
	public int Client_ModifyDirectCamera(long PMonClient,TFileListNode ptCameraId,String sDevName,int iDevPort,String sDevCid,int isUse_P2PLookCamera,
			String sCameraUserPwd,String sServiceUrl,int iAutoConn,int iDeviceChNo,int iConnectType)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTModifyDirectCamera(hMonClient, ptCameraId,sDevName,iDevPort,sDevCid,isUse_P2PLookCamera,sCameraUserPwd,sServiceUrl,iAutoConn,iDeviceChNo,iConnectType);
				
		return iRet;
	}
	
	public int Client_ModifyDirectDev(long PMonClient,TFileListNode ptCameraId,String sDevName,int iDevPort,String sDevCid,int isUse_P2PLookDev,
			String sDevUserPwd,String sServiceUrl,int iAutoConn,int iDeviceChNo)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTModifyDirectDev(hMonClient, ptCameraId,sDevName,iDevPort,sDevCid,isUse_P2PLookDev,sDevUserPwd,sServiceUrl,iAutoConn,iDeviceChNo);
				
		return iRet;
	}
	
	public int Client_ModifyP2pCloudDev(long PMonClient, TFileListNode ptDevId, String sDevName,String sCid,
			String sDevVerifyMode,String sDevUserPwd,int iAutoConn,int iDeviceChNo)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTModifyP2pCloudDev(hMonClient, ptDevId,sDevName,sCid,sDevVerifyMode,sDevUserPwd,iAutoConn,iDeviceChNo);
		
		return iRet;
	}
	
	public int Client_ModifyP2pCloudCamera(long PMonClient,TFileListNode ptCameraId,String sDevName,String sCid,String sCameraUserPwd,
			String sServiceUrl,int iAutoConn,int iDeviceChNo,int iConnectType)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTModifyP2pCloudCamera(hMonClient, ptCameraId,sDevName,sCid,sCameraUserPwd,sServiceUrl,iAutoConn,iDeviceChNo,iConnectType);
				
		return iRet;
	}
	
	public TDevIpInfo CameraGetIpConfig()
	{
		// Returns null without a camera, otherwise a fresh TDevIpInfo filled by the library.
		if(PCamera != 0)
		{
			LogOut.d("CameraGetIpConfig", "开始获取设备Ip地址"); 
			return CameraGetIpConfig(PCamera, new TDevIpInfo());
		}
		LogOut.e("CameraGetIpConfig", "未创建摄像机ID"); 
		return null;
	}
	
	/**
	 * Returns 0 without a camera. The time, format, Wi-Fi, access-point search and password
	 * setters below do the same, unlike the -1 used by most other camera setters.
	 */
	public int CameraSetIpConfig(TDevIpInfo tSetDevIpInfo)
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraSetIpConfig", "开始设置设备Ip地址"); 
			return CameraSetIpConfig(PCamera, tSetDevIpInfo);
		}
		LogOut.e("CameraSetIpConfig", "未创建摄像机ID"); 
		return 0;
	}

	public TDateTime CameraGetDevTime()
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraGetIpConfig", "开始获取设备时间"); 
			return CameraGetDevTime(PCamera, new TDateTime());
		}
		LogOut.e("CameraGetIpConfig", "未创建摄像机ID"); 
		return null;
	}
	
	public int CameraSetDevTime(TDateTime tSetDateTime)
	{
		if(PCamera != 0)
		{
			return CameraSetDevTime(PCamera, tSetDateTime);
		}
		LogOut.e("CameraSetDevTime", "未创建摄像机ID"); 
		return 0;
	}
	public TDevStorageInfo CameraGetDevStorage()
	{
		if(PCamera != 0)
		{
			LogOut.d("TDevStorageInfo", "开始获取设备储存"); 
			return CameraGetDevStorage(PCamera, new TDevStorageInfo());
		}
		LogOut.e("TDevStorageInfo", "未创建摄像机ID"); 
		return null;
	}
	public int CameraFormateStorage(int iChNo)
	{
		if(PCamera != 0)
		{
			LogOut.d("CameraFormateStorage", "开始格式化设备"); 
			return CameraFormateStorage(PCamera, iChNo);
		}
		LogOut.e("CameraFormateStorage", "未创建摄像机ID"); 
		return 0;
	}

	public TDevCodeInfo CameraGetDevCode(int iChId)
	{
		if(PCamera != 0)
		{
			// The log shows iChId+1, while the zero-based iChId goes to the library; for example
			// iChId 0 is logged as channel 1.
			LogOut.d("CameraGetDevCode", "开始获取设备第"+(iChId+1)+"通道的编码信息"); 
			return CameraGetDevCode(PCamera, iChId,new TDevCodeInfo());
		}
		LogOut.e("CameraGetDevCode", "未创建摄像机ID"); 
		return null;
	}
	
	/**
	 * Returns null without a camera, otherwise a fresh TDevWifiInfor filled natively.
	 */
	public TDevWifiInfor CameraGetWIFIConfig()
	{
		if(PCamera != 0)
		{
			return CameraGetWIFIConfig(PCamera, new TDevWifiInfor());
		}

		return null;
	}
	
	public int CameraSetWIFIConfig(TDevWifiInfor tSetWifInfo)
	{
		if(PCamera != 0)
		{
			return CameraSetWIFIConfig(PCamera, tSetWifInfo);
		}
		return 0;
	}
	
	
	/**
	 * The name matches the static native it calls, and Java picks the two-argument native by
	 * parameter list. The result is read into the reusable tempTWifiApInfor with no camera or
	 * client check.
	 */
	public TWifiApInfor CLTGetWifiApInfo(int iNum)
	{
		return CLTGetWifiApInfo(iNum,tempTWifiApInfor);
	}
	
	/**
	 * Returns 0 without a camera, otherwise the native search result.
	 */
	public int CameraSearchWifiAp()
	{
		if(PCamera != 0)
		{
			return CameraSearchWifiAp(PCamera);
		}
		return 0;
	}
	
	/**
	 * Returns 0 without a camera. sLocalCurNodeId is passed along with the old and new passwords.
	 */
	public int CameraSetDevPassword(String sOldPwd,String sNewPwd,String sLocalCurNodeId)
	{
		if(PCamera != 0)
		{
			return CameraSetDevPassword(PCamera, sOldPwd, sNewPwd, sLocalCurNodeId);
		}
		return 0;
	}
	
	/**
	 * Returns 0 without a client. The handle is walked with Client_AlarmRecordGetNext and released
	 * with Client_AlarmRecordRelease.
	 */
	public long Client_AlarmRecordQuery(long PMonClient, String sDevId,int iAlarmType,Date_Time ptQueryStart,Date_Time ptQueryEnd)
	{
		long hQueryList = 0;
		if(hMonClient!=0)
			hQueryList = CLTAlarmRecordQuery(hMonClient, sDevId,iAlarmType,ptQueryStart,ptQueryEnd);
		
		return hQueryList;
	}

	public long Client_AlarmRecordQueryAll(long PMonClient, String sDevId) {

		long hQueryList = 0;
		if (hMonClient != 0)
			hQueryList = CLTAlarmRecordQueryAll(hMonClient, sDevId);

		return hQueryList;
	}

	/**
	 * Returns -1 without a client, otherwise the native release result.
	 */
	public int Client_AlarmRecordRelease(long PMonClient, long hQueryList) {

		int iRet = -1;

		if (hMonClient != 0)
			iRet = CLTAlarmRecordRelease(hMonClient, hQueryList);

		return iRet;

	}
	
	/**
	 * Returns null without a client. The reusable tempAlarmPushInfor_Record is the fill target, so
	 * successive records may arrive in the same object.
	 */
	public TAlarmPushInfor Client_AlarmRecordGetNext(long PMonClient, long hQueryList)
	{
		TAlarmPushInfor tAlarmPushInfor = null;
		if(hMonClient!=0)
			tAlarmPushInfor = CLTAlarmRecordGetNext(hMonClient, hQueryList,tempAlarmPushInfor_Record);
		return tAlarmPushInfor;
	}
	
	public int Client_AlarmRecordDelete(long PMonClient, String sRecordId)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAlarmRecordDelete(hMonClient, sRecordId);
		return iRet;
	}
	
	public int Client_AlarmRecordDeleteAll(long PMonClient, int iNum,String sDevId)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTAlarmRecordDeleteAll(hMonClient, iNum,sDevId);
		return iRet;
	}

	/**
	 * Returns -1 without a client; the setter below behaves the same way.
	 */
	public int Client_GetClientAlarmNotifyParam() {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTGetClientAlarmNotifyParam(hMonClient);
		
		return iRet;
	}

	public int Client_SetClientAlarmNotifyParam(int iNotifyParam) {

		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTSetClientAlarmNotifyParam(hMonClient,iNotifyParam);
		
		return iRet;
	}
	/**
	 * 设备分组添加分组
	 */
	
	public int Client_DevGroupAddDevGroup(long PMonClient, String sDevGroupId,String sDevGroupName)
	{
		// Returns -1 without a client. This wrapper and the delete and query wrappers below
		// otherwise return the native result.
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTDevGroupAddDevGroup(hMonClient, sDevGroupId,sDevGroupName);
		
		return iRet;
	}
	/**
	 * 设备分组删除分组
	 */
	public int Client_DevGroupDelDevGroup(long PMonClient, String sDevGroupId)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTDevGroupDelDevGroup(hMonClient, sDevGroupId);
		
		return iRet;
	}
	/**
	 * 设备分组查询
	 */
	public int Client_DevGroupQueryDevGroupList(long PMonClient)
	{
		int iRet = -1;
		if(hMonClient!=0)
			iRet = CLTDevGroupQueryDevGroupList(hMonClient);
		
		return iRet;
	}
	/**
	 * 设备分组释放
	 */
	public int Client_DevGroupListRelease(int hGroupList)
	{
		// These list helpers take an int handle with no client check. Group data comes back
		// through the reusable tempGroupInfor.
		return CLTDevGroupListRelease(hGroupList);
	}
	/**
	 * 设备分组获取下一个数据
	 */
	public TGroupInfor Client_DevGroupListGetNextData(int hGroupList)
	{
		return CLTDevGroupListGetNextData(hGroupList, this.tempGroupInfor);
		
	}
	/**
	 * 到表头
	 */
	public int Client_DevGroupListGetFirsNodetPos(int hGroupList)
	{
		return CLTDevGroupListGetFirsNodetPos(hGroupList);
	}
	
	public int Client_CLTGetBindLoginUser(long PMonClient)
	{
		// -9 marks the missing-client case in this wrapper and the three that follow.
		int iRet = -9;
		if(hMonClient!=0)
			iRet = CLTGetBindLoginUser(hMonClient);
		
		return iRet;
	}
	
	public int Client_CLTSetBindLoginUser(long PMonClient,int iNum)
	{
		int iRet = -9;
		if(hMonClient!=0)
			iRet = CLTSetBindLoginUser(hMonClient,iNum);
		
		return iRet;
	}
	
	public int Client_CLTGetDevLimitAddPop(long PMonClient,String sDevid)
	{
		int iRet = -9;
		if(hMonClient!=0)
			iRet = CLTGetDevLimitAddPop(hMonClient,sDevid);
		
		return iRet;
	}
	
	public int Client_CLTSetDevLimitAddPop(long PMonClient,String sDevid,int iNum)
	{
		int iRet = -9;
		if(hMonClient!=0)
			iRet = CLTSetDevLimitAddPop(hMonClient,sDevid,iNum);
		
		return iRet;
	}
	/**
	 * 请求I帧
	 */
	public int Camera_RequForceIFrame()
	{
		// Returns -9 without a camera.
		int iRet = -9;
		if(PCamera!=0)
			iRet = CameraRequForceIFrame(PCamera);
		
		return iRet;
	}
	
    public synchronized long RTS_CreateClient(String sServerAddr, int iSvrPort) 
    {
    	// Returns the existing shared handle if there is one. A second call therefore cannot
    	// change server or port until RTS_DestroyClient runs.
    	if(hMonClient != 0)
    	{
    		return hMonClient;
    	}
    	
    	// A null address or port 0 gives 0 without a native call.
    	if(sServerAddr == null || iSvrPort == 0)
    	{
    		return 0;
    	}
    	
    	// Reads in_usLocalDevUdp and in_headType at this moment, then sends the vendor flags as
    	// CreateClient does. The connected and logged-in flags are left as they are.
    	hMonClient = RTSCreateClientEx(sServerAddr, iSvrPort,in_usLocalDevUdp,in_headType);
    	if (hMonClient == 0) {
			LogOut.e("NewAllStreamParser", "RTS_CreateClient CLTCreateClient fail.");
		} else {
			LogOut.i("NewAllStreamParser", "RTS_CreateClient success, hMonClient is: "+ hMonClient+",sClientCustomFlag="+sClientCustomFlag);
			if (!TextUtils.isEmpty(CustomFlag)) {
				
				// 设置厂商类型和设备类型，flag 置空则设为默认。 用于厂商、设备定位。
				CLTSetVendorClientFlagEx(hMonClient, sDevVendorFlag, sClientCustomFlag,CustomFlag,clientFlagNum);
			} else {
				CLTSetVendorClientFlag(hMonClient, sDevVendorFlag, sClientCustomFlag);
			}
		}
    	
    	return hMonClient;
    }
	
     public int RTS_DestroyClient()
     {
    	 // Returns 1 without a native call when no client exists, otherwise the native destroy
    	 // result.
    	 int iRet = 1;
    	 if(hMonClient == 0)
    	 {
    		 return 1;
    	 }
    	 
    	 Log.d("RTS_DestroyClient", "RTS_DestroyClient");
    	 
    	 iRet = RTSDestroyClient(hMonClient);
    	 // The handle and the connection flags are cleared even when the native destroy returns
    	 // an error. PCamera is left as it is.
    	 hMonClient = 0;
    	 bIfConnServer = bIfLoginServer = false;
    	 
    	 // PCamera is not touched; a camera created on the old client keeps its handle value.
    	 saveModeisRun=false;
    	 
    	 return iRet;
     }
    
     public int RTS_DestroyCamera()
     {
    	 // Result codes are 1 for no client, 2 for no camera and 0 after destroying. The native
    	 // destroy result is not passed on.
    	 if(hMonClient ==0)
    	 {
    		 return 1;
    	 }
    	 
    	 if(PCamera == 0)
    	 {
    		 return 2;
    	 }
    	 
    	 // PCamera is cleared only when the native destroy actually ran.
    	 RTSDestroyCamera(hMonClient , PCamera);
    	 PCamera = 0;
    	 
    	 return 0;
     }
     
     public long RTS_CreateCameraOfAddr(int iVendorId,String sDevAddr,int iDevPort
 			 ,String sDevUserName,String sDevPwd,int iChNo,int iStreamNo)
     {
 		// Returns 0 without a client and the existing handle if a camera already exists. Otherwise
 		// it returns the new handle, or 0 on failure.
 		if(hMonClient == 0)
 		{
 			return 0;
 		}
 		
 		if(PCamera!=0)
 		{
 			return PCamera;
 		}
 		
 		// The log includes address, port, user name, channel and stream, but not the password.
 		Log.e("iVendorId", "iVendorId:"+iVendorId+",sDevAddr:"+sDevAddr+",iDevPort:"+iDevPort+",sDevUserName:"+sDevUserName+",iChNo:"+iChNo+",iStreamNo:"+iStreamNo);
    	PCamera =  RTSCreateCameraOfAddr(hMonClient, iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
    	if (PCamera == 0)
		{
			return 0;
		} 
			
     	return PCamera;
    
     }
    
     public long RTS_CreateCameraOfCloud(int iVendorId, String sDevUmid, String sDevName,
 			String sDevUser, int iChNo, int iStreamNo)
     {
    	 // Same guards as creation by address. It also returns 0 for an empty device ID.
    	 if(hMonClient == 0)
    	 {
    		 return 0;
    	 }
    	 
    	 if(PCamera!= 0)
    	 {
    		 return PCamera;
    	 }
    	 if(TextUtils.isEmpty(sDevUmid))
    	 {
    		 return 0;
    	 }
    	 // kedaOffset may rewrite the ID; the rewritten form is what the library and the log
    	 // receive.
    	 String sDevUmidTemp = kedaOffset(sDevUmid);
    	 Log.e("iVendorId", "iVendorId:"+iVendorId+",sDevUmid:"+sDevUmidTemp+",sDevUserName:"+sDevName+",iChNo:"+iChNo+",iStreamNo:"+iStreamNo);
    	 PCamera = RTSCreateCameraOfCloud(hMonClient , iVendorId , sDevUmidTemp , sDevName , sDevUser , iChNo , iStreamNo );
    	 if (PCamera == 0)
		 {
			return 0;
		 } 
 			
    	 return PCamera;
    }
    
     
   	public int Camera_ComOpen(int iKey,int iComNo,int iRate,int iData,int iSop,int iParity)
   	{
   		// Positive codes mark missing handles here: 130 for no client and 131 for no camera,
   		// checked in that order. The close and send helpers below use the same codes.
   		if(hMonClient==0)
   		{
   			return 130;
   		}
   		
   		if(PCamera ==0)
   		{
   			return 131;
   		}
   		
   		return CameraComOpen(PCamera, iKey, iComNo, iRate, iData, iSop, iParity);
   	}
   	
   	public int Camera_ComClose(int iComNo,int iIndex)
   	{
   		if(hMonClient==0)
   		{
   			return 130;
   		}
   		
   		if(PCamera ==0)
   		{
   			return 131;
   		}
   		
   		return CameraComClose(PCamera, iComNo, iIndex);
   	}
   	
   	public int Camera_ComSendData(int iKey,int iLen,byte[] bData,int iSop)
   	{
   		if(hMonClient==0)
   		{
   			return 130;
   		}
   		
   		if(PCamera ==0)
   		{
   			return 131;
   		}
   		
   		return CameraComSendData(PCamera, iKey, iLen, bData, iSop);
   	}
   	
   	public long Parser_SMLQuerySysMsgList(String sMainUserId)
	{
		// Returns 0 without a client. The list is counted with Parser_SMLQueryMsgNum, walked with
		// Parser_SMLMoveFirstMsg and Parser_SMLGetNextMsg, and freed with Parser_SMLRelSysMsgList.
		if(hMonClient == 0)
		{
			return 0;
		}
		
		return SMLQuerySysMsgList(hMonClient, sMainUserId);
	}
   	
    public int Parser_SMLRelSysMsgList(long hSysMsgList)
    {
    	// This helper and its siblings return 0, or null for the message getter, for a 0 list
    	// handle without calling the library.
    	if(hSysMsgList == 0)
    	{
    		return 0;
    	}
    	
    	return SMLRelSysMsgList(hSysMsgList);
    }
    
    public int Parser_SMLQueryMsgNum(long hSysMsgList)
    {
    	if(hSysMsgList == 0)
    	{
    		return 0;
    	}
    	
    	return SMLQueryMsgNum(hSysMsgList);
    }
    
    public int Parser_SMLMoveFirstMsg(long hSysMsgList)
    {
    	if(hSysMsgList == 0)
    	{
    		return 0;
    	}
    	
    	return SMLMoveFirstMsg(hSysMsgList);
    }
    
    public TSystemMsg Parser_SMLGetNextMsg(long hSysMsgList)
    {
    	if(hSysMsgList == 0)
    	{
    		return null;
    	}
    	
    	TSystemMsg TempSystemMsg = new TSystemMsg();
    	return SMLGetNextMsg(hSysMsgList, TempSystemMsg);
    }
    
    public long Parser_DLQueryVideodemoList(TDemoSrvInfo tDemoSrvInfo,int iDemoListType,
			String sMainUserId)
	{
		// Returns 0 without a client. The native call takes the user id and list type before the
		// server info, the reverse of this method's order.
		if(hMonClient==0)
		{
			return 0;
		}
		LogOut.d("hMonClient", "hMonClient:"+hMonClient);
		return DLQueryVideodemoList(hMonClient, sMainUserId, iDemoListType, tDemoSrvInfo);
	}
    
    public int Parser_DLReleaseList(long hParseList)
	{
    	// This release helper and the move-first and next helpers below return 0 or null for a 0
    	// handle. The next-device getter fills a fresh TDemoDevInfo.
    	if(hParseList==0)
    	{
    		return 0;
    	}
		return DLReleaseList(hParseList);
	}
    
    public int Parser_DLMoveFirstDev(long hParseList)
	{
    	if(hParseList==0)
    	{
    		return 0;
    	}
		return DLMoveFirstDev(hParseList);
	}	
    
    public TDemoDevInfo Parser_DLGetNextDev(long hParseList)
	{
    	if(hParseList==0)
    	{
    		return null;
    	}
		return DLGetNextDev(hParseList,new TDemoDevInfo());
	}

    public long Parser_CreateDemoCamera(String sDemoIp,int iDemoPort,String sUser,int iIndex,int iStreamNo,String sPwd)
	{
		// Returns 0 without a client and the existing handle if a camera is already set.
		if(hMonClient == 0)
		{
			return 0;
		}
		
		if(PCamera!=0)
		{
			return PCamera;
		}
		
		// The result is stored in PCamera before it is checked, so a failed create leaves PCamera
		// at 0 and returns 0.
		long hCamera = CreateDemoCamera(hMonClient, sDemoIp, iDemoPort, sUser, iIndex, iStreamNo, sPwd);
		PCamera = hCamera;
		if (hCamera == 0) {
			LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
			return 0;
		}
		return PCamera;
	}

    public long Camera_DevCHName(String sDeviceId) {
    	// Returns 0 without a camera. The native call takes the device id before the camera
    	// handle, and the list is walked with Camera_GetNextChannelInfo, which reuses
    	// tDevChannelInfo.
    	LogOut.d("PCamera", "PCamera:"+PCamera);
    	if (PCamera == 0)
    		return 0;
    	
    	return CameraCallCustomFuncQueryDevCHName(sDeviceId, PCamera);
    }

    public TDevChannelInfo Camera_GetNextChannelInfo(long hQueryList) {
    	if (hQueryList == 0)
    		return null;
    	
    	return CameraListQueryNextChannel(hQueryList, tDevChannelInfo);
    }

    /**
     * Same pattern for record types; each Camera_GetNextRecordType call fills a fresh
     * TDevRecordType, and 0 means no camera.
     */
    public long CameraCallCustomFuncQueryDevRecordType(String sDeviceID) {
    	LogOut.d("PCamera", "PCamera:"+PCamera);
    	if (PCamera == 0)
    		return 0;
    	
    	return CameraCallCustomFuncQueryDevRecordType(sDeviceID, PCamera);
    }

    /**
     * Returns null for a 0 list handle without calling the library.
     */
    public TDevRecordType Camera_GetNextRecordType(long hQueryList) {
    	if (hQueryList == 0)
    		return null;
    	
    	return CameraListQueryNextRecordType(hQueryList, new TDevRecordType());
    }

    public long CameraCallCustomFuncQueryDevAlarmType(String sDeviceId) {
    	LogOut.d("PCamera", "PCamera:"+PCamera);
    	if (PCamera == 0)
    		return 0;
    	
    	return CameraCallCustomFuncQueryDevAlarmType(sDeviceId, PCamera);
    }

    public TDevAlarmEvent Camera_GetNextAlarmType(long hQueryList) {
    	if (hQueryList == 0)
    		return null;
    	
    	return CameraListQueryNextAlarmType(hQueryList, new TDevAlarmEvent());
    }

    /**
     * This wrapper and the probe and camera-parameter wrappers below pass PCamera without checking
     * it. With no camera, the 0 handle is left for the library to handle.
     */
    public int Camera_GetAlarmMotion(TAlarmMotionDetect oAlarmMotion) {
    	return CameraGetAlarmMotion(PCamera, oAlarmMotion);
    }

    public int Camera_SetAlarmMotion(TAlarmMotionDetect oAlarmMotion) {
    	return CameraSetAlarmMotion(PCamera, oAlarmMotion);
    }

    public int Camera_SetAlarmProbe(TAlarmProbe oAlarmProbe) {
    	return CameraSetAlarmProbe(PCamera, oAlarmProbe);
    }
    
    public int Camera_GetAlarmProbe(TAlarmProbe oAlarmProbe) {
    	return CameraGetAlarmProbe(PCamera, oAlarmProbe);
    }

    public int Camera_GetCameraParam(TCameraParam oCameraParam) {
    	return CameraGetCameraParam(PCamera, oCameraParam);
    }

    public int Camera_SetCameraParam(TCameraParam oCameraParam) {
    	return CameraSetCameraParam(PCamera, oCameraParam);
    }
    
    /**
     * Returns -1 without a client, otherwise the native P2P server connection state.
     */
    public int QueryP2pServerConnState()
    {
    	if(hMonClient == 0)
    		return -1;
    	return QueryP2pServerConnState(hMonClient);
    }
    
    public long RTSCreateCameraOfConnParam(int iVendorId,int iConnType,
			String sConnMode,String sUserName,String sUserPwd,int iChNo)
    {
    	// Same guards and result handling as Parser_CreateDemoCamera: 0 without a client, the
    	// existing handle if set, and PCamera stored before the zero check.
    	if(hMonClient == 0)
    	{
    		return 0;
    	}
    	
    	if(PCamera!=0)
		{
			return PCamera;
		}
    	
    	long hCamera = RTSCreateCameraOfConnParam(hMonClient ,iVendorId ,iConnType ,sConnMode ,sUserName ,sUserPwd ,iChNo);
    	PCamera = hCamera;
    	if (hCamera == 0) {
			LogOut.e("NewAllStreamParser", "Parser_CreateDemoCamera fail");
			return 0;
		}
		return PCamera;
    }

    public long RTS_StartClient(String sServerAddr, int iSvrPort) {
		// Overwrites the shared handle with the native result without RTS_CreateClient's
		// existing-handle check and without sending vendor flags. The native int is widened to
		// long.
		hMonClient = CLTStartClient(sServerAddr, iSvrPort);
		if (hMonClient == 0) {
			LogOut.e("NewAllStreamParser", "CLTStartClient fail.");
		} else {
			LogOut.i("NewAllStreamParser", "CLTStartClient, hMonClient is: " + hMonClient);
		}
		return hMonClient;
	}

	/**
	 * Returns -1 without a camera, otherwise the native channel count.
	 */
	public int CameraGetDevChNum() {
		if (PCamera != 0)
			return CameraGetDevChNum(PCamera);
		return -1;
	}
	
	/**
	 * 启动录像文件播放，并指定开始播放时间及结束播放时间
	 * 
	 * @param ptBeginTime
	 *            开始播放时间
	 * @param ptEndTime
	 *            结束播放时间
	 * @param iDataId
	 *            设备通道号(0~编号)
	 * @return 1 请求成功 负值：错误
	 */
	public synchronized int CameraStartPlaybackByTimeSect(TDateTime ptBeginTime, TDateTime ptEndTime,
			int iDataId) {
		// Synchronized on the parser.
		int iRet = 0;

		if (PCamera != 0) {

			iRet = CameraStartPlaybackByTimeSect(PCamera,ptBeginTime, ptEndTime, iDataId);
			// Uses the same normalisation as Camera_Play: 0 becomes 1, negatives are kept and
			// positives are negated, so native 4 gives -4. -1 means no camera.
			if (iRet == 0) {
				iRet = 1;
			} else {
				if (iRet < 0) {
				} else {
					iRet = -iRet;
				}
			}
		} else {

			iRet = -1;
		}
		return iRet;		
	}

	/**
	 * @hide
	 * 启动录像文件播放，并指定开始播放时间及结束播放时间
	 * 
	 * @param ptBeginTime
	 *            开始播放时间
	 * @param ptEndTime
	 *            结束播放时间
	 * @param iDataId
	 *            设备通道号(0~编号)
	 * @param iMask
	 *            录像类型
	 * @param iVideoNeed
	 *            1需要返回视频，0不需要返回视频。
	 * @param pBufInfo
	 *            预览分辨率信息
	 * @return 1 请求成功 负值：错误
	 */
	public synchronized int CameraStartPlaybackByTimeSect(TDateTime ptBeginTime, TDateTime ptEndTime,
			int iDataId, int iMask, int iVideoNeed, byte[] pBufInfo) {
		// Same flow as the shorter overload, but mask, video flag and buffer go to the event-type
		// native call.
		int iRet = 0;

		if (PCamera != 0) {

			iRet = CameraStartPlaybackByTimeSectEventType(PCamera, ptBeginTime,
					ptEndTime, iDataId, iMask, iVideoNeed, pBufInfo);
			if (iRet == 0) {
				iRet = 1;
			} else {
				if (iRet < 0) {
				} else {
					iRet = -iRet;
				}
			}
		} else {

			iRet = -1;
		}
		return iRet;		
	}
		
	/**
	 * 录像播放请求打开指定的通道号
	 * 
	 * @return -1：未创建摄像机，其余为底层返回值
	 */
	public int CameraSwitchChannel(int ioldChNo,int iNewChNo) {
		// Passes both the old and the new channel number; -1 without a camera.
		int iRet = -1;
		if (PCamera != 0)
			iRet = CameraSwitchChannel(PCamera, ioldChNo, iNewChNo);
		return iRet;
	}
	
	/**
	 * 查询通道信息
	 */
	public TDevNodeInfor CameraQueryChInfo() {

		// Ignores the native result and returns the filled object whenever a camera exists.
		// remoteSnapShot instead treats a non-zero result as failure.
		TDevNodeInfor oDevNodeInfor = new TDevNodeInfor();
		if (PCamera != 0) {
			CameraQueryChInfo(PCamera, oDevNodeInfor);
			LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:"+oDevNodeInfor.toString()); 
		} else {
			oDevNodeInfor = null;
		}
		return oDevNodeInfor;
	}
	
	/**
	 * 
	 * @param iChNo
	 *            通道号
	 * @param oAlarmMotion
	 */
	public int CameraGetAlarmMotionEx(int iChNo,TAlarmMotionDetect oAlarmMotion) {
		// Returns -1 without a camera. This wrapper and the probe and camera-parameter Ex wrappers
		// below take an explicit channel number.
		int iRet = -1;
		if (PCamera != 0) {
			iRet = CameraGetAlarmMotionEx(PCamera, iChNo, oAlarmMotion);
		}
		return iRet;
	}
	
	/**
	 * 
	 * @param iChNo
	 *            通道号
	 * @param oAlarmProbe
	 */
	public int CameraGetAlarmProbeEx(int iChNo, TAlarmProbe oAlarmProbe) {
		// Both branches only log; the returned value is the native result or -1.
		int iRet = -1;
		if (PCamera != 0) {
			iRet = CameraGetAlarmProbeEx(PCamera, iChNo, oAlarmProbe);
			LogOut.i("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:连接摄像机"); 
		}
		else
		{
			LogOut.e("CameraGetAlarmProbeEx", "CameraGetAlarmProbeEx:未连接摄像机");
		}
		return iRet;
	}
	
	/**
	 * 
	 * @param iChNo
	 *            通道号
	 * @param oCameraParam
	 */
	public int CameraGetCameraParamEx(int iChNo, TCameraParam oCameraParam) {
		int iRet = -1;
		if (PCamera != 0)
		{
			iRet = CameraGetCameraParamEx(PCamera, iChNo, oCameraParam);
		}
		return iRet;
	}

	/**
	 * Returns 1 without a client, and 0 after the native call whatever that call reports.
	 */
	public int Client_SetCharset(int iCharsetFlag)  {
		if (hMonClient == 0)
			return 1;

		CLTSetCharset(hMonClient, iCharsetFlag);
		return 0;
	}

	/**
	 * The listen handle is passed straight through with no client check, and a fresh
	 * TAlarmPushInfor is the target.
	 */
	public TAlarmPushInfor getAlarmServerMsg(long hListenHandle) {
		return getAlarmServerMsg(hListenHandle, new TAlarmPushInfor());
	}
	
	/**
	 * Uses its own send handle, not the shared client, and logs the handle, user id and language
	 * before sending.
	 */
	public int SendResetPasswordEmail(long sendRestHandle, String in_pUserId, String language)
	{
		LogOut.d("SendResetPasswordEmail", "SendResetPasswordEmail--->sendRestHandle:"+sendRestHandle
				+",in_pUserId:"+in_pUserId+",language:"+language);
		return SendResetPWD(sendRestHandle,in_pUserId,language);
	}

	/**
	 * Queries channel 0 only and passes PCamera without checking it.
	 */
	public TDevCodec CameraGetDevCodec() {
		TDevCodec tDevCodec = new TDevCodec();
		// A native 0 means success and returns the filled object; any other value is logged and
		// gives null.
		int ret = CameraGetDevCodec(PCamera,  0, tDevCodec);
		if (ret == 0) {
			Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取成功");
			return tDevCodec;
		}
		
		Log.d("CameraGetDevCodec", "CameraGetDevCodec:获取失败"+"+ret="+ret);
		return null;
	}

	/**
	 * Passes PCamera without a zero check, as does CameraSetDevCode below.
	 */
	public int CameraSetDevCodec(TDevCodec oDevCodec) {
		return CameraSetDevCodec(PCamera, oDevCodec);
	}
	
	/**
	 * 设置设备视频编码参数
	 * @param oDevCode 编码参数信息
	 * @return 设置结果
	 */
	public int CameraSetDevCode(TDevCodeInfo oDevCode){
		return CameraSetDevCode(PCamera, oDevCode);
	}
	
	/**
	 * 获得清洁机器人电源状态
	 */
	public int KlGetPowerState() {
		// The Kl wrappers pass PCamera without checking it, so with no camera a 0 handle reaches
		// the library.
		return KlGetPowerState(PCamera);
	}
	
	/**
	 * 遥控清洁机打开电源
	 */
	public int KlPowerOn() {
		return KlPowerOn(PCamera);
	}
	
	/**
	 * 控制LED指示灯不亮
	 */
	public int KlLedOff() {
		return KlLedOff(PCamera);
	}
	
	/**
	 * 控制LED指示灯亮
	 */
	public int KlLedOn() {
		return KlLedOn(PCamera);
	}
	
	/**
	 * 遥控清洁机关机
	 */
	public int KlPowerOff() {
		return KlPowerOff(PCamera);
	}
	
	/**
	 * 获取清洁机电池状态
	 */
	public int KlGetBatteryState() {
		return KlGetBatteryState(PCamera);
	}
	
	/* 获取清洁工作状态 */
	public int KlGetWorkState() {
		return KlGetWorkState(PCamera);
	}
	
	/* 设置清洁监控模式 */
	public int KlSetMonitorMode(int iMode) {
		return KlSetMonitorMode(PCamera, iMode);
	}
	
	/* 设置清洁工作状态 */
	public int KlSetWorkState(int iState) {
		return KlSetWorkState(PCamera, iState);
	}
	
	/**
	 * A fresh TDCleanPlanInfo is handed in, and the array the native call returns is passed on
	 * unchanged.
	 */
	public TDCleanPlanInfo[] KlGetCleanPlan() {
		return KlGetCleanPlan(PCamera, new TDCleanPlanInfo());
	}

	/**
	 * The plan array and the bClean flag pass through unchanged.
	 */
	public int KlSetCleanPlan(TDCleanPlanInfo[] tPlanInfo, boolean bClean) {
		return KlSetCleanPlan(PCamera, tPlanInfo, bClean);
	}
	
	/**
	 * Also passes PCamera unchecked, with the caller's TDateTime.
	 */
	public int KlSyncTime(TDateTime tSyncTime) {
		return KlSyncTime(PCamera, tSyncTime);
	}

	public int KlControlDirection(int iDirection) {
		return KlControlDirection(PCamera, iDirection);
	}

	public String KlGetApPassword() {
		return KlGetApPassword(PCamera);
	}
	
	public int KlSetApPassword(String sPwd) {
		return KlSetApPassword(PCamera, sPwd);
	}

	/* --------------- 自定义操作 --------------------- */
	
	public byte[] CallCustomFunc(int iFuncId, byte[] bHttpEx) {
		// Both custom-function wrappers pass PCamera unchecked; the Ex variant returns an int code
		// instead of bytes.
		return CallCustomFunc( PCamera, iFuncId, bHttpEx);
	}
	
	public int CallCustomFuncEx(int iFuncId, byte[] bHttpEx) {
		return CallCustomFuncEx(PCamera, iFuncId, bHttpEx);
	}
	
	/* ----------------------- 录像控制 ---------------------------- */
	public long CameraQueryFileTimeRange(Date_Time pBeginTime,
			Date_Time pEndTime, int iAudioType, int iVideoType, int iResNum,
			int iVideoLen, int iAudioLen) {

		// Returns -1 without a camera.
		long lSearchHandle = 0;
		if (PCamera != 0) {
			// The native call takes the audio and video types before the two times, so the Java
			// arguments are reordered here.
			lSearchHandle = CameraQueryFileTimeRange(PCamera, iAudioType, iVideoType, pBeginTime,
					pEndTime, iResNum, iVideoLen, iAudioLen);
		} else {
			lSearchHandle = -1;
		}

		return lSearchHandle;

	}
	
	
	/**
	 * Same reordering and -1 result as CameraQueryFileTimeRange, calling the plain file query
	 * instead.
	 */
	public long CameraQueryFile(Date_Time pBeginTime, Date_Time pEndTime,
			int iAudioType, int iVideoType, int iResNum, int iVideoLen,
			int iAudioLen) {

		long lSearchHandle = 0;
		if (PCamera != 0) {
			lSearchHandle = CameraQueryFile(PCamera, iAudioType, iVideoType, pBeginTime,
					pEndTime, iResNum, iVideoLen, iAudioLen);
		} else {
			lSearchHandle = -1;
		}

		return lSearchHandle;
	}

	/**
	 * Returns -1 when either the camera or the list handle is 0; CameraFileListRelease below does
	 * the same.
	 */
	public int CameraFileListMoveFirst(long lSearchHandle) {

		if (PCamera != 0 && lSearchHandle != 0) {
			return CameraFileListMoveFirst(PCamera, lSearchHandle);
		} else {
			return -1;
		}

	}

	public int CameraFileListRelease(long lSearchHandle) {

		if (PCamera != 0 && lSearchHandle != 0) {
			return CameraFileListRelease(PCamera, lSearchHandle);
		} else {
			return -1;
		}

	}
	
	/**
	 * A fresh TVideoFile is used per call. The result is null both at the end of the list and when
	 * a handle is 0, and only the log tells these apart.
	 */
	public TVideoFile Camera_GetNextFile(long hFileList) {
		TVideoFile ptVideoFile = null;
		if (PCamera != 0 && hFileList!=0) {
			ptVideoFile = CameraGetNextFile(PCamera, hFileList,new TVideoFile());
			if(ptVideoFile!=null)
			{
				LogOut.d("Camera_GetNextFile", "Camera_GetNextFile:"+ptVideoFile.toString()); 
			}
			else
			{
				LogOut.d("Camera_GetNextFile", "GetNextRecFile:结束"); 
			}
		}
		else
		{
			LogOut.d("Camera_GetNextFile", "PCamera != 0 && hQueryList != 0"); 
		}

		return ptVideoFile;
	}

	/**
	 * This method and SetClientPush pass the shared handle without a zero check.
	 */
	public int GetLoginStatus()
	{
		return GetLoginStatus(hMonClient);
	}

	public boolean SetClientPush(boolean bIsPush)
	{
		return SetClientPush(hMonClient, bIsPush);
	}
	
	/**
	 * Returns -1 without a camera. This method and the email, overlay, channel-name and lock
	 * wrappers below otherwise return the native result.
	 */
	public int CameraGetEmailConfig(TEmailConfig oEmailConfig){
		if (PCamera == 0)
			return -1;
		
		return CameraGetEmailConfig(PCamera, oEmailConfig);
	}

	public int CameraSetEmailConfig(TEmailConfig oEmailConfig){
		if (PCamera == 0)
			return -1;
		
		return CameraSetEmailConfig(PCamera, oEmailConfig);
	}
	
	/** 获取视频窗口叠加属性 */
	public int CameraGetVideoWidgetAttribute(TVideoAttribute oVideoAttrib) {
		// Returns -1 without a camera, otherwise the native overlay attribute result.
		if (PCamera == 0)
			return -1;

		return CameraGetVideoWidgetAttribute(PCamera, oVideoAttrib);
	}

	/** 设置视频窗口叠加属性 */
	public int CameraSetVideoWidgetAttribute(TVideoAttribute oVideoAttrib) {
		if (PCamera == 0)
			return -1;

		return CameraSetVideoWidgetAttribute(PCamera, oVideoAttrib);
	}
	/**
	 * Returns -1 without a camera. iChNo selects the channel whose name is set.
	 */
	public int CameraSetChName(int iChNo, String sChName) {
		if (PCamera == 0)
			return -1;

		return CameraSetChName(PCamera, iChNo, sChName);
	}
	/**
	 * Returns -1 without a camera. The lock control applies to the channel iChNo.
	 */
	public int CameraSetLock(int iChNo, TLockControl oLockControl) {
		if (PCamera == 0)
			return -1;

		return CameraSetLock(PCamera, iChNo, oLockControl);
	}
	
	
	public int LocalDeviceList()
    {
        try
        {
            // Sleeps 100 ms before querying, and an interrupt is only printed.
            Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // Passes the shared handle without a zero check and with a fixed user string.
        return LocalDeviceList(hMonClient, "nologinuser");
    }
	
	 public String GetConnectedType()
     {
         String sConnectedType = "";
         if (PCamera != 0)
         {
             // Maps the native code to a one-letter label: 1 gives P, 2 gives T and 3 gives I. Any
             // other code, or no camera, gives an empty string.
             switch (CameraGetConnectedType(PCamera))
             {
                 case 1:
                     {
                         sConnectedType = "P";
                         break;
                     }
                 case 3:
                     {
                         sConnectedType = "I";
                         break;
                     }
                 case 2:
                     {
                         sConnectedType = "T";
                         break;
                     }
             }
         }
         return sConnectedType;
     }
	
	 /**
	  * Returns -1 without a camera, otherwise the native keyboard result.
	  */
	 public int CameraKeyboard(TKeyboardCmd oKeyCmd) {
			if (PCamera == 0)
				return -1;

			return CameraKeyboard(PCamera, oKeyCmd);
		}
	 
	 /**
	 * 通知底层开启UDP穿透功能。
	 *
	 * @param bUseUdpConn	是否开启UDP传输模块
	 * @return 				-1 未创建客户端，其余为底层返回值
	 */
	public static  int SetIfUdpTransConn(boolean bUseUdpConn) {
		
		// Static because it needs only the static handle; returns -1 without a client.
		if (hMonClient == 0)
			return -1;
		
		return SetIfUdpTransConn(hMonClient, bUseUdpConn);
	}
	
	
	/**
	 * Returns -1 without a camera. This wrapper and the codec-support, version, upgrade and
	 * download wrappers below otherwise return the native result.
	 */
	public  int CameraGetCameraSystemInfo( TDevSystemInfo oDevSystemInfo){
		
		if(PCamera == 0)
		{
			return -1;
		}
		return CameraGetCameraSystemInfo(PCamera, oDevSystemInfo);
	}
	
	public  int CameraGetCodeSuportParam( TDevCodeSuport oCodeSuprt){
		
		if(PCamera == 0)
		{
			return -1;
		}
		return CameraGetCodeSuportParam(PCamera, oCodeSuprt);
	}

	/**
	 * Returns -1 without a camera. sDevId and oUpgradeInfo are passed through to the version
	 * query.
	 */
	public int CameraQueryDevVersion(String sDevId, TDevUpgradeInfo oUpgradeInfo)
	{
		if(PCamera == 0)
		{
			return -1;
		}
		return CameraQueryDevVersion(PCamera, sDevId, oUpgradeInfo);
	}
	
	/**
	 * Returns -1 without a camera. oNewVersion goes to the library unchanged.
	 */
	public int CameraSendUpgrade(TDevVersionInfo oNewVersion)
	{
		if(PCamera == 0)
		{
			return -1;
		}
		return CameraSendUpgrade(PCamera, oNewVersion);
	}

	/**
	 * Returns -1 without a camera. iTimeOut is passed through as given.
	 */
	public int CameraDownloadNewVersion( int iTimeOut)
	{
		if(PCamera == 0)
		{
			return -1;
		}
		return CameraDownloadNewVersion(PCamera, iTimeOut);
	}
	
	/**
	 * Returns -1 without a client. This timeout setter and the play-timeout setter below apply to
	 * the shared client.
	 */
	public int SetDevP2pConnTimeout(int iP2pConnTimeout){
		if (hMonClient == 0)
			return -1;
		
		return SetDevP2pConnTimeout(hMonClient, iP2pConnTimeout);
	}
	
	public int RTSSetPlayTimeout(int iTimeout)
	{
		if (hMonClient == 0)
			return -1;
		
		return RTSSetPlayTimeout(hMonClient, iTimeout);
	}
	
	/**
	 * Returns -1 without a camera, otherwise the native registration result.
	 */
	public int setP2pPortDataCallback()
	{
		if (PCamera == 0)
			return -1;
		
		return setP2pPortDataCallback(PCamera);
	}
    
	/**
	 * Forwards to PlayerCore.onP2PDataListener when one is set and otherwise drops the data; here
	 * the data arrives as a long.
	 */
	public void callBackData(long camera, int handle, long data, int size)
	{
		if (PlayerCore.onP2PDataListener != null)
		{
			PlayerCore.onP2PDataListener.callBackData(camera, handle, data, size);
		}
	}
	/**
	 * Same forwarding as callBackData, with the data as a byte array.
	 */
	public void callBackDataEx(long camera, int handle, byte[] data, int size)
	{
		if (PlayerCore.onP2PDataListener != null)
		{
			PlayerCore.onP2PDataListener.callBackDataEx(camera, handle, data, size);
		}
	}
	
	/**
	 * 获取设备图像色彩调节属性
	 * @param oImageColor 色彩调节属性
	 * @return 
	 * > -1	- 获取失败，未连接<br>
	 */
	public int CameraGetVideoImageColor(TImageColor oImageColor){	
		// Returns -1 without a camera. CameraSetVideoImageColor below does the same.
		if (PCamera == 0)
			return -1;
		
		return CameraGetVideoImageColor(PCamera, oImageColor);
	}
	
	/**
	 * 设置设备图像色彩调节属性
	 * @param oImageColor 色彩调节属性
	 * @return 
	 * > -1	- 设置失败，未连接<br>
	 */
	public int CameraSetVideoImageColor(TImageColor oImageColor)	{
		if (PCamera == 0)
			return -1;
		
		return CameraSetVideoImageColor(PCamera, oImageColor);
	}
	
	/**
	 * Looks up the camera's channel info first and uses its iChNo for the snapshot. -1 means no
	 * camera, and -5 means the lookup returned non-zero.
	 */
	public int remoteSnapShot(TDevSnapShot oSnapShot) {
		if (PCamera == 0) {
			return -1;
		}
		
		TDevNodeInfor oDevNodeInfor = new TDevNodeInfor();

		if (PCamera != 0) {
			// A result of 0 keeps the filled info; any other value drops it, and the snapshot is
			// skipped.
			int iRet = CameraQueryChInfo(PCamera, oDevNodeInfor);
			if (iRet == 0) {
				LogOut.d("CameraQueryChInfo", "CameraQueryChInfo:"
						+ oDevNodeInfor.toString());
			} else {
				oDevNodeInfor = null;
			}
		} else {
			oDevNodeInfor = null;
		}
		// Only the looked-up channel number is taken from the info.
		if (oDevNodeInfor != null) {
			return remoteSnapShot(PCamera, oDevNodeInfor.iChNo,oSnapShot);
		}
		else {
			LogOut.e("CameraQueryChInfo", "CameraQueryChInfo failed");
			return -5;
		}
	}
	
	/**
	 * Returns 0 without a camera, the same value as an empty audio queue.
	 */
	public int GetAudioFrameLeft(){
		if (PCamera != 0) {
			return GetAudioFrameLeft(PCamera);
		}
		return 0;
	}

	// 特定设备的18位编号需截取中间12位并按末尾十六进制偏移量还原
	public static String kedaOffset(String sDevUmid) {
		// Only an 18-character ID with ClientCore.isKeDaDev set is changed. A null ID throws here
		// when that flag is set; RTS_CreateCameraOfCloud rejects empty IDs before calling.
		if (ClientCore.isKeDaDev && sDevUmid.length() == 18) {
			int iLen = sDevUmid.length();
			int iStart = iLen - 3;
			int iEnd = iLen - 1;
			try {
				// iStart 15 and iEnd 17 select the two characters at indices 15 and 16, so the
				// final character is skipped.
				String sHexOffset = sDevUmid.substring(iStart, iEnd);
				// The value is negated. For example, the characters "1A" parse to 26, giving an
				// offset of -26.
				int iDecOffset = -Integer.parseInt(sHexOffset, 16);
				// Keeps indices 3 to 14, twelve characters. An exception from parseInt happens
				// before this, so the ID is left unchanged.
				sDevUmid = sDevUmid.substring(3, 15);
				// Any exception is swallowed silently. If StrOffset itself throws, the already
				// shortened ID is returned.
				sDevUmid = StrOffset(sDevUmid, iDecOffset);
				Log.d("hexOffset", "hexOffset=" + sHexOffset + ",decOffset=" + iDecOffset + ",StrOffset=" + sDevUmid);
			} catch (Exception e) {
			}
		}
		return sDevUmid;
	}
	
	/**
	 * Called only from kedaOffset.
	 */
	private static native String StrOffset(String str, int iOffset);
	public native int CameraGetDevCodec(long mCamera, int iChNo, TDevCodec oDevCodec);
	public native int CameraGetChName(long mCamera, int iChNo);
	public native int CameraSetChName(long mCamera, int iChNo, String sChName);

	/**
	 * 设置设备编码参数
	 * @param oDevCodec 编码参数信息
	 */
	public native int CameraSetDevCodec(long mCamera, TDevCodec oDevCodec);
	public native int CameraGetEmailConfig(long mCamera, TEmailConfig oEmailConfig);
	public native int CameraSetEmailConfig(long mCamera, TEmailConfig oEmailConfig);
	public native int CameraGetVideoWidgetAttribute(long mCamera, TVideoAttribute oVideoAttrib);
	public native int CameraSetVideoWidgetAttribute(long mCamera, TVideoAttribute oVideoAttrib);
	public native int CameraSetDevCode(long mCamera, TDevCodeInfo oDevCode);
	public native int CameraSetLock(long mCamera, int iChNo, TLockControl oLockControl);
	public native int CameraKeyboard(long mCamera, TKeyboardCmd oKeyCmd);
	/**
	 * Its code is mapped to a letter by GetConnectedType.
	 */
	public native int CameraGetConnectedType(long mCamera);
	public native int CameraGetVideoImageColor(long mCamera, TImageColor oImageColor);
	public native int CameraSetVideoImageColor(long mCamera, TImageColor oImageColor);
	/**
	 * Called only through the static wrapper of the same name, with the shared handle.
	 */
	private static native int SetIfUdpTransConn(long mClient, boolean bUseUdpConn);
	/* 获取系统信息 */
	public static native int CameraGetCameraSystemInfo( long mCamera, TDevSystemInfo oDevSystemInfo);
	/* 获取编码信息 */
	public static native int CameraGetCodeSuportParam( long mCamera, TDevCodeSuport oCodeSuprt);
	public static native int CameraGetDevChNum(long mCamera);
	/**
	 * CameraQueryChInfo and remoteSnapShot both call this. Only remoteSnapShot checks its result.
	 */
	public static native int CameraQueryChInfo(long mCamera, TDevNodeInfor oDevNodeInfor);
	
	public static native int SetDevP2pConnTimeout(long clientHandle, int iP2pConnTimeout);
	public static native int RTSSetPlayTimeout(long clientHandle, int iTimeout);
	public native int CLTInitClientEnv();
	public native int CLTUninitClientEnv();
	
	public native String CLTGetLogData(int iClear);
	public native int CLTSetNetState(int iNetState);
	/**
	 * Used by RTS_StartClient, where the int result becomes the shared long handle.
	 */
	public native int CLTStartClient(String ip, int port);
	public native int CLTStopClient();

	/**
	 * Reached through the two-argument wrapper, which passes PCamera.
	 */
	public native byte[] CallCustomFunc(long mCamera, int iFuncId, byte[] bHttpEx);
	public native byte[] CallCustomFuncData();
	public native int CallCustomFuncEx(long mCamera, int iFuncId, byte[] bHttpEx);

	/**
	 * 获取登录状态
	 * @param handle
	 * @return
	 */
    public native boolean checkServerState(long handle);

    public native int queryAlarmServerState(long handle);
    
    public native int remoteSnapShot(long handle , int iChNo,TDevSnapShot oSnapShot);
    
	public native int setP2pPortDataCallback(long handle);
	
	/**
	 * 创建发送重置密码邮箱的句柄
	 * @param in_pServerIp
	 * @param in_iServerPort
	 * @param in_pUserName
	 * @param in_pPassword
	 * @return
	 */
    public native long createSendResetPWDHandle(String in_pServerIp, int in_iServerPort, 
			String in_pUserName, String in_pPassword);

			/**
			 * 销毁发送重置密码邮箱的句柄
			 * @param in_lHandle
			 * @return
			 */
    public native int destroySendResetPWDHandle(long in_lHandle);
    
    private native int SendResetPWD(long in_lHandle, String in_pUserId,String language);

    /**
     * 查询注册邮箱
     * 
     * @param handle
     * @param in_pServerIp
     * @param in_pUserId
     * @return
     */
    public native String queryRegEmailSendResetPWD(long handle, String in_pServerIp,
            String in_pUserId);

    public native int LocalDeviceList(long hMonClient,String sUser);

	/**
	 * @hide
	 * 设置字符集格式
	 * 
	 * @param iCharsetFlag
	 *            字符集标识
	 */
	private static native int CLTSetCharset(long mClient, int iCharsetFlag);
	
	private native TAlarmPushInfor getAlarmServerMsg(long mClient,TAlarmPushInfor oAlarmPushInfo);
	
	public static native int SetClientCode(String clientCode);

	public static native int DNPCheckSrvConnState(long PDNPServer);
	
	public static native int YuvDeal(byte buffer[], int width, int height, byte yuvBuf0[], byte yuvBuf1[],byte yuvBuf2[]);
	
	public static native int DNPDestroyPortServer(long PDNPServer);
	
	/**
	 * The port-server functions take a PDNPServer handle rather than the shared client handle.
	 */
	public static native long DNPCreatePortServer(String connMode,int timeout,String user,String pwd);
	
	public static native int DNPDelPort(long PDNPServer, int iLocalPort);
	
	public static native int DNPAddPortByChNo(long PDNPServer, String sDevId, int iChNo);
	
	public static native int DNPAddPort(long PDNPServer, String sDstAddr);
	
    public native long startAlarmServer(String serverip, int port, String serverpwd,int mainuid , 
			String userName, String pwd, String sLocalCid, String sSelfUrl);
	
    public native int  stopAlarmServer(long handle);
	
	/**
	 * Takes no client handle. SetVendorClientFlag and Camera_Connect set it.
	 */
	private static native int CLTSetClientFlag(int iClientFlag);

	/**
	 * CreateClient passes the save mode from SetSaveMode as the last argument.
	 */
	private static native long CLTCreateClient(String sServerAddr, int iLocalPort,int iDevListSaveMode);

	private static native int CLTDestroyClient(long PMonClient);

	/**
	 * ClientConnectServer passes a timeout of 30000.
	 */
	private static native int CLTConnectServer(long PMonClient, int iTimeout);
	
	/**
	 * Called only from the background disconnect thread.
	 */
	private static native int CLTDisconnectServer(long PMonClient);

	private static native int CLTLogin(long PMonClient, String sUser, String sPwd, String sExtra);
	
	private static native int CLTLoginEx(long PMonClient, String sConnMode, String sUser, String sPwd, TLoginParam tLoginParam,
			TLoginBackParam tinLoginBackParam);

	private static native int CLTLogout(long PMonClient);

	private static native int GetClientState(long PMonClient);

	private static native String CLTGetLastError(long PMonClient);
	
	private static native int CLTGetLastErrorEx(long PMonClient);

	private static native TNewVerInfo GetNewVerInfo(long PMonClient, int iVertype,String sDevId,String sCurVerid, TNewVerInfo tinNewVerInfo);

	private static native long CLTDevListQuery(long PMonClient, int iQueryType);

	private static native int CLTDevListRelease(long PMonClient, long hQueryList);

	private static native int CLTDevListMoveFirst(long PMonClient, long hQueryList);

	private static native TFileListNode CLTDevListGetNextDevNode(long PMonClient, long hQueryList,
			TFileListNode tinFileInfo);

	private static native long CreateCamera(long PMonClient, String sConnectMode);

	private static native int DestroyCamera(long PMonClient, long PCamera);
	private static native int TestDestroyCamera(long PMonClient, long PCamera);

	private static native long RTSCreateClient(String sServerAddr, int iSvrPort);

	/**
	 * RTS_CreateClient uses this four-argument overload.
	 */
	private static native long RTSCreateClientEx(String sServerAddr, int iSvrPort, boolean bUseLocalDevUdp, int iHeadType);

	private static native long RTSCreateClientEx(String sServerAddr, int iSvrPort, boolean bUseLocalDevUdp, int iHeadType,
			boolean bFlag);

	/**
	 * RTS_DestroyClient clears the shared handle after this call whatever it returns.
	 */
	private static native int RTSDestroyClient(long PMonClient);

	private static native int RTSDestroyCamera(long PMonClient, long PCamera);

	private static native long RTSCreateCameraOfAddr(long PMonClient, int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo);

	private static native long RTSCreateCameraOfCloud(long PMonClient, int iVendorId, String sDevUmid, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo);

	private native long RTSCreateCameraOfConnParam(long PMonClient, int iVendorId, int iConnType, String sConnMode,
			String sUserName, String sUserPwd, int iChNo);
	

	/**
	 * Camera_Connect may call this twice in MD5 mode.
	 */
	private static native int CameraConnect(long PCamera);

	/**
	 * Camera_Play's file overload passes the play mode in the second position.
	 */
	private static native int CameraPlayFile(long PCamera, int iChNo,TVideoFile oRecFile);
	
	/**录像文件播放控制*/
	private static native int CameraPlayControl(long PCamera,int iChNo, int iControl);
	
	public static native int CameraSwitchChannel(long PCamera,int ioldChNo,int iNewChNo);
	
	public static native int CameraStartPlaybackByTimeSect(long PCamera,TDateTime ptBeginTime, TDateTime ptEndTime,
			int iDataId);

	public static native int CameraStartPlaybackByTimeSectEventType(long PCamera,TDateTime ptBeginTime,
			TDateTime ptEndTime, int iDataId, int iMask, int iVideoNeed, byte[] pBufInfo);
	
	public static native int CameraDownloadNewVersion( long PCamera, int iTimeOut);
	
	public static native int CameraSendUpgrade( long PCamera, TDevVersionInfo oNewVersion);
	
	public static native int CameraQueryDevVersion(long PCamera, String sDevId, TDevUpgradeInfo oUpgradeInfo);

	private static native int CameraPlay(long PCamera, int iChNo, int iStreamNo);

	private static native int CameraCtrlMediaStream(long PCamera, int iMediaType, int iControl);

	/**
	 * The only frame getter that also receives the parser instance.
	 */
	private static native TSourceFrame GetNextVideoFrame(NewAllStreamParser stream,long PCamera, byte[] bFrameDataBuff,
			TSourceFrame tinSourceFrame);

	/**
	 * Audio frames are read without the parser instance.
	 */
	private static native TSourceFrame GetNextAudioFrame(long PCamera, byte[] bFrameDataBuff,
			TSourceFrame tinSourceFrame);

	private static native int GetVideoFrameLeft(long PCamera);

	private static native int GetAudioFrameLeft(long PCamera);
	
	private static native int CameraGetState(long PCamera);
	
	private static native int CameraGetDisconnectCause(long PCamera);

	private static native int CameraGetPlayState(long PCamera);
	
	private static native int CameraStartGetAlarmInfo(long PCamera);

	private static native int CameraStopGetAlarmInfo(long PCamera);

	private static native TAlarmFrame CameraGetAlarmInfo(long PCamera, TAlarmFrame temAlarmFrame);

	private static native int CameraPlayBackSpeedControl(long PCamera, int ActionIndex, int value);
	private static native int CameraStop(long PCamera);

	private static native int CameraDisconnect(long PCamera);
	
	private static native int CameraPtzControl(long PCamera, int nPTZCMD, int nPTZSpeed,
			int pram3, int pram4);

	private static native int CameraStartTalk(long PCamera, int iCodecId, int iCodecSrc, int iChl);

	private static native int CameraStopTalk(long PCamera);

	private static native int CameraSendVocData(long PCamera, byte[] VocData, int iLen, int iTalkChl);

	private static native int CameraRequForceIFrame(long PCamera);

	private static native int CameraComOpen(long PCamera, int iKey, int iComNo, int iRate, int iData, int iSop,
			int iParity);

	private static native int CameraComClose(long PCamera, int iComNo, int iIndex);

	private static native int CameraComSendData(long PCamera, int iKey, int iLen, byte[] bData, int iSop);

	private static native TDevIpInfo CameraGetIpConfig(long PCamera, TDevIpInfo tDevIpInfo);

	private static native int CameraSetIpConfig(long PCamera, TDevIpInfo tSetDevIpInfo);

	private static native TDateTime CameraGetDevTime(long PCamera, TDateTime tDateTime);

	private static native int CameraSetDevTime(long PCamera, TDateTime tSetDateTime);

	private static native TDevStorageInfo CameraGetDevStorage(long PCamera, TDevStorageInfo tStorageInfo);

	private static native int CameraFormateStorage(long PCamera, int iChNo);

	private static native TDevCodeInfo CameraGetDevCode(long PCamera, int iChId, TDevCodeInfo tDevCodeInfo);

	private static native TDevWifiInfor CameraGetWIFIConfig(long PCamera, TDevWifiInfor tWifiInfor);

	private static native int CameraSetWIFIConfig(long PCamera, TDevWifiInfor tSetWifInfo);

	private static native int CameraSearchWifiAp(long PCamera);

	private static native int CameraSetDevPassword(long PCamera, String sOldPwd, String sNewPwd, String sLocalCurNodeId);

	private static native int CameraGetAlarmMotionEx(long PCamera, int iChNo, TAlarmMotionDetect oAlarmMotion);

	private static native int CameraGetAlarmProbeEx(long PCamera, int iChNo, TAlarmProbe oAlarmProbe);

	private static native int CameraGetCameraParamEx(long PCamera, int iChNo, TCameraParam oCameraParam);

	/**
     * 查询录像文件
     * 
     * @param iResolution
     * @param iCpuUsage
     * @param pTimeStart
     * @param pTimeEnd
     * @param byRecType
     * @param byResType
     * @param byChNo
     */
	private static native long CameraQueryFile(long PCamera, int iResolution, int iCpuUsage,
			Date_Time pTimeStart, Date_Time pTimeEnd, int byRecType, int byResType, int byChNo);
	
	/**
     * 查询录像文件
     * 
     * @param PCamera
     * @param pTimeStart
     * @param pTimeEnd
     * @param byRecType
     * @param byResType
     * @param byChNo
     */

	private static native long CameraQueryFileTimeRange(long PCamera, int iResolution,
			int iCpuUsage, Date_Time pTimeStart, Date_Time pTimeEnd, int byRecType, int byResType,
			int byChNo);

	/**
	 * 查询远程录像文件
	 * 
	 * @param oBeginTime
	 * @param oEndTime
	 * @param iChNo
	 *            通道号
	 * @return 查询列表句柄
	 */
	private static native long CameraSearchRecFile(long PCamera, Date_Time oBeginTime,
			Date_Time oEndTime, int iChNo);

	/**
	 * 
	 * 移动到表头
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param hSearch
	 *            查询文件句柄
	 */
	private static native int CameraSearchMoveFirst(long PCamera, long hSearch);

	/**
	 * 
	 * 结束本地录像搜索
	 * 
	 * @param PCamera
	 *            监控端口句柄
	 * @param hSearch
	 *            查询文件句柄
	 */

	private static native int CameraSearchRelease(long PCamera, long hSearch);

	/**
	 * 
	 * 释放列表资源
	 * 
	 * @param hSearch
	 *            查询文件句柄
	 */
	private static native int CameraReleaseList(long hSearch);
	
	/**
	 * These file-list natives take the camera handle, unlike CameraListMoveFirst below.
	 */
	private static native int CameraFileListMoveFirst(long PCamera, long hQueryList);

	private static native int CameraFileListRelease(long PCamera, long hQueryList);
	
	/**
	 * Takes only the list handle.
	 */
	private static native int CameraListMoveFirst(long hSearch);

	private static native TVideoFile CameraGetNextFile(long PCamera,long hQueryList,TVideoFile result);
	
	/**
     * 节点数量
     * 
     * @param hSearch
     * @return
     */
	private static native int CameraListQueryNodeNum(long hSearch);

	/**
	 * 获取下一个录像文件
	 * 
	 * @param PCamera
	 * @param hQueryList
	 * @param ptRecFile
	 * @return
	 */
	private static native TVideoFile CameraGetNextRecFile(long PCamera, long hQueryList,
			TVideoFile ptRecFile);

	/**
	 * 
	 * @param PCamera
	 * @param ptRecFileInfo
	 * @param ptBeginTime
	 * @param ptEndTime
	 * @param byChannel
	 * @return
	 */
	private static native int CameraPlayTimeFile(long PCamera, TRecFileInfo ptRecFileInfo,
			TDateTime ptBeginTime, TDateTime ptEndTime, int byChannel);

	/**
	 * 
	 * @param PCamera
	 * @param cNameFile
	 * @param byChannel
	 * @param day_Start
	 * @param day_End
	 * @return
	 */

	private static native int CameraRecFileStartDown(long PCamera, String cNameFile, int byChannel,
			TDateTime day_Start, TDateTime day_End);

	/**
	 * 
	 * @param PCamera
	 * @param iDownId
	 * @return
	 */
	private static native int CameraRecFileStopDown(long PCamera, int iDownId);

	/**
	 * 
	 * @param PCamera
	 * @param iDownId
	 * @return
	 */
	private static native int CameraRecFileQueryState(long PCamera, int iDownId);

	/**
	 * 
	 * @param PCamera
	 * @param iDownId
	 * @return
	 */
	private static native int CameraRecFileGetPercent(long PCamera, int iDownId);

	/**
	 * 
	 * @param PCamera
	 * @param iDownId
	 * @param iFrameType
	 * @param oFrameInfo
	 * @return
	 */
	private static native byte[] CameraRecFileGetFrame(long PCamera, int iDownId, int iFrameType,
			TMediaFrameInfo oFrameInfo);

	/**
	 * 查询到的 MP3文件列表
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 */

	private static native long CameraCallCustomFuncQueryMp3FileList(long PCamera);

	/**
	 * 
	 * 下一个MP3文件信息
	 * 
	 * @param PCamera
	 *            文件列表句柄
	 * @param iFileData
	 *            文件数据
	 */

	private static native TMp3FileInfo CameraListQueryNextNode(long PCamera, TMp3FileInfo iFileData);

	/**
	 * 
	 * 删除MP3文件
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param sFileId
	 *            文件ID
	 */

	private static native int CameraCallCustomFuncDeleteMp3File(long PCamera, String sFileId);

	/**
	 * 
	 * 开始播放MP3文件
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param sFileId
	 *            文件ID
	 */

	private static native int CameraCallCustomFuncStartPlayMp3File(long PCamera, String sFileId);

	/**
	 * 
	 * 停止播放MP3文件
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param sFileId
	 *            文件ID
	 */

	private static native int CameraCallCustomFuncStopPlayMp3File(long PCamera, String sFileId);

	/**
	 * 
	 * 控制音量
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param sFileId
	 *            文件ID
	 * @param iVolume
	 *            音量
	 */

	private static native int CameraCallCustomFuncCtrlVolume(long PCamera, String sFileId,
			int iVolume);

	/**
	 * 
	 * 开始上传本地文件
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param sLocalFileName
	 *            本地文件名
	 * @param iTargetChNo
	 *            目标通道号
	 * @param tUpMp3FileBack
	 *            上传反馈结果
	 */

	private static native TUpMp3Info CameraStartUploadMp3File(long PCamera, String sLocalFileName,
			int iTargetChNo, TUpMp3Info tUpMp3FileBack);

	/**
	 * 
	 * 停止上传本地文件
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param iChNo
	 *            通道号
	 */

	private static native int CameraStopUploadMp3File(long PCamera, int iChNo);

	/**
	 * 
	 * 上传文件数据
	 * 
	 * @param PCamera
	 *            监控端口句柄相机句柄
	 * @param iFileId
	 *            文件id
	 * @param bySndData
	 *            发送的数据
	 * @param iDataId
	 *            数据id
	 */

	private static native int CameraUploadFileData(long PCamera, int iFileId, byte[] bySndData,
			int iDataId);

	/**
	 * 
	 * 获取文件操作指令
	 * 
	 * @param tOpFileOrder
	 *            文件操作指令
	 * @param iDataId
	 *            数据id
	 */

	private static native byte[] SFIGetOpFileOrder(TFileOpOrder tOpFileOrder, int iDataId);

	/**
	 * Camera-independent responses keyed by the sequence id passed in the first position.
	 */
	private static native int SFIReturnReadFileResp(int iFileId, int iSearchStatus, String sMd5,byte[] bySndData,
			int iDataId);

	private static native int SFIReturnWriteFileResp(int iFileId, int iSearchStatus, String sMd5);

	/**
	 * Client_AddFileFoldNode and Client_AddDevNode both call this with subtype 1 and id 1008.
	 */
	private static native String CLTAddDevNode(long PMonClient, TFileListNode ptFileId,
			int iNodeType, String sNodeName, int iNodeSubType, int iNodeId, String sDevAddr,
			String sDevPort, int iUseTcp);

	private static native String CLTAddDevNodeEx(long PMonClient, TFileListNode ptFatherDevNode,
			int iNodeType, String sNodeName, int iNodeSubType, int iNodeId, String sDevAddr,
			String sDevPort, String sDevID, int iUseTcp, int iChNo);

	private static native String CLTAddDevNodeExEx(long PMonClient, TFileListNode ptFatherDevNode,
			int iNodeType, String sNodeName, int iNodeSubType, int iNodeId, String sCid,
			String sBid, int iVendorID, String sDevAddr, String sDevPort, int iUseTcp,
			int iConnType, int iChNo);

	private static native int CLTModifyUserPwd(long PMonClient, String sUser, String sOldPwd,
			String sNewPwd);

	private static native int CLTModifyNodeName(long PMonClient, TFileListNode ptModifyNode,
			String sNewName);

	private static native int CLTDelDevNode(long PMonClient, TFileListNode ptFileInfo);

	private static native String CLTGetMessage(long PMonClient, int iPushID);

	private static native int CLTRequestSendSecurityCode(long PMonClient, String sToEmail);

	private static native int CLTRegisterBySecurityCode(long hRegisterHandle, String sTel,
			String sDevId,String sUser,int iFlag, String sSecurityCode);
	
	//委托
	private static native int CLTEMPDevEmpower(long PMonClient, String sDevId,
			String sUserId, String sEmpower);
	private static native int CLTCancelDevEmpower(long PMonClient, String sDevId,
			String sUserId);
	private static native int CLTQueryDevAccepterUserList(long PMonClient, String sDevId);
	/**
	 * No client handle; the index selects an entry.
	 */
	private static native TAccepterUser CLTGetAccepterUserByIndex(int iNum,TAccepterUser tempAccepterUser);
	private static native int CLTReleaseDevAccepterUserList();
	private static native String CLTQueryDevEmpowerUserId(long PMonClient, String sDevId);
	
	//协同
	private static native int CLTCoordinateSetDevCoor(long PMonClient, String sDevId,
			int iLinkId, int iStreamNo);
	private static native int CLTCoordinateDelDevCoor(long PMonClient, String sDevId);
	
	//布撤防
	private static native int CLTARMSetAlarm(long PMonClient, String sRuleData,
			String sRuleSubData);
	
	private static native int CLTARMSetAlarmEx(long PMonClient, String sRuleData,
			String sRuleSubData,String sAlarmLevel);
	
	private static native int CLTARMCancelAlarm(long PMonClient, String sRuleData);
	private static native int CLTARMSetNotifyParam(long PMonClient, String sRuleData,
			int iNotifyType,String sTargetAddr);
	private static native int CLTARMCancelNotifyParam(long PMonClient, String sRuleData,
			int iNotifyType,String sTargetAddr);
	//布撤防高级数据控制
	
	private static native TAlarmSetInfor CLTARMArmQueryArmInfo(long PMonClient, String sDevId,
			TAlarmSetInfor tAlarmInfo);
	
	private static native int CLTARMSetAlarmAction(long PMonClient, String sDevId,int iType,
			int iEnable ,int iDelayCancel,int iDelayComfirm,int iManualClear);
	
	private static native int CLTARMCancelAlarmAction(long PMonClient, String sDevId,int iType);
	
	//报警记录
	private static native long CLTAlarmRecordQuery(long PMonClient, String sDevId, int iAlarmType,
			Date_Time ptQueryStart, Date_Time ptQueryEnd);
	private static native long CLTAlarmRecordQueryAll(long PMonClient, String sDevId);
	private static native int CLTAlarmRecordRelease(long PMonClient, long hQueryList);
	private static native TAlarmPushInfor CLTAlarmRecordGetNext(long PMonClient, long hQueryList,
			TAlarmPushInfor tAlarmPushInfor);
	private static native int CLTAlarmRecordDelete(long PMonClient, String sRecordId);
	private static native int CLTAlarmRecordDeleteAll(long PMonClient, int iNum, String sDevId);
	private static native int CLTGetClientAlarmNotifyParam(long PMonClient);
	private static native int CLTSetClientAlarmNotifyParam(long PMonClient, int iNotifyParam);
	
	//设备分组
	private static native int CLTDevGroupAddDevGroup(long PMonClient, String sDevGroupId, String sDevGroupName);
	private static native int CLTDevGroupDelDevGroup(long PMonClient, String sDevGroupId);
	private static native int CLTDevGroupQueryDevGroupList(long PMonClient);
	/**
	 * Group-list natives take an int handle, not a long.
	 */
	private static native int CLTDevGroupListRelease(int hGroupList);
	private static native TGroupInfor CLTDevGroupListGetNextData(int hGroupList, TGroupInfor tGroupInfor);
	private static native int CLTDevGroupListGetFirsNodetPos(int hGroupList);
	
	//设备添加与修改
	private static native int CLTAddP2pCloudDev(long PMonClient, TFileListNode ptDevGroupId, String sCid,
			String sDevName, String sDevVerifyMode, String sDevUserPwd, int iAutoConn, int iChs);
	private static native int CLTAddP2pCloudCamera(long PMonClient, TFileListNode ptDevGroupId, String sDevName,
			String sCid, String sBid, String sCameraUserPwd, int iAutoConn, int iDeviceChNo);
	private static native int CLTAddDirectDev(long PMonClient, TFileListNode ptDevGroupId, String sDevName,
			int iDevPort, String sCid, int iUsedp2pLookDev, String sDevUserPwd, String sDevVerifyMode,
			int iAutoConn, int iChs);
	private static native int CLTAddDirectCamera(long PMonClient, TFileListNode ptDevGroupId, String sDevName,
			int iDevPort, String sDevCid, int isUse_P2PLookCamera, String sCameraUserPwd, String sServiceUrl,
			int iAutoConn, int iDeviceChNo);
	private static native int CLTModifyDirectCamera(long PMonClient, TFileListNode ptCameraId, String sDevName,
			int iDevPort, String sDevCid, int isUse_P2PLookCamera, String sCameraUserPwd, String sServiceUrl,
			int iAutoConn, int iDeviceChNo, int iConnectType);
	private static native int CLTModifyDirectDev(long PMonClient, TFileListNode ptCameraId, String sDevName,
			int iDevPort, String sDevCid, int isUse_P2PLookDev, String sDevUserPwd, String sServiceUrl,
			int iAutoConn, int iDeviceChNo);
	private static native int CLTModifyP2pCloudDev(long PMonClient, TFileListNode ptDevId, String sDevName,
			String sCid, String sDevVerifyMode, String sDevUserPwd, int iAutoConn, int iDeviceChNo);
	private static native int CLTModifyP2pCloudCamera(long PMonClient, TFileListNode ptCameraId, String sDevName,
			String sCid, String sCameraUserPwd, String sServiceUrl, int iAutoConn, int iDeviceChNo,
			int iConnectType);
	private static native TDevNodeInfor CLTQueryDevNodeInfo(long PMonClient, TFileListNode ptFatherDevNode,
			TDevNodeInfor tDevNodeInfor);
	private static native int CLTModifyDevNodeInfo(long PMonClient, TFileListNode ptUpdataNode,
			TDevNodeInfor ptDevNodeInfor);
	
	//其它 
	private static native int CLTGetPushMsg(long PMonClient, int iMsgType);
	/**
	 * Takes only the target object, with no client handle.
	 */
	private static native TAlarmPushInfor CLTGetPushAlarmInfo(TAlarmPushInfor tPushAlarm);
	private static native TFileListNode CLTGetModifyNode(TFileListNode ptModifyNode);
	private static native int CLTForgetPwd(long PMonClient, String sDevId);
	private static native int CLTCheckGlobalPop(long PMonClient, int iReqType);
	/**
	 * String-typed overloads of the pop checks; the Java wrappers call the int versions.
	 */
	private static native int CLTCheckGlobalPop(long PMonClient, String sReqType);
	private static native int CLTCheckDevPop(long PMonClient,TFileListNode ptFileInfo, int iReqType);
	private static native int CLTCheckDevPop(long PMonClient,TFileListNode ptFileInfo, String sReqType);
	private static native int CLTGetBindLoginUser(long PMonClient);
	private static native int CLTSetBindLoginUser(long PMonClient, int iNum);
	private static native int CLTGetDevLimitAddPop(long PMonClient, String sDevid);
	private static native int CLTSetDevLimitAddPop(long PMonClient, String sDevid, int iNum);
	private static native int CLTRegisterAccountByNoActive(long PMonClient,String sUserName,
			int iRegisterType, String sUserPwd, String sRelieveItem, String sAssociateItem, 
			String sServiceHost,String sDevModel);
	
	private static native int CLTRegisterAccountByNoActiveV2(long PMonClient,String sUserName,
			int iRegisterType, String sUserPwd, String sRelieveItem, String sAssociateItem, 
			String sServiceHost,String sDevModel,String sInvitationCode);

	private static native String CLTQueryRegEmail(long PMonClient,String sUserName);
	
	private static native int CLTSendResetPasswordEmail(long PMonClient, String sUserName);
	
	/**
	 * Used by the timed search overload, which needs no client.
	 */
	private static native long CLTStartSearchDev();
	
	/**
	 * Used by Client_StartSearchDevEx and the no-argument Client_StartSearchDev.
	 */
	private static native long CLTStartSearchDevEx(long PMonClient);

	private static native int CLTGetSearchDevTable(long hSearchDevName);
	
	private static native TSearchDev CLTSearchDevByIndex(int iNodeId,TSearchDev obj);
	
	private static native int CLTStopSearchDev(long hSearchDevName);
	
	private static native int CLTModifyDevIpaddr(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, String sNewIpAddr, String sNewCover, String sNewGate);
	
	private static native int CLTEnableDevDhcp(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, int iEnable);
	
	private static native int CLTModifyDevPwd(int iLocalDevMode, String sDevId,String sDevCurPwd,String sDevVerify, String sNewPwd);
	
	private static native int CLTModifyDevPwd(long PMonClient, String sDevId, String sDevCurPwd, String sDevNewPwd);
	
	private static native int CLTModifyDevName(int iLocalDevMode,String sDevId,String sDevIpAddr,String sDevVerify, String sNewName);
	
	private static native int CLTGetQueryMnVendor(long PMonClient);
	
	/**
	 * Client_GetMnVendor passes the reusable tempVendor here.
	 */
	private static native TVendor CLTGetMnVendor(int iNum,TVendor vendorItem);
	
	/**
	 * CLTGetWifiApInfo passes the reusable tempTWifiApInfor.
	 */
	private static native TWifiApInfor CLTGetWifiApInfo(int iNum, TWifiApInfor tWifiApInfor);
	
	/* --------------------- 系统消息与演示设备 ---------------------------- */
	private static native int SMLRelSysMsgList(long hSysMsgList);
	private static native long SMLQuerySysMsgList(long PMonClient, String sMainUserId);
	private static native int SMLQueryMsgNum(long hSysMsgList);
	private static native int SMLMoveFirstMsg(long hSysMsgList);
	private static native TSystemMsg SMLGetNextMsg(long hSysMsgList, TSystemMsg pNextMsg);
	private static native long DLQueryVideodemoList(long PMonClient, String sMainUserId, int iType, TDemoSrvInfo pDemoSrv);
	private static native int DLReleaseList(long hDemoDevName);
	private static native int DLMoveFirstDev(long hDemoDevName);
	private static native TDemoDevInfo DLGetNextDev(long hDemoDevName, TDemoDevInfo pDemoDev);
	/**
	 * Parser_CreateDemoCamera stores the result in PCamera before checking it.
	 */
	private static native long CreateDemoCamera(long PMonClient, String sDemoIp, int iDemoPort, String sUser, int iIndex, int iStreamNo, String sPwd);
	
	/* 自定义配置 */
	private static native long ClientCltGetCustomConfigTable(long PMonClient, int iType, String sParam1, String sParam2);
	/**
	 * The custom table natives return handles walked by the two next-entry getters declared below.
	 */
	private static native long ClientCltGetCustomVendorTable(long PMonClient, int iType, String sParam1, String sParam2);
	private static native TCustomConfig ClientCltGetNextCustomConfig(long hTable, TCustomConfig tCustomConfig);
	private static native TVendorInfo ClientCltGetNextCustomVendor(long hTable, TVendorInfo tVendorInfo);
	
	/**
	 * 查询设备录像类型
	 */
	private static native long CameraCallCustomFuncQueryDevRecordType(String sDeviceId, long nCameraID);
	
	/**
	 * Camera_GetNextRecordType passes a fresh object each call.
	 */
	private static native TDevRecordType CameraListQueryNextRecordType(long hDataBuffer, TDevRecordType pFileData);
	
	/**
	 * 查询通道名称
	 */
	private static native long CameraCallCustomFuncQueryDevCHName(String sDeviceId, long nCameraID);
	
	/**
	 * 获取下一个通道信息
	 */
	private static native TDevChannelInfo CameraListQueryNextChannel(long hDataBuffer, TDevChannelInfo pFileData);
	
	/**
	 * 查询设备报警类型
	 */
	private static native long CameraCallCustomFuncQueryDevAlarmType(String sDeviceId, long nCameraID);
	
	/**
	 * 获取下一个报警类型
	 */
	private static native TDevAlarmEvent CameraListQueryNextAlarmType(long hDataBuffer, TDevAlarmEvent tAlarmType);
	
	/**
	 * 获取报警配置信息
	 */
	public native int CameraGetAlarmMotion(long PCamera, TAlarmMotionDetect oAlarmMotion);
	
	/** 设置报警配置信息 */
	public native int CameraSetAlarmMotion(long PCamera, TAlarmMotionDetect oAlarmMotion);

	/**
	 * Both probe natives are reached through wrappers that pass PCamera unchecked.
	 */
	private static native int CameraSetAlarmProbe(long PCamera, TAlarmProbe oAlarmProbe);
	
	private static native int CameraGetAlarmProbe(long PCamera, TAlarmProbe oAlarmProbe);

	/** 获取摄像头参数 */
	private native static int CameraGetCameraParam(long PCamera, TCameraParam oCameraParam);

	/** 设置摄像头参数 */
	private native static int CameraSetCameraParam(long PCamera, TCameraParam oCameraParam);

	/**
	 * Reached only through the public wrapper, which checks the shared handle first.
	 */
	private native int QueryP2pServerConnState(long clientHandle);

	/**
	 * Reached through GetLoginStatus with the shared handle, which is not checked.
	 */
	private native int GetLoginStatus(long clientHandle);

	private native boolean SetClientPush(long clientHandle, boolean bIsPush);
	
	/* 清洁机器人 */
	private native int KlGetPowerState(long PCamera);
	/**
	 * The Kl natives take only the camera handle and any command value.
	 */
	private native int KlPowerOn(long PCamera);
	private native int KlLedOff(long PCamera);
	private native int KlLedOn(long PCamera);
	private native int KlPowerOff(long PCamera);
	private native int KlGetBatteryState(long PCamera);
	private native int KlGetWorkState(long PCamera);
	private native int KlSetMonitorMode(long PCamera, int iMode);
	private native int KlSetWorkState(long PCamera, int iState);
	/**
	 * Returns an array; the single object passed in is created by the wrapper.
	 */
	private native TDCleanPlanInfo[] KlGetCleanPlan(long PCamera, TDCleanPlanInfo tPlanInfo);
	private native int KlSetCleanPlan(long PCamera, TDCleanPlanInfo[] tPlanInfo, boolean bClean);
	private native int KlSyncTime(long PCamera, TDateTime tSyncTime);
	private native int KlControlDirection(long PCamera, int iDirection);
	private native String KlGetApPassword(long PCamera);
	private native int KlSetApPassword(long PCamera, String sPwd);
	
	/**
	 * Native-only entry points with no Java wrapper here; they take no client or camera handle.
	 */
	public native int YXSmartWifiConfig(String wifiname,String wifipass);
	public native int TestSmartHome();
	public native int smartHomeStop();
	
	/**
	 * CreateClient and RTS_CreateClient call this when CustomFlag is empty.
	 */
	private static native int CLTSetVendorClientFlag(long PMonClient, String sDevVendorFlag, String sClientCustomFlag);
	
	/**
	 * CreateClient and RTS_CreateClient call this when CustomFlag is non-empty, adding CustomFlag
	 * and clientFlagNum.
	 */
	private static native int CLTSetVendorClientFlagEx(long PMonClient, String sDevVendorFlag, String sClientCustomFlag,String sClientCustomFlag1,int iflagNum);

	/** 初始化智能家居环境 */
    public native int initSmartHome(String sMainUserId, int iTimeOut, String sUserName, String sPwd);
    
    /** 停止/退出智能家居 */
    public native int smartHomeStopAddOrRemove();
    
    /** 添加设备到智能家居 */
    public native int smartHomeAddDev();
    
    /** 智能家居连接设备 */
    public native int smartHomeConnect(String sDeviceId);
    
    /** 从智能家居中移除设备 */
    public native int smartHomeRemoveDev();
    
    /** 恢复默认 */
    public native int smartHomeSetDefualt();
    
    /** 获取智能家居设备列表 */
    public native int[] smartHomeGetDevList();
    
    /** 获取智能家居设备编号 */
    public native String smartHomeGetUmid(int iIndex);
    
    /** 获取智能家居设备版本号 */
    public native String smartHomeGetVersion();
    
    /** 获取智能家居设备类型 */
    public native int smartHomeGetType(int iIndex);
    
    // ------------------ 幼教 ---------------------
    public native  long preSchoolGetFoodList(long clientHandle);
    /**
     * The food-list functions take the long handle returned by preSchoolGetFoodList.
     */
    public native  int preSchoolGetFoodListMoveFirst(long bRecHandle);
    public native  TFoodInfo preSchoolGetFoodListNext(long bRecHandle,TFoodInfo pFoodInfo);
    public native  int preSchoolGetFoodListRelease(long bRecHandle);
    

    /**
     * The curriculum functions are declared with a clientHandle parameter throughout, including
     * release and move-first.
     */
    public native  long preSchoolGetCurriculumTable(long clientHandle);
    public native  int preSchoolGetCurriculumRelease(long clientHandle);
    public native  int preSchoolGetCurriculumMoveFirst(long clientHandle);
    public native  TCurriculumInfo preSchoolGetCurriculumNext(long clientHandle,TCurriculumInfo tCurriculumInfo);
    /**
     * Takes the client handle and a TBabyInfo target, and returns the native result.
     */
    public native TBabyInfo preSchoolGetBabyInfo(long clientHandle, TBabyInfo pBabyInfo);
}
