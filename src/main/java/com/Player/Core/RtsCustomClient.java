/*
 * Wraps one NewAllStreamParser and forwards client, camera, device-search and Wi-Fi calls to it;
 * the create and destroy wrappers return -2 when the parser is null. The static ClientID is set by
 * PlayerClient_RTS_CreateClient and is shared by every instance. CameraSearchWifiAp returns 0
 * until ClientID is nonzero. Both Wi-Fi operations run a fixed sequence on the parser: create a
 * camera by address on channel 0 with stream type 1, connect, run the query or set call, then
 * stop, disconnect and destroy. A failed connect destroys the camera only, and a failed create
 * returns 0 with no cleanup.
 */
package com.Player.Core;

import com.Player.Source.LogOut;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TSearchDev;
import com.Player.Source.TWifiApInfor;
import com.stream.NewAllStreamParser;

public class RtsCustomClient
{

	public NewAllStreamParser Newstreamparser = null;
	/**
	 * Static, so a later PlayerClient_RTS_CreateClient on any instance overwrites the value every
	 * other instance sees; CameraSearchWifiAp treats 0 as no client created.
	 */
	public static long ClientID;

	public RtsCustomClient()
	{
		Newstreamparser = new NewAllStreamParser();
	}

	public synchronized long PlayerClient_RTS_CreateClient(String sAddr, int port)
	{

		if (Newstreamparser == null)
		{
			return -2L;
		}

		// The parser's result is stored before it is returned, so even a failure value replaces
		// the previous ClientID.
		ClientID = Newstreamparser.RTS_CreateClient(sAddr, port);
		return ClientID;

	}

	// 查看P2P服务器连接状态
	public int QueryP2pServerConnState()
	{
		if (Newstreamparser == null)
		{
			// With no parser this returns 0, not the -2 used by the create and destroy wrappers.
			return 0;
		}
		else
		{
			return Newstreamparser.QueryP2pServerConnState();
		}
	}

	public long PlayerClient_RTS_CreateCameraOfAddr(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,
			String sDevPwd, int iCameraChannel, int iStreamType)
	{
		if (Newstreamparser == null)
		{
			return -2L;
		}

		return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd,
				iCameraChannel, iStreamType);
	}

	public TWifiApInfor CLTGetWifiApInfo(int iApIndex)
	{
		return Newstreamparser.CLTGetWifiApInfo(iApIndex);
	}

	/**
	 * A 16-character id gives HZXM. Any other id is decided by its first two characters: "xm1234"
	 * gives HZXM and "ab1234" gives UMSP.
	 */
	int vendorID(String umid)
	{
		if (umid.length() == 16)
		{
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}
		else
		{

			// Each test is an exact match, because the substring has exactly two characters; "XM"
			// matches none of them and so gives UMSP.
			if (umid.substring(0, 2).contains("xm") || umid.substring(0, 2).contains("Xm") || umid.substring(0, 2).contains("xM"))
			{
				return Constants.NPC_D_MON_VENDOR_ID_HZXM;
			}
			else
			{
				return Constants.NPC_D_MON_VENDOR_ID_UMSP;
			}
		}
	}

	public long PlayerClient_RTS_CreateCameraOfCloud(int iVendorId, String sDevSerial, String sDevUserName,
			String sDevPwd, int iCameraChannel, int iStreamType)
	{
		if (Newstreamparser == null)
		{
			return -2L;
		}
		return Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, sDevSerial, sDevUserName, sDevPwd,
				iCameraChannel, iStreamType);
	}

	// 创建设备
	public long PlayerClient_RTS_CreateCameraOfAddress(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName,
			String sDevPwd, int iCameraChannel, int iStreamType)
	{
		if (Newstreamparser == null)
		{
			return -2L;
		}

		return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd,
				iCameraChannel, iStreamType);
	}

	// 搜索WiFi AP信息
	public long CameraSearchWifiAp(int iVendorId, String sDevAddr, int iDevPort, String sDevUserName, String sDevPwd)
	{
		// Relies on the static ClientID, so a client must already have been created, by this or
		// any other instance, before the search can run.
		if (ClientID == 0L)
		{
			return 0L; // 客户端未创建
		}
		else
		{
			// Channel 0 and stream type 1 are fixed here. A returned handle of 0 is the only value
			// treated as a failed create.
			long lCameraHandle = PlayerClient_RTS_CreateCameraOfAddress(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd,
					0, 1);
			if (lCameraHandle != 0L)
			{
				// 创建设备成功
				LogOut.d("CameraSearchWifiAp", "CreateCamera success...." + "address:" + sDevAddr + ",sDevUserName"
						+ sDevUserName);
				// Camera_Connect takes no handle argument; lCameraHandle is only ever tested
				// against 0.
				long connectRet = Newstreamparser.Camera_Connect();

				// Only a positive result counts as logged in; 0 and negative values both take the
				// failure branch.
				if (connectRet > 0)
				{
					// 设备登录成功
					LogOut.d("CameraSearchWifiAp", "Camera_Connect success...");
					// The result is saved in a local before Stop, Disconnect and DestroyCamera run
					// in that order, so the teardown cannot change what is returned.
					long result = Newstreamparser.CameraSearchWifiAp();
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
					return result;
				}
				else
				{
					LogOut.e("CameraSearchWifiAp", "CameraSearchWifiAp Camera_Connect fail...." + connectRet);
					// 设备登录失败
					Newstreamparser.RTS_DestroyCamera();
					// After a failed login only the camera is destroyed, with Stop and Disconnect
					// skipped. The 0 returned is the same as for the other failures, so a caller
					// cannot tell which step failed.
					return 0L; // 设备登录失败
				}
			}
			else
			{
				// 创建设备失败
				LogOut.e("CameraSearchWifiAp", "CameraSearchWifiAp CreateCamera fail....");
				// A failed create returns 0 and makes no teardown call.
				return 0L;
			}
		}
	}

	/**
	 * The four search calls forward straight to the parser, pass their arguments unchanged and
	 * keep no state here.
	 */
	public int StartSearchDev(int TimeOut)
	{
		return Newstreamparser.Client_StartSearchDev(TimeOut);
	}

	public int GetSearchDevNum()
	{
		// Returns whatever Client_GetSearchDevTable returns; no count is computed here.
		return Newstreamparser.Client_GetSearchDevTable();
	}

	public TSearchDev SearchDevByIndex(int index)
	{
		return Newstreamparser.Client_SearchDevByIndex(index);
	}

	public int StopSearchDev()
	{
		return Newstreamparser.Client_StopSearchDev();
	}

	/**
	 * Follows the same create, connect, run, stop, disconnect and destroy sequence as CameraSearchWifiAp,
	 * but does not check ClientID.
	 */
	public long CameraSetWIFIConfig(String sDevAddr, int iDevPort, int iVendorId, String sDevUserName, String sDevPwd,
			TDevWifiInfor tDevWifiInfo)
	{
		long lCameraHandle = 0;
		LogOut.d("CameraSetWIFIConfig", "ClientID is " + ClientID + ",iVendorId" + iVendorId + ",sDevAddr" + sDevAddr
				+ "\uff0ciDevPort" + iDevPort);
		lCameraHandle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0, 1);
		if (lCameraHandle != 0L)
		{
			// 创建设备成功
			long connectRet = Newstreamparser.Camera_Connect();

			if (connectRet > 0)
			{
				// 设备登录成功
				LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig CreateCamera success...." + "sDevAddr:" + sDevAddr
						+ ",sDevUserName:" + sDevUserName + ",iDevPort:" + iDevPort);
				// The result is saved before the three teardown calls, as in CameraSearchWifiAp.
				long result = Newstreamparser.CameraSetWIFIConfig(tDevWifiInfo);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return result;
			}
			else
			{
				LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig Camera_Connect fail...." + connectRet);
				// 设备登录失败
				Newstreamparser.RTS_DestroyCamera();
				return 0; // 设备登录失败
			}
		}
		else
		{
			LogOut.d("CameraSetWIFIConfig", "CameraSetWIFIConfig Camera_Create fail...." + lCameraHandle);
			// 创建设备失败
			return 0;
		}
	}

	// 销毁RTS客户端设备
	public int PlayerClient_RTS_DestroyClient()
	{
		if (Newstreamparser == null)
		{
			return -2;
		}

		// ClientID is not reset here, so CameraSearchWifiAp still sees the old nonzero value after
		// the client is destroyed.
		return Newstreamparser.RTS_DestroyClient();
	}

	// 调用RTS_DestroyCamera()销毁设备实例
	public int PlayerClient_RTS_DestroyCamera()
	{
		if (Newstreamparser == null)
		{
			return -2;
		}
		Newstreamparser.RTS_DestroyCamera();
		// Returns 0 whenever the parser exists, whatever the destroy call did.
		return 0;
	}
}
