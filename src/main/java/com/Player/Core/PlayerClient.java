/*
 * Wraps one native streaming and account client, held in a NewAllStreamParser, as plain calls:
 * account login and registration, device-tree and group editing, alarm settings, LAN device search
 * and per-camera configuration. Server calls go through the static ClientID. LoginEx or an
 * on-demand create-and-connect sets it, most server methods pass it on or return an error code
 * when it is 0, and RealseClient clears it. Most camera methods create a camera by UID, cloud ID
 * or address, connect, run one operation, then stop, disconnect and destroy it. The Ex and Connect
 * helpers instead leave the camera open for later calls. Failures mostly come back as zero or
 * negative codes, or as null for object results, not as exceptions.
 */
package com.Player.Core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TVendor;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TWifiApInfor;
import com.stream.NewAllStreamParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Instance state holds the credentials and the parser. ClientID and the constant tables are
 * static, so every PlayerClient in the process shares the same current client handle.
 */
public class PlayerClient {

	/**
	 * The public static code tables below are plain mutable ints. The methods shown compare
	 * connection states and vendor IDs against Constants, not against these fields.
	 */
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESET = 2;
	public static int NPC_D_CHILD_JSON_MANAGE_FUNCID_RESTART = 1;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_FORMATTING = 2;
	public static int NPC_D_CHILD_JSON_STORAGE_FUNCID_QUERY = 1;
	public static int NPC_D_DPS_CUSTOM_NI_Direction_DOWN = 2;
	public static int NPC_D_DPS_CUSTOM_NI_Direction_LEFT = 3;
	public static int NPC_D_DPS_CUSTOM_NI_Direction_RIGHT = 4;
	public static int NPC_D_DPS_CUSTOM_NI_Direction_STOP = 5;
	public static int NPC_D_DPS_CUSTOM_NI_Direction_UP = 1;
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_AUTO = 2;
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_CHARGE_STATION = 10;
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SLEEP = 11;
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_SPOT = 1;
	public static int NPC_D_DPS_CUSTOM_NI_MODEL_STOP = 6;
	public static int NPC_D_DPS_JSON_FUNCID_COLOR = 10;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_ALARM = 6;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_CODEC = 2;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_INFO = 7;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_IP = 3;
	public static int NPC_D_DPS_JSON_FUNCID_DEV_WIFI = 4;
	public static int NPC_D_DPS_JSON_FUNCID_GET_WIFIAP_LIST = 5;
	public static int NPC_D_DPS_JSON_FUNCID_MANAGEMENT = 11;
	public static int NPC_D_DPS_JSON_FUNCID_RECORD_PLAY = 8;
	public static int NPC_D_DPS_JSON_FUNCID_STORAGE = 9;
	public static int NPC_D_DPS_JSON_FUNCID_SUPPORT_LIST = 1;
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PHOTO = 1;
	public static int NPC_D_MON_ALARM_ACTION_TYPE_PTZ = 3;
	public static int NPC_D_MON_ALARM_ACTION_TYPE_VIDEO = 2;
	public static int NPC_D_MON_ALARM_CTRL_ACT_CONTINUE = 6;
	public static int NPC_D_MON_ALARM_CTRL_ACT_PAUSE = 5;
	public static int NPC_D_MON_ALARM_CTRL_ARM_CONTINUE = 2;
	public static int NPC_D_MON_ALARM_CTRL_ARM_PAUSE = 1;
	public static int NPC_D_MON_ALARM_CTRL_NFT_CONTINUE = 4;
	public static int NPC_D_MON_ALARM_CTRL_NFT_PAUSE = 3;
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_EMAIL = 3;
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH = 1;
	public static int NPC_D_MON_ALARM_NOTIFY_TYPE_SMS = 2;
	public static int NPC_D_MON_ALARM_TYPE_DEV_FAULT = 1;
	public static int NPC_D_MON_ALARM_TYPE_MOTION = 2;
	public static int NPC_D_MON_ALARM_TYPE_PROBE = 5;
	public static int NPC_D_MON_ALARM_TYPE_VIDEO_BLIND = 3;
	public static int NPC_D_MON_ALARM_TYPE_VIDEO_LOSS = 4;
	public static int NPC_D_MON_VEDIO_RESOLUTION_1080P = 1;
	public static int NPC_D_MON_VEDIO_RESOLUTION_720P = 2;
	public static int NPC_D_MON_VEDIO_RESOLUTION_BCIF = 5;
	public static int NPC_D_MON_VEDIO_RESOLUTION_CIF = 6;
	public static int NPC_D_MON_VEDIO_RESOLUTION_D1 = 3;
	public static int NPC_D_MON_VEDIO_RESOLUTION_HD1 = 4;
	public static int NPC_D_MON_VEDIO_RESOLUTION_QCIF = 7;
	public static int NPC_D_MON_VEDIO_RESOLUTION_QQVGA = 11;
	public static int NPC_D_MON_VEDIO_RESOLUTION_QVGA = 9;
	public static int NPC_D_MON_VEDIO_RESOLUTION_SVCD = 10;
	public static int NPC_D_MON_VEDIO_RESOLUTION_SXVGA = 12;
	public static int NPC_D_MON_VEDIO_RESOLUTION_UXGA = 13;
	public static int NPC_D_MON_VEDIO_RESOLUTION_VGA = 8;
	public static int NPC_D_MON_VENDOR_ID_ALRS = 2150;
	public static int NPC_D_MON_VENDOR_ID_CDSB = 2080;
	public static int NPC_D_MON_VENDOR_ID_FCAM = 1006;
	public static int NPC_D_MON_VENDOR_ID_GZJK = 2160;
	public static int NPC_D_MON_VENDOR_ID_GZQH = 2140;
	public static int NPC_D_MON_VENDOR_ID_HDTP = 1008;
	public static int NPC_D_MON_VENDOR_ID_HHWS = 2180;
	public static int NPC_D_MON_VENDOR_ID_HKPU = 2011;
	public static int NPC_D_MON_VENDOR_ID_HKSP = 1005;
	public static int NPC_D_MON_VENDOR_ID_HMCP = 1007;
	public static int NPC_D_MON_VENDOR_ID_HTTP = 1011;
	public static int NPC_D_MON_VENDOR_ID_HZDH = 2020;
	public static int NPC_D_MON_VENDOR_ID_HZHK = 2010;
	public static int NPC_D_MON_VENDOR_ID_HZXM = 2060;
	public static int NPC_D_MON_VENDOR_ID_JSLP = 2100;
	public static int NPC_D_MON_VENDOR_ID_NSPB = 1001;
	public static int NPC_D_MON_VENDOR_ID_NSPJ = 1003;
	public static int NPC_D_MON_VENDOR_ID_NSPX = 1002;
	public static int NPC_D_MON_VENDOR_ID_OWSP = 1004;
	public static int NPC_D_MON_VENDOR_ID_RTMP = 1013;
	public static int NPC_D_MON_VENDOR_ID_RTSP = 1010;
	public static int NPC_D_MON_VENDOR_ID_SHHW = 2090;
	public static int NPC_D_MON_VENDOR_ID_SHTL = 2110;
	public static int NPC_D_MON_VENDOR_ID_SIP = 1012;
	public static int NPC_D_MON_VENDOR_ID_SZHB = 2050;
	public static int NPC_D_MON_VENDOR_ID_SZHH = 2040;
	public static int NPC_D_MON_VENDOR_ID_SZLC = 2120;
	public static int NPC_D_MON_VENDOR_ID_SZQH = 2170;
	public static int NPC_D_MON_VENDOR_ID_SZRM = 2030;
	public static int NPC_D_MON_VENDOR_ID_UMSP = 1009;
	public static int NPC_D_MON_VENDOR_ID_WST = 2130;
	public static int NPC_D_MON_VENDOR_ID_ZSLB = 2070;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECTING = 1;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK = 2;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_DISCONNECT = 4;
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK = 3;
	/**
	 * Has no initializer, so it holds Java's default of 0. The same holds for
	 * NPC_D_MPI_MON_DEV_NODE_CONNECT_DER and NPC_D_MPI_MON_DEV_NODE_TYPE_DIR below.
	 */
	public static int NPC_D_MPI_MON_CLIENT_CONN_STATE_NO_CONNECT;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD = 2;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_DER;
	public static int NPC_D_MPI_MON_DEV_NODE_CONNECT_SERVER = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_CAMERA = 2;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DIR;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_DVR = 1;
	public static int NPC_D_MPI_MON_DEV_NODE_TYPE_IPC = 3;
	public static int NPC_D_MPI_MON_PUSH_TYPE_ANNO_MSG = 11;
	public static int NPC_D_MPI_MON_PUSH_TYPE_CONFIG = 1;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE = 5;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE = 4;
	public static int NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM = 7;
	public static int NPC_D_MPI_MON_PUSH_TYPE_ORDER = 2;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PROMPT = 3;
	public static int NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED = 10;
	public static int NPC_D_MPI_MON_PUSH_TYPE_REQU_REFRESH_DEVLIST = 9;
	public static int NPC_D_MPI_MON_PUSH_TYPE_UPDATE_GPOP = 6;
	public static int NPC_D_MPI_MON_USER_POP_ADD_CAMERA = 1;
	public static int NPC_D_MPI_MON_USER_POP_ARMING = 67;
	public static int NPC_D_MPI_MON_USER_POP_BACKPLAY = 64;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_CONN_PARAM = 3;
	public static int NPC_D_MPI_MON_USER_POP_CH_CAMERA_NAME = 4;
	public static int NPC_D_MPI_MON_USER_POP_DEL_CAMERA = 2;
	public static int NPC_D_MPI_MON_USER_POP_DEV_EMP = 66;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_PHOTO = 70;
	public static int NPC_D_MPI_MON_USER_POP_LOCAL_RECORD = 69;
	public static int NPC_D_MPI_MON_USER_POP_MANUAL_RECORD = 62;
	public static int NPC_D_MPI_MON_USER_POP_PTZ = 63;
	public static int NPC_D_MPI_MON_USER_POP_REALPLAY = 61;
	public static int NPC_D_MPI_MON_USER_POP_RECV_ALARM = 65;
	public static int NPC_D_MPI_MON_USER_POP_TRY_DISABLE = 60;
	public static int NPC_D_MPI_MON_USER_POP_VOC_TALK = 68;

	/**
	 * Every native operation in this class goes through this one parser instance. Several camera
	 * methods recreate it when it is null, but the server methods mostly assume it exists.
	 */
	public NewAllStreamParser Newstreamparser = null;
	/**
	 * 0 means no client exists. Because the field is static, a create in one instance replaces the
	 * handle that all other instances use.
	 */
	public static long ClientID;
	/**
	 * Returned by LoginEx when both ping attempts fail, so callers can tell a network failure from
	 * the -1, -2 and -3 login failures.
	 */
	public static int NO_INTERNET = -4;
	/**
	 * Address and Port are the server target for LoginEx and for every on-demand CreateClient.
	 * Both InitParam overloads and CLTStartClient write them.
	 */
	private String Address;
	private int Port;
	/**
	 * UserName, PassWord and DeviceFlag are set only by the six-argument InitParam. With the
	 * two-argument InitParam alone they stay null when LoginEx and ARMSetAlarmEx read them.
	 */
	private String UserName;
	private String PassWord;
	private String DeviceFlag;
	/**
	 * Passed unchanged to ClientLoginEx. It must be set through InitParam before LoginEx runs.
	 */
	private TLoginParam myLoginParam;
	/**
	 * Filled in by ClientLoginEx during LoginEx. QueryUserGlobalPopIfExist reads its permission
	 * table afterwards.
	 */
	private TLoginBackParam myLoginBackParam;
	/**
	 * Check id kept from the last positive RequestSendSecurityCode result. RegisterBySecurityCode
	 * sends it back, so the request must come first; before that it is still 0.
	 */
	private int dwCheckId = 0;
	/**
	 * Time of the last successful login in milliseconds. RealseClient waits until 4000 ms have
	 * passed since this moment.
	 */
	private long loginTime = 0;
	/**
	 * Separate native handle used only by the reset-password helpers. 0 means none exists, and it
	 * is reused until destroySendResetPWDHandle clears it.
	 */
	long sendRestHandle = 0;
	/**
	 * When true, LoginEx pings the server address before it creates a client.
	 */
	private boolean isPing;

    public PlayerClient()
    {
		// The parser has to exist before CLTInitClientEnv, which returns -1 and does nothing when
		// Newstreamparser is null.
		Newstreamparser = new NewAllStreamParser();
		// Sets the static saveModeisRun flag and initializes the native environment once for this
		// instance.
		CLTInitClientEnv();
		// An empty result object, so QueryUserGlobalPopIfExist has something to read even before
		// the first login fills it.
		myLoginBackParam = new TLoginBackParam();
    }
    
    //初始化参数
    public void InitParam(String address,int port,String username,String passWord,String DeviceFlag,TLoginParam param)
    {
    	// Only stores values; nothing touches the network. Call this before Login or LoginEx,
    	// which read every one of these fields.
    	Address = address;
    	Port = port;
    	UserName = username;
    	PassWord = passWord;
    	this.DeviceFlag = DeviceFlag;
		myLoginParam = param;
    }

	public boolean InitParam(String address,int port)
	{
		// Creates and connects in one step without logging in. It returns true only when
		// CreateClient gives a nonzero handle and ClientConnectServer returns 0 or more.
		boolean connected=false;
		Address = address;
		Port = port;
		// Replaces the static ClientID even if a client already existed. When the result is 0 the
		// connect step is skipped.
		ClientID = Newstreamparser.CreateClient(address, port);
		if(0!=ClientID)
		{
			long lRet = Newstreamparser.ClientConnectServer(ClientID);
			if(lRet>=0)
				connected=true;
			else
				connected=false;
		}
		else
			connected=false;
		return connected;
	}

	/**
	 * SetSaveMode, SetSaveDirName, SetVendorClientFlag, SetMD5Flag and SetClientCode all call
	 * static parser methods, so they affect every instance, not only this one.
	 */
	public void SetSaveMode(int nSaveMode)
	{
		NewAllStreamParser.SetSaveMode(nSaveMode);
		LogOut.d("SetSaveMode", "SetSaveMode:"+nSaveMode);
	}

	public void SetSaveDirName(String dirname)
	{
		NewAllStreamParser.SetSaveDirName(dirname);
	}

	public void SetVendorClientFlag(String sVendorFlag,String sClientFlag){
		NewAllStreamParser.SetVendorClientFlag(sVendorFlag,sClientFlag);
	}
	public void SetMD5Flag(boolean b){
		NewAllStreamParser.SetMd5Flag(b);
	}
	public void SetClientCode(String clientCode){
		NewAllStreamParser.SetClientCode(clientCode);
	}

	//登录
    public int Login()
    {
		// Plain alias for LoginEx, which returns 1 on success or a negative code.
		return LoginEx();
    }
	/**
	 * Synchronized so concurrent logins cannot interleave their writes to ClientID and
	 * myLoginBackParam. Results: NO_INTERNET (-4) after failed pings, -1 when CreateClient fails,
	 * -2 when the connect fails, -3 when the login fails, and 1 on success.
	 */
	public synchronized int LoginEx() {
		// Pinging is skipped when isPing is false or the address is empty. In both cases the
		// method goes straight to client creation.
		if (isPing && !TextUtils.isEmpty(Address)) {
			long start = System.currentTimeMillis();
			// Allows one retry. Only two failed pings in a row end the login early.
			if (!ping(Address)) {
				Log.e("LoginEx", "第一次 ping  服务器地址：" + Address + "  失败");

				if (!ping(Address)) {
					Log.e("LoginEx", "第二次，ping  服务器地址：" + Address + "  失败");
					return NO_INTERNET;
				}
			}
			Log.e("LoginEx", "ping  服务器地址：" + Address + "  花费" + (System.currentTimeMillis() - start) + "毫秒");
		}
		// Each login creates a fresh client and overwrites the static ClientID, even if a
		// logged-in client already exists.
		ClientID = Newstreamparser.CreateClient(Address, Port);
		if (0 != ClientID) {
			if (Newstreamparser.ClientConnectServer(ClientID) < 0) {
				LogOut.e("PlayerClient", "Newstreamparser ClientConnectServer fail");
				return -2;
			} else {
				LogOut.d("PlayerClient", "连接服务器成功.");
				// Sends the stored credentials and writes the server's reply into
				// myLoginBackParam.
				int ret = Newstreamparser.ClientLoginEx(ClientID, UserName, PassWord, DeviceFlag, myLoginParam, myLoginBackParam);
				if (ret < 0) {
					LogOut.e("PlayerClient", "Newstreamparser ClientLoginEx fail");
					return -3;
				} else {
					// Recorded only after a successful login. RealseClient measures its 4-second
					// hold from this moment.
					loginTime = System.currentTimeMillis();
					LogOut.d("PlayerClient", "登录服务器成功.");
				}
			}
		} else {
			LogOut.e("PlayerClient", "Newstreamparser CreateClient fail");
			return -1;
		}
		return 1;
	}

    //登出
    public int Logout()
	{
		// Passes ClientID unchecked, so a 0 handle goes straight to the native call.
		return Newstreamparser.ClientLogout(ClientID);
	}
    //释放资源
    public synchronized void Realse()
    {
    	// Wraps RealseClient. RealseClient already catches its own exceptions, so this outer catch
    	// sees only what escapes it.
    	try{
			RealseClient();
    	}catch(Exception e)
		{
			e.printStackTrace();
		}
    }

	public void CLTStopClient()
	{
		// The flag is cleared first, and CLTUninitClientEnv clears it again. The native stop comes
		// last, after the environment is uninitialized.
		NewAllStreamParser.saveModeisRun = false;
		CLTUninitClientEnv();
		Newstreamparser.CLTStopClient();
	}

	public void CLTStopClientEX(){
		// Stops the native client only. Unlike CLTStopClient it leaves saveModeisRun and the
		// client environment as they are.
		if(Newstreamparser!=null){
			Newstreamparser.CLTStopClient();
		}
	}


	public synchronized void RealseClient()
	{
		// Synchronized with LoginEx, so cleanup cannot run in the middle of a login on this
		// instance.
		try {
			// 登录后至少等待4秒再清理
			while(System.currentTimeMillis()-loginTime<4000){
				// Example: if the login finished 1500 ms ago, 2500 ms remain and the loop sleeps
				// 13 times. If loginTime is still 0 (no login yet), the elapsed time is already
				// far past 4000 ms and there is no wait.
				Thread.sleep(200);
			}
			Newstreamparser.ClientCleanup(ClientID,false);
			ClientID = 0; // destroyed: the next call that needs a client makes one
		}catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
    
    //获取网络返回数据
    public String  GetMessage(int tag)
    {
    	// Reads a server reply selected by tag from the current client. There is no ClientID
    	// check.
    	return Newstreamparser.Client_GetMessage(ClientID, tag);
    }

    //请求发验证码
    public int  RequestSendSecurityCode(String sEMailAddr)
	{
		// Result: 1 when the server returns a positive check id, -1 when creating or connecting
		// the client fails, otherwise the raw non-positive server result. The -4 start value is
		// always overwritten on the existing-client path.
		int ret = -4;
		int paramRet=-4;
		if(0!=ClientID)
		{
			// An existing client is used directly only when it is connected or logged in. Any
			// other state forces a reconnect first.
			int state = Newstreamparser.ClientGetState(ClientID);
			if(state!=Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK
					&&state!=Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK)
			{
				// A failed reconnect returns -1 at once, and dwCheckId keeps its old value.
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
					paramRet = Newstreamparser.Client_RequestSendSecurityCode(ClientID,sEMailAddr);
			}else if(state==Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK||
					state==Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK)
			{
				paramRet = Newstreamparser.Client_RequestSendSecurityCode(ClientID,sEMailAddr);
			}
			// Example: a server result of 57 stores dwCheckId = 57 and returns 1. A result of 0 or
			// -5 is passed back unchanged, and dwCheckId is not touched.
			if(paramRet>0){
				dwCheckId = paramRet;
				ret = 1;
			}else{
				ret = paramRet;
			}

		}
		else
		{
			// With no client yet, one is created from the stored Address and Port. That client
			// stays in ClientID for the calls that follow.
			ClientID= Newstreamparser.CreateClient(Address,Port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
				paramRet = Newstreamparser.Client_RequestSendSecurityCode(ClientID,sEMailAddr);
				if(paramRet>0){
					dwCheckId = paramRet;
					ret = 1;
				}else{
					ret = paramRet;
				}
			}
			else
				ret = -1;
		}
		return ret;
	}
    //邮箱注册
    public int RegisterBySecurityCode(String sUserName,String sUserPWD,String sEMailAddr,String sCheckCode)
	{
		// Sends dwCheckId from the last successful RequestSendSecurityCode together with the
		// user-entered code. Without that earlier call it sends 0.
		int ret = -4;
		if(0!=ClientID)
		{
			// An existing client is used whatever its state; only a missing client triggers create
			// and connect.
			ret = Newstreamparser.Client_RegisterBySecurityCode(ClientID,sUserName,sUserPWD,sEMailAddr,dwCheckId,sCheckCode);

		}
		else
		{
			ClientID= Newstreamparser.CreateClient(Address,Port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
				else
				{	
					ret = Newstreamparser.Client_RegisterBySecurityCode(ClientID,sUserName,sUserPWD,sEMailAddr,dwCheckId,sCheckCode);					
				}
			}
			else
				ret = -1;
		}
		
		return ret;
	}

	/**
	 * Returns 1 when the login reply grants every permission (bIfAllPop > 0). Returns 2 when
	 * nPopType appears among the first iUserPopNum entries of ucUserPopTable, and 0 otherwise.
	 */
	public int QueryUserGlobalPopIfExist(int nPopType){
		int ret=0;
		if(myLoginBackParam.bIfAllPop>0){
			ret=1;
		}else{
			// Example: iUserPopNum = 3 and table {1, 61, 63} with nPopType 63 gives 2. nPopType 64
			// gives 0. Entries beyond iUserPopNum are ignored.
			for(int i=0;i<myLoginBackParam.iUserPopNum;i++){
				if(myLoginBackParam.ucUserPopTable[i]==nPopType){
					ret=2;
					break;
				}
			}
		}
		return ret;
	}

	public int CheckPoporNot(TFileListNode devNode,int nPopType)
	{
		// The global permission check comes first, and any positive result is returned without
		// looking at the device.
		int nRet = Newstreamparser.Client_CheckGlobalPop(ClientID, nPopType);
		if(nRet>0)return nRet;

		// With no device node, the non-positive global result is the answer.
		if(devNode==null)return nRet;
		for(int i=0;i<devNode.iDevPopNum;i++){
			Log.w("tmpFileListNode.ucDevPopTable", "tmpFileListNode.ucDevPopTable["+i+"] is:"+devNode.ucDevPopTable[i]);
		}
		// The loop above only logs each per-device entry. The decision comes from this native
		// per-device check.
		return Newstreamparser.Client_CheckDevPop(ClientID, devNode, nPopType);
	}

	public int ClientGetState(){
		// Returns the raw native connection state for the static ClientID.
		return Newstreamparser.ClientGetState(ClientID);
	}

	public boolean IsLogin() {
		// True only for the LOGIN_OK state from Constants. A client that is connected but not
		// logged in counts as not logged in.
		int state = Newstreamparser.ClientGetState(ClientID);
		if(state==Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_LOGIN_OK)
		{
			return true;
		}else{
			LogOut.e("IsLogin","ClientGetState != LOGIN_OK,ret is "+state);
			return false;
		}
	}
    
    //改密码
    public int ModifyUserPwd(String sUserName,String sOldUserPWD,String sModifyedPWD)
    {
	   // Passes straight through, with no ClientID or login check.
	   return Newstreamparser.Client_ModifyUserPwd(ClientID, sUserName, sOldUserPWD,sModifyedPWD);   
    }
    
    //添加节点
    public int  AddFileFoldNode(TFileListNode pTFileListNode,String dwChildFoldId)
    {
    	// Pattern shared by the node and device editors below: run the call directly when logged
    	// in, otherwise try LoginEx once and run it only when LoginEx returns a positive value.
    	// Here a failed login's negative code is returned as the result.
    	int ret = -4;
    	if(IsLogin())
    	{
    		ret =  Newstreamparser.Client_AddFileFoldNode(ClientID, pTFileListNode,dwChildFoldId);
    	}
    	else
    	{
    		ret = LoginEx();
			if(ret>0)
				ret =  Newstreamparser.Client_AddFileFoldNode(ClientID, pTFileListNode,dwChildFoldId);
    	}   	
    	return ret;
    }
    
   
    
    //添加设备
    public String  AddDevNode(TFileListNode pParentTFileListNode,int devType,String pcDevId,String sDevName,String password,int nReserved)
	{
		// Returns the native result string, or null when the automatic login fails. The native
		// call receives sDevName before pcDevId, the reverse of this method's parameter order.
		if(IsLogin())
    	{
			return Newstreamparser.Client_AddDevNode( ClientID,pParentTFileListNode, devType, sDevName,pcDevId,  password,  nReserved);
    	}
    	else
    	{
			int ret = LoginEx();
			if(ret>0)
				return Newstreamparser.Client_AddDevNode( ClientID,pParentTFileListNode, devType, sDevName,pcDevId,  password,  nReserved);
    	}   	
    	return null;
	}
    
    //添加外网设备
	public String  AddDevNodeEx(TFileListNode pParentTFileListNode,int devType,String pDevId,int nPort,int nNetNode,String sName,String sUsr,String sPwd,int nDelayTime,int nReserved)
	{
		// Same login-then-retry shape as AddDevNode, with the external address, port and delay
		// passed through. A failed login yields null.
		if(IsLogin())
    	{
			return Newstreamparser.Client_AddDevNodeEx( ClientID, pParentTFileListNode, devType, pDevId, nPort, nNetNode, sName, sUsr, sPwd,  nDelayTime,  nReserved);
    	}
    	else
    	{
			int ret = LoginEx();
			if(ret>0)
				return Newstreamparser.Client_AddDevNodeEx( ClientID, pParentTFileListNode, devType, pDevId, nPort, nNetNode, sName, sUsr, sPwd,  nDelayTime,  nReserved);
    	}   	
    	return null;
	}

    
    //添加外网设备 
	public String  AddDevNodeExEx(TFileListNode pParentTFileListNode,int devType,String pcDevId,int iDevPort,int iChNo,String sAlias,String UserName,int iUserIdx,
								String sDevIp, String sDevPwd, int iHttpProt, int iVendorId,int iChlResolutionRatio)
	{
		// Same login-then-retry shape with the fullest parameter set. Arguments go to the native
		// call in this method's own order, and a failed login yields null.
		if(IsLogin())
    	{
			return Newstreamparser.Client_AddDevNodeExEx( ClientID,  pParentTFileListNode,  devType,  pcDevId,  iDevPort,  iChNo,  sAlias, UserName,iUserIdx,
					 sDevIp,  sDevPwd,  iHttpProt,  iVendorId,iChlResolutionRatio);
    	}
    	else
    	{
			int ret = LoginEx();
			if(ret>0)
				return Newstreamparser.Client_AddDevNodeExEx( ClientID,  pParentTFileListNode,  devType,  pcDevId,  iDevPort,  iChNo,  sAlias, UserName,iUserIdx,
					 sDevIp,  sDevPwd,  iHttpProt,  iVendorId,iChlResolutionRatio);
    	}   	
    	return null;
	}
    
    
  //添加P2P设备到云 
	public int  UMEye_AddP2pCloudDev(TFileListNode pParentTFileListNode,String pcDevId,String sAlias,String sDevPwd,
							   String pcDevIp,int iDevPort,int iChNum)
	{
		// Unlike AddFileFoldNode, the UMEye add and modify methods turn a failed automatic login
		// into 0, so a caller sees 0 for any login failure rather than its code.
		int ret = -4;
		if(IsLogin())
    	{
			ret = Newstreamparser.Client_AddP2pCloudDev( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
					pcDevIp, iDevPort, iChNum);
    	}
    	else
    	{
			// Only a positive LoginEx result lets the native call run; every other result is
			// replaced by 0.
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_AddP2pCloudDev( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
						pcDevIp, iDevPort, iChNum);
			else
				ret = 0;
    	}   	
    	return ret;
	}
	
	//添加P2P摄像机到云
	public int  UMEye_AddP2pCloudCamera(TFileListNode pParentTFileListNode,String pcDevId,String sAlias,String sDevPwd,
								   String pcDevIp,int iDevPort,int iChNum)
	{
		// Camera-level version of UMEye_AddP2pCloudDev with the same arguments and the same result
		// of 0 when the login fails.
		int ret = -4;
		if(IsLogin())
    	{
			ret = Newstreamparser.Client_AddP2pCloudCamera( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
					pcDevIp, iDevPort, iChNum);
    	}
    	else
    	{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_AddP2pCloudCamera( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
						pcDevIp, iDevPort, iChNum);
			else
				ret = 0;
    	}   	
    	return ret;
	}
	
	
	//添加局域网设备到云
	public int  UMEye_AddDirectDev(TFileListNode pParentTFileListNode,String pcDevId,int iDevPort,String sAlias,int iChNum,String sDevPwd,
			String sDevUserName,int iCamrerNum,int iStartCameraNum)
	{
		// Adds a device reached directly rather than through the cloud, passing its channel count
		// and camera range. A failed login returns 0.
		int ret = -4;
		if(IsLogin())
    	{
			ret = Newstreamparser.Client_AddDirectDev( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
					iChNum,  sDevPwd,  sDevUserName, iCamrerNum,  iStartCameraNum);
    	}
    	else
    	{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_AddDirectDev( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
						iChNum,  sDevPwd,  sDevUserName, iCamrerNum,  iStartCameraNum);
			else
				ret = 0;
    	}   	
    	return ret;
	}
	
	public int  UMEye_AddDirectCamera(TFileListNode pParentTFileListNode,String pcDevId,int iDevPort,String sAlias,int iChNum,String sDevPwd,
			String sDevUserName,int iIsSelDev, int iStartChlNum)
	{
		// Same as UMEye_AddDirectDev except the last two arguments are a selection flag and a
		// starting channel.
		int ret = -4;
		if(IsLogin())
    	{
			ret = Newstreamparser.Client_AddDirectCamera( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
					iChNum,  sDevPwd,  sDevUserName, iIsSelDev,  iStartChlNum);
    	}
    	else
    	{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_AddDirectCamera( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
					iChNum,  sDevPwd,  sDevUserName, iIsSelDev,  iStartChlNum);
			else
				ret = 0;
    	}   	
    	return ret;
	}

	//更新局域网设备信息
	public int  UMEye_ModifyDirectCamera(TFileListNode pParentTFileListNode,String pcDevId,int iDevPort,String sAlias,int iChNum,String sDevPwd,
					String sDevUserName,int iIsSelDev,int iStartCameraNum,int iResolution)
	{
		// Modify counterpart of UMEye_AddDirectCamera with an added resolution argument. A failed
		// login returns 0.
		int ret = -4;
		if(IsLogin())
		{
			ret = Newstreamparser.Client_ModifyDirectCamera( ClientID, pParentTFileListNode, pcDevId, iDevPort, sAlias,
					iChNum, sDevPwd, sDevUserName, iIsSelDev, iStartCameraNum, iResolution);
		}
		else
		{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_ModifyDirectCamera( ClientID, pParentTFileListNode, pcDevId, iDevPort, sAlias,
						iChNum, sDevPwd, sDevUserName, iIsSelDev, iStartCameraNum, iResolution);
			else
				ret = 0;
		}
		return ret;
	}

	public int  UMEye_ModifyDirectDev(TFileListNode pParentTFileListNode,String pcDevId,int iDevPort,String sAlias,int iChNum,String sDevPwd,
									   String sDevUserName,int iCamrerNum,int iStartChlNum)
	{
		// Modify counterpart of UMEye_AddDirectDev. It uses the same argument order and returns 0
		// when the login fails.
		int ret = -4;
		if(IsLogin())
		{
			ret = Newstreamparser.Client_ModifyDirectDev( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
					iChNum,  sDevPwd,  sDevUserName, iCamrerNum,  iStartChlNum);
		}
		else
		{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_ModifyDirectDev( ClientID,  pParentTFileListNode, pcDevId,  iDevPort, sAlias,
						iChNum,  sDevPwd,  sDevUserName, iCamrerNum,  iStartChlNum);
			else
				ret = 0;
		}
		return ret;
	}
	
	//更新P2P设备到云
	public int  UMEye_ModifyP2pCloudDev(TFileListNode pParentTFileListNode,String pcDevId,String sAlias,String sDevPwd,
										 String pcDevIp,int iDevPort,int iChNum)
	{
		// Modify counterpart of UMEye_AddP2pCloudDev. It returns 0 when the automatic login fails.
		int ret = -4;
		if(IsLogin())
		{
			ret = Newstreamparser.Client_ModifyP2pCloudDev( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
					pcDevIp, iDevPort, iChNum);
		}
		else
		{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_ModifyP2pCloudDev( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
						pcDevIp, iDevPort, iChNum);
			else
				ret = 0;
		}
		return ret;
	}
		
	public int  UMEye_ModifyP2pCloudCamera(TFileListNode pParentTFileListNode,String pcDevId,String sAlias,String sDevPwd,
												String pcDevIp,int iDevPort,int iStreamNum,int iResolution)
	{
		// Like UMEye_ModifyP2pCloudDev but passes a stream number and a resolution instead of a
		// channel count.
		int ret = -4;
		if(IsLogin())
		{
			ret = Newstreamparser.Client_ModifyP2pCloudCamera( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
					pcDevIp, iDevPort, iStreamNum, iResolution);
		}
		else
		{
			ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_ModifyP2pCloudCamera( ClientID, pParentTFileListNode, pcDevId, sAlias, sDevPwd, 
						pcDevIp, iDevPort, iStreamNum, iResolution);
			else
				ret = 0;
		}
		return ret;
	}	
	
    //编辑节点
    public int ModifyNodeName(TFileListNode pTFileListNode,String sText)
    {
    	// Follows AddFileFoldNode: a failed automatic login returns LoginEx's negative code rather
    	// than 0.
    	int ret = -4;
    	if(IsLogin())
    	{
    		ret =Newstreamparser.Client_ModifyNodeName( ClientID, pTFileListNode,  sText);
    	}
    	else
    	{
    		ret = LoginEx();
			if(ret>0)
				ret =Newstreamparser.Client_ModifyNodeName( ClientID, pTFileListNode,  sText);
    	}
    	return ret;
    }
    
    //删除节点
    public int DelDevNode(TFileListNode devnode)
    {
    	// Same login-then-retry rule as ModifyNodeName. A failed login returns its negative code.
    	int ret = -4;
    	if(IsLogin())
    	{
    		ret = Newstreamparser.Client_DelDevNode(ClientID,devnode);
    	}
    	else
    	{
    		ret = LoginEx();
			if(ret>0)
				ret = Newstreamparser.Client_DelDevNode(ClientID,devnode);
    	}
    	return ret;
    }
    
    //获取最后一次错误
    public String GetLastError()
    {
    	// null when there is no client, so callers cannot tell "no client" from a native null.
    	if(0==ClientID)
    		return null;
    	return Newstreamparser.GetLastError(ClientID);
    }
    
    //获取最后一次错误码
    public int GetLastErrorEx()
    {
    	// -1 when there is no client; otherwise the native error code.
    	if(0==ClientID)
    		return -1;
    	return Newstreamparser.GetLastErrorEx(ClientID);
    }
    
    public long DevListQuery(int tag)
    {
    	// Returns a list handle for the given tag. DevListMoveFirst, DevListGetNextNode and
    	// DevListRelease each take that handle together with the static ClientID.
    	return Newstreamparser.ClientListQuery(ClientID,tag);
    }
    
    /**
     * Resets the cursor of the list handle, so later DevListGetNextNode calls start again from the
     * first node.
     */
    public int DevListMoveFirst(long handle)
    {
		return Newstreamparser.ClientListMoveFirst(ClientID, handle);
    }
    
    /**
     * Returns the next node from the list handle. The handle is passed through, not checked.
     */
    public TFileListNode DevListGetNextNode(long handle)
    {
    	return Newstreamparser.ClientListGetNextNode(ClientID, handle);
    }
    
    /**
     * Frees the native list behind the handle. Calls after this should not reuse that handle.
     */
    public int DevListRelease(long handle)
    {
    	return Newstreamparser.ClientList_Release(ClientID, handle);
    }
    
    //多人预览授权
    public int EMPDevEmpower(String pcDevName,String pcUserName,String pcPWD)
    {
    	// Shares the named device with another account. CancelDevEmpower, just below, undoes this.
    	return Newstreamparser.EMPDevEmpower(ClientID, pcDevName, pcUserName, pcPWD);
    }

    //多人预览取消授权
    public int CancelDevEmpower(String pcDevName,String pcUserName)
    {
    	// Removes a sharing grant made by EMPDevEmpower for the same device and user names.
    	return Newstreamparser.CancelDevEmpower(ClientID, pcDevName, pcUserName);
    }

    public int QueryDevAccepterUserList(String pcDevName)
    {
    	// Loads the sharing list for one device into the parser. GetAccepterUserByIndex reads from
    	// it and ReleaseDevAccepterUserList frees it; neither of those takes ClientID.
    	return Newstreamparser.QueryDevAccepterUserList(ClientID, pcDevName);
    }
    
    public TAccepterUser GetAccepterUserByIndex(int index)
    {
    	return Newstreamparser.GetAccepterUserByIndex(index);
    }
    
    public int ReleaseDevAccepterUserList()
    {
    	return Newstreamparser.ReleaseDevAccepterUserList();
    }
    
    //获取被授权账号
    public String QueryDevEmpowerUserId(String pcDevName)
    {
    	// Returns the native answer for the device name, with no ClientID check.
    	return Newstreamparser.QueryDevEmpowerUserId(ClientID, pcDevName);
    }

	//设置设备坐标
	public int CoordinateSetDevCoor(String devUser,int x,int y)
	{
		// Pass-through with no ClientID check; CoordinateDelDevCoor below removes what this sets.
		return Newstreamparser.CoordinateSetDevCoor(ClientID, devUser, x, y);
	}

	//删除设备坐标
	public int CoordinateDelDevCoor(String devUser)
	{
		return Newstreamparser.CoordinateDelDevCoor(ClientID, devUser);
	}
    
    //设置报警
	public int ARMSetAlarmEx(String pcUser,String sAlarmCfg)
	{
		// Returns -1 without a client. It also sends DeviceFlag from the six-argument InitParam,
		// which ARMSetAlarm does not.
		int iRet = -1;
		if(0==ClientID)
    		return iRet;
		iRet = Newstreamparser.ARMSetAlarmEx(ClientID, pcUser, sAlarmCfg, DeviceFlag);
		return iRet; 
	}
    
    //设置报警
	public int ARMSetAlarm(String pcUser,String sAlarmCfg)
	{
		// Same as ARMSetAlarmEx but without the device flag. It returns -1 when no client exists.
		int iRet = -1;
		if(0==ClientID)
    		return iRet;
		iRet = Newstreamparser.ARMSetAlarm(ClientID, pcUser, sAlarmCfg);
		return iRet; 
	}
        
    //取消报警
    public int ARMCancelAlarm(String pcUser)
    {
    	// The alarm and notify methods in this group return -1 when ClientID is 0 and otherwise
    	// the native result.
    	if(0==ClientID)
    		return -1;
    	return Newstreamparser.ARMCancelAlarm(ClientID, pcUser);
    }
    
    //注册报警
    public int ARMSetNotifyParam(String pcUser,int iNotifyType,String sNotifyParam)
    {
    	// Registers one notify channel for the user. iNotifyType takes the NOTIFY_TYPE codes
    	// listed among the fields.
    	if(0==ClientID)
    		return -1;
    	return Newstreamparser.ARMSetNotifyParam(ClientID, pcUser, iNotifyType, sNotifyParam);
    }
    
    //取消报警
    public int CancelNotifyParam(String pcUser,int iNotifyType,String sNotifyParam)
    {
    	// Removes the notify entry matching the user, type and parameter. It returns -1 when no
    	// client exists.
    	if(0==ClientID)
    		return -1;
    	return Newstreamparser.CancelNotifyParam(ClientID, pcUser, iNotifyType,sNotifyParam);
    }
        
    //查询报警信息
    public TAlarmSetInfor QueryArmInfo(String pcUser)
    {
    	// Needs both a client and a parser; otherwise null.
    	if(0!=ClientID&&Newstreamparser!=null)
    		return Newstreamparser.Client_QueryArmInfo(ClientID, pcUser);
    	return null;
    }
    
    //客户端推送消息
    public int GetPushMsg()
	{
		// -200 marks "no client", a value kept apart from the native results.
		if(0==ClientID)
			return -200;
		// The second argument is fixed at 0.
		return Newstreamparser.Client_GetPushMsg(ClientID, 0);
	}

	//获取报警信息
	public TAlarmPushInfor GetPushAlarmInfo()
	{
		// Logs and returns null without a client, so callers must null-check before reading the
		// alarm fields.
		if(0==ClientID)
		{
			LogOut.e("GetPushAlarmInfo","PlayerClient GetPushAlarmInfo ClientID<=0.");
			return null;
		}
		return Newstreamparser.Client_GetPushAlarmInfo(ClientID);
	}

	//获取修改的节点信息
	public TFileListNode GetModifyNode()
	{
		// Same guard as GetPushAlarmInfo: no client gives null after an error log.
		if(0==ClientID)
		{
			LogOut.e("GetModifyNode","PlayerClient GetModifyNode ClientID<=0.");
			return null;
		}
		return Newstreamparser.Client_GetModifyNode(ClientID);
	}
    
    //忘记密码
    public int CLTForgetPwd(String sAddress,int port,String UserNameOrMobile)
    {
		// An existing client returns the raw native result. A new client maps results so that only
		// positive values become 1 and everything else becomes -1.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_ForgetPwd(ClientID, UserNameOrMobile);
		}
		else
		{
			// Uses the address and port given here, not the stored Address and Port, and does not
			// store them.
			ClientID= Newstreamparser.CreateClient(sAddress,port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
				int ret = Newstreamparser.Client_ForgetPwd(ClientID, UserNameOrMobile);
				if(ret>0)
					return 1;
				else
					return -1;
			}
			else
				 return -1;
		}
	}   
        
    //自助注册
    public int RegisterAccountByNoActive(String userName,int UserType,String password,
			String email, String sCellPhoneNum, String mNickName, String sCountryName)
    {
   	 	// Unlike the other account helpers, this always creates a new client and overwrites
   	 	// ClientID, even when one already exists.
   	 	ClientID= Newstreamparser.CreateClient(Address,Port);
   	 	Log.i("Register", "ClientID:"+ClientID+"CreateClient：创建客户端");
		if(0!=ClientID)
		{
			if(Newstreamparser.ClientConnectServer(ClientID)<0)
			{
				LogOut.e("Register", "ClientID:"+ClientID+"ClientConnectServer：连接服务器失败");
					return -1;
			}
			else
				return Newstreamparser.Client_RegisterAccountByNoActive(ClientID, userName, UserType, password, email,
							 sCellPhoneNum, mNickName, sCountryName);
		}
		else
		{
			return -1;
		}    	
    }

	public int RegisterAccountByNoActiveV2(String userName,int UserType,String password,
										   String email, String sCellPhoneNum, String mNickName,
										   String sCountryName,String sbirthDay){
		// Reuses an existing client and creates and connects one only when ClientID is 0.
		if(0==ClientID)
		{
			ClientID= Newstreamparser.CreateClient(Address,Port);
			if(0!=ClientID)
			{

				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
			}
			else
				return -1;
		}
		return Newstreamparser.Client_RegisterAccountByNoActiveV2(ClientID,userName,UserType,password,
				email,sCellPhoneNum,mNickName,sCountryName,sbirthDay);
	}
    
  //根据用户账号获取邮箱地址
    public String QueryRegEmail(String usname)
	{
		// Empty string is the failure value on every path except an existing client, where the
		// native string comes back unchanged.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_QueryRegEmail(ClientID, usname);
		}
		else
		{	
			// A missing client is created from the stored Address and Port and then stays in
			// ClientID.
			ClientID= Newstreamparser.CreateClient(Address,Port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return "";
				return Newstreamparser.Client_QueryRegEmail(ClientID, usname);
			}
			else
				return "";
		}		
	}

	/**
	 * Creates the parser if it is missing. The reset handle is built from ip, port, usname and
	 * devID only when none exists yet. Returns an empty string when the handle cannot be made.
	 */
	public String QueryRegEmailEx(String ip,int port,String usname,String devID){
		// This parser is separate from the ClientID flow, so the reset flow can run without a
		// login.
		if(Newstreamparser==null)Newstreamparser = new NewAllStreamParser();
		String regEmail="";
		// Once a handle exists, ip, port and devID from later calls are not used to build a new
		// one. Only ip and usname reach the query.
		if(0!=sendRestHandle){
			// The cached-handle path returns here, so the log line below runs only when the handle
			// is first built.
			return Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle,ip,usname);
		}else{
			sendRestHandle = Newstreamparser.createSendResetPWDHandle(ip, port, usname, devID);
			if(0==sendRestHandle)
				return regEmail;
			regEmail = Newstreamparser.queryRegEmailSendResetPWD(sendRestHandle,ip,usname);
		}
		Log.w("QueryRegEmailEx", "QueryRegEmailEx:"+regEmail);
		return regEmail;
	}

	public int SendResetPasswordEmailEx(String ip,int port,String usname,String devID,String regEmail){
		// Shares sendRestHandle with QueryRegEmailEx, so after a query the email goes out on the
		// same handle. It returns -1 when no handle can be made.
		if(Newstreamparser==null)Newstreamparser = new NewAllStreamParser();
		int iRet=-1;
		// Here ip is not passed along; only usname and regEmail reach the native call.
		if(0!=sendRestHandle){
			iRet = Newstreamparser.SendResetPasswordEmail(sendRestHandle,usname,regEmail);
		}else{
			sendRestHandle = Newstreamparser.createSendResetPWDHandle(ip, port, usname, devID);
			if(0!=sendRestHandle)
				iRet = Newstreamparser.SendResetPasswordEmail(sendRestHandle, usname, regEmail);
		}
		return iRet;
	}
	public void destroySendResetPWDHandle(){
		// Setting the field back to 0 makes the next reset helper build a fresh handle from its
		// own arguments.
		if (0!=sendRestHandle){
			Newstreamparser.destroySendResetPWDHandle(sendRestHandle);
			sendRestHandle = 0;
		}
	}

	//发邮件
	public int SendResetPasswordEmail(String sAddr,int port,String usname)
	{
		// With an existing client the native result is returned unchanged. Otherwise a client is
		// created from sAddr and port and kept in ClientID.
		int iRet = -1;
		if(0!=ClientID)
		{
			iRet = Newstreamparser.Client_SendResetPasswordEmail(ClientID, usname);
			return iRet;
		}
		else
		{

			ClientID= Newstreamparser.CreateClient(sAddr,port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
				iRet = Newstreamparser.Client_SendResetPasswordEmail(ClientID, usname);
			}
			else
				iRet = -1;
			return iRet;
		}
	}

    //发邮件
    public int SendResetPasswordEmail(String usname)
	{
    	// Has no create path: without a client it returns -1 and sends nothing.
    	int iRet = -1;
		if(0!=ClientID)
		{
			iRet = Newstreamparser.Client_SendResetPasswordEmail(ClientID, usname);
			return iRet;
		}
		else
		{

			return iRet;
		}
	}

	//设备搜索
	public int StartSearchDev(int iTimeout){
		// The search methods take no ClientID. Results stay in the parser and are read with
		// GetSearchDevNum and SearchDevByIndex.
		return Newstreamparser.Client_StartSearchDev(iTimeout);
	}

	//设备搜索
	public int StartSearchDev(){
		// Same as StartSearchDev(int) but without a timeout argument.
		return Newstreamparser.Client_StartSearchDev();
	}

	//获取设备搜索结果
	public int GetSearchDevNum()
	{
		// Returns the value of Client_GetSearchDevTable, the call that exposes the search results
		// for SearchDevByIndex.
		return Newstreamparser.Client_GetSearchDevTable();
	}

	//停止设备搜索
	public int StopSearchDev(){
		// Ends the search started by StartSearchDev.
		return Newstreamparser.Client_StopSearchDev();
	}

	//获取搜索结构
	public TSearchDev SearchDevByIndex(int index)
	{
		// Reads one entry of the search results. The index is passed through, not checked.
		return Newstreamparser.Client_SearchDevByIndex(index);
	}


	//修改搜索设备IP和账号
	public int ModifyDevIpaddr(int iDevPort,String pcUser,String sNewIpaddr,
							   String sNewGateWay, String sNewNetMask, String sNewDNS1,String sDevPwd)
	{
		// Arguments are rearranged for the native call: an empty string fills the third slot, the
		// password moves ahead of the addresses, and the netmask is passed before the gateway, the
		// reverse of this method's parameter order.
		return Newstreamparser.Client_ModifyDevIpaddr(iDevPort, pcUser, "", sDevPwd, sNewIpaddr, sNewNetMask, sNewGateWay); // no slot for the DNS
	}

	//搜索设备开始DHCP
	public int EnableDevDhcp(int iDevPort,String pcUser,String sDevIp,String sOldPwd,int nEnable)
	{
		// Works on a searched device by port and user; it needs no server client.
		return Newstreamparser.Client_EnableDevDhcp(iDevPort, pcUser, sDevIp, sOldPwd, nEnable);
	}

	//修改搜索设备密码
	public int ModifyDevPwd(int iDevPort,String pcUser,String sDevIp,String sOldPwd,String sNewPwd)
	{
		// Changes the password of a searched device; it needs no server client.
		return Newstreamparser.Client_ModifyDevPwd(iDevPort, pcUser, sDevIp, sOldPwd, sNewPwd);
	}
	public int  ModifyDevName(int iDevPort,String pcUser,String sDevIp,String sNewName)
	{
		// An empty string takes the fourth slot, so no password is sent with the new name.
		return Newstreamparser.Client_ModifyDevName(iDevPort, pcUser, sDevIp, "", sNewName);
	}
	//查询支持的设备厂家
	public int  GetQueryMnVendor()
	{
		// Returns 0 without a client, the same value as an empty vendor list.
		int iVendorNum = 0;
		if(0!=ClientID)
    	{
			iVendorNum =  Newstreamparser.Client_GetQueryMnVendor(ClientID);
    	}

    	return iVendorNum;
	}
	//获取设备厂家
	public TVendor GetMnVendor(int nIndex)
	{
		// Reads from the vendor list that GetQueryMnVendor loads. The index is passed through, not
		// checked.
		return Newstreamparser.Client_GetMnVendor(nIndex);
	}

	//查询监控设备信息
	public TDevNodeInfor QueryDevNodeInfo(TFileListNode lpTFileListNode)
	{
		// Checks only the parser; a 0 ClientID is passed straight through.
		if(Newstreamparser!=null)
		{
			return Newstreamparser.Client_QueryDevNodeInfo(ClientID, lpTFileListNode);
		}
		return null;
	}

	//修改监控设备信息
	public int ModifyDevNodeInfo(TFileListNode lpTFileListNode,TDevNodeInfor lpTDevNodeInfor)
	{
		// Needs both a client and a parser; otherwise -1.
		if(0!=ClientID&&Newstreamparser!=null)
		{
			return Newstreamparser.Client_ModifyDevNodeInfo(ClientID, lpTFileListNode, lpTDevNodeInfor);
		}
		return -1;
	}

	//修改user 密码
	public int  Client_ModifyDevPwd(String pcUser,String sOldPwd,String sNewPwd)
	{
		// Changes a device user's password through the server client, unlike ModifyDevPwd above,
		// which works on a searched device. It returns -1 without a client.
		if(0!=ClientID&&Newstreamparser!=null)
		{
			return Newstreamparser.Client_ModifyDevPwd(ClientID, pcUser, sOldPwd, sNewPwd);
		}
		return -1;
	}

	//设置报警动作
	public int  ARMSetAlarmAction(String pcUser,int iActType,int iActSubType,int iDelayTime,int iChlist,int iSecond)
	{
		// Needs both a client and a parser; otherwise -1.
		if(0!=ClientID&&Newstreamparser!=null)
		{
			return Newstreamparser.Client_ARMSetAlarmAction(ClientID, pcUser, iActType,iActSubType,iDelayTime, iChlist,iSecond);
		}
		return -1;
	}

	//取消设置报警动作
	public int  ARMCancelAlarmAction(String pcUser,int iActType)
	{
		// Removes the action of one type that ARMSetAlarmAction set. It returns -1 without a
		// client.
		if(0!=ClientID&&Newstreamparser!=null)
		{
			return Newstreamparser.Client_ARMCancelAlarmAction(ClientID, pcUser, iActType);
		}
		return -1;
	}
	//历史报警记录查询
	public long AlarmRecordQuery(String pcUser,int iQueryType, Date_Time bTime, Date_Time eTime)
	{
		// Returns -1 without a client, while AlarmRecordQueryAll returns 0 in that case, so the
		// two handle results need different failure checks.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordQuery(ClientID, pcUser,iQueryType,bTime,eTime);
		}
		return -1;
	}
	//历史报警记录查询（全部记录）
	public long AlarmRecordQueryAll(String pcUser)
	{
		// 0 without a client. The handle is read with Client_AlarmRecordGetNext and freed with
		// AlarmRecordRelease.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordQueryAll(ClientID, pcUser);
		}
		return 0;
	}
	//历史报警记录释放
	public int AlarmRecordRelease(long lRecordHandle)
	{
		// Frees the record handle from either query. It returns -1 without a client.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordRelease(ClientID, lRecordHandle);
		}
		return -1;
	}
	//取历史报警记录
	public TAlarmPushInfor Client_AlarmRecordGetNext(long lRecordHandle)
	{
		// Returns null without a client, the same value that marks the end of the records, if the
		// native call returns null there.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordGetNext(ClientID, lRecordHandle);
		}
		return null;
	}
	//删除历史报警记录
	public int  Client_AlarmRecordDelete(String pcAlarmId)
	{
		// Deletes one record by id. It returns -1 without a client.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordDelete(ClientID, pcAlarmId);
		}
		return -1;
	}

	//删除所有历史报警记录
	public int  Client_AlarmRecordDeleteAll(int iAlarmType,String pcUser)
	{
		// Returns -1 without a client; otherwise the native result.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_AlarmRecordDeleteAll(ClientID,iAlarmType,pcUser);
		}
		return -1;
	}

	//设备报警通知参数
	public int  PlayerClient_GetClientAlarmNotifyParam()
	{
		// Reads a parser-wide setting; no client is involved.
		return Newstreamparser.Client_GetClientAlarmNotifyParam();
	}
	//设置客户端的报警去通知参数
	public int  PlayerClient_SetClientAlarmNotifyParam(int iNotifyParam)
	{
		// Writes the parser-wide notify setting read by PlayerClient_GetClientAlarmNotifyParam.
		return Newstreamparser.Client_SetClientAlarmNotifyParam(iNotifyParam);
	}

	//设备分组
	//添加设备分组
	public int  DevGroupAddDevGroup( String sGroupName, String sDevInfo)
	{
		// Group operations return -1 without a client; otherwise the native result.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_DevGroupAddDevGroup(ClientID, sGroupName, sDevInfo);
		}
		return -1;
	}
	//删除设备分组
	public int  DevGroupDelDevGroup( String sGroupName)
	{
		// Deletes the named group. It returns -1 without a client.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_DevGroupDelDevGroup(ClientID, sGroupName);
		}
		return -1;
	}
	//查询分组列表
	public int  DevGroupQueryDevGroupList()
	{
		// Returns a list handle, or -1 without a client.
		if(0!=ClientID)
		{
			return Newstreamparser.Client_DevGroupQueryDevGroupList(ClientID);
		}
		return -1;
	}

	//设备分组
	//释放分组列表
	public int DevGroupListRelease(int iHandle)
	{
		// The list helpers take only the int handle from DevGroupQueryDevGroupList; they have no
		// client check.
		return Newstreamparser.Client_DevGroupListRelease(iHandle);
	}

	//获取下一个节点数据
	public TGroupInfor Client_DevGroupListGetNextData(int iHandle)
	{
		// Reads the next group from the handle.
		return Newstreamparser.Client_DevGroupListGetNextData(iHandle);
	}

	//移动指针到首个节点
	public int  DevGroupListGetFirsNodetPos(int iHandle)
	{
		// Moves the handle's cursor to the first group.
		return Newstreamparser.Client_DevGroupListGetFirsNodetPos(iHandle);
	}

//设备配置接口

	//获取设备wifi配置参数
	public TDevWifiInfor CameraGetWIFIConfig(String pcDevUid)
	{
		// The UID-based camera helpers use the parser's single current camera through
		// Create_Camera, Camera_Connect and DestroyCamera(ClientID). Two overlapping calls on one
		// parser would share that camera.
		long iCameraHandle = 0;
		TDevWifiInfor lpTDevWifiInfor = null;
		iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
		if(iCameraHandle!=0){
			LogOut.e("CreateCamera","CreateCamera success....");
			// The handle variable is reused for the connect result; only a positive value leads to
			// the read.
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				LogOut.e("CreateCamera", "Camera_Connect success....");
				lpTDevWifiInfor = Newstreamparser.CameraGetWIFIConfig();
			}
		}

		// Teardown runs on every path, including a failed create. The result is the read object,
		// or null when create or connect failed.
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		LogOut.e("CameraConnect", "Camera_Connect failed....");
		return lpTDevWifiInfor;
	}

	//设置设备WIFI配置参数
	public int CameraSetWIFIConfig(String pcDevUid,TDevWifiInfor lpTDevWifiInfor)
	{
		// The return is the last value stored in iCameraHandle. Example: create 5, connect 1, set
		// 1 returns 1; create 5, connect -3 returns -3 with no set; create 0 returns 0.
		long iCameraHandle = 0;
		iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
		if(iCameraHandle!=0){
			LogOut.e("CreateCamera","CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				iCameraHandle = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
			}
			// Teardown runs only after a nonzero create; a failed create returns 0 with nothing to
			// tear down.
			Newstreamparser.Camera_Stop();
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(ClientID);
		}
		return (int)iCameraHandle;
	}

	//设备配置接口
	//枚举WIFI设备
	public TWifiApInfor CLTGetWifiApInfo(int nIndex)
	{
		// Reads one entry of the access point list that a CameraSearchWifiAp call left in the
		// parser.
		return Newstreamparser.CLTGetWifiApInfo(nIndex);
	}

	/**
	 * Runs the search on a fresh camera and tears it down on every path. CLTGetWifiApInfo reads
	 * the list afterwards.
	 */
	public int CameraSearchWifiAp(String sDevUid)
	{
		long iCameraHandle = 0;
		iCameraHandle = Newstreamparser.Create_Camera(sDevUid);
		if(iCameraHandle!=0)
		{
			LogOut.e("CreateCamera", "CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0)
			{
				iCameraHandle = Newstreamparser.CameraSearchWifiAp();
			}
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int)iCameraHandle;
	}

	public int CameraSearchWifiApEx(String pcDevUid)
	{
		int iRet = -1;
		// Opens or reuses the current camera through CameraConnect and does not close it, so the
		// camera stays connected for later Ex calls.
		iRet = CameraConnect(pcDevUid);
		if(iRet==1)
		{
			iRet = Newstreamparser.CameraSearchWifiAp();
		}
		else
			iRet = -1;
		return iRet;
	}

	public int CameraSetPassword(String pcDevUid,String sUserName,String sOldPwd,String snewPwd)
	{
		long iCameraHandle = 0;
		iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
		if(iCameraHandle!=0){
			LogOut.e("CreateCamera","CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0)
				iCameraHandle = Newstreamparser.CameraSetDevPassword(sUserName, sOldPwd, snewPwd);
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int) iCameraHandle;
	}

	public int CameraSetPasswordByUmid(String umid,String userName,String oldpassword,String password)
	{
		// Uses a cloud camera built from the ID with vendorID's guess, and tears down with
		// RTS_DestroyCamera instead of DestroyCamera.
		long iCameraHandle =Newstreamparser.RTS_CreateCameraOfCloud(vendorID(umid),umid,userName,oldpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.e("CreateCamera","CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				LogOut.e("CreateCamera","Camera_Connect success....");
				iCameraHandle = Newstreamparser.CameraSetDevPassword(userName, oldpassword, password);
			}
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.RTS_DestroyCamera();
		return (int) iCameraHandle;
	}
	public int CameraSetDevTime(String pcDevUid,TDateTime lpTDateTime)
	{
		long iCameraHandle = 0;
		iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
		if (iCameraHandle != 0) {
			LogOut.f("CameraSetDevTime CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if (iCameraHandle > 0) {
				iCameraHandle = Newstreamparser.CameraSetDevTime(lpTDateTime);
				if(iCameraHandle>0){
					LogOut.d("CameraSetDevTime","设置设备时间成功");
				}else{
					LogOut.e("CameraSetDevTime","设置设备时间失败");
				}
			}else{
				LogOut.f("CameraSetDevTime Camera_Connect fail....");
			}
		}else{
			LogOut.f("CameraSetDevTime CreateCamera fail....");
		}
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return (int) iCameraHandle;
	}

	public TDateTime CameraGetDevTime(String pcDevUid)
	{
		TDateTime lRet = null;
		long iCameraHandle = 0;
		iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
		if(iCameraHandle!=0){
			LogOut.d("CameraGetDevTime","CameraGetDevTime CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lRet = Newstreamparser.CameraGetDevTime();
				if(lRet!=null){
					LogOut.d("CameraGetDevTime","获取设备时间成功："+lRet.toString());
				}else{
					LogOut.e("CameraGetDevTime","获取设备时间失败");
				}
			}else
				LogOut.e("CameraGetDevTime","CameraGetDevTime Camera_Connect fail...."+iCameraHandle);
		}else
			LogOut.e("CameraGetDevTime","CameraGetDevTime CreateCamera fail....");
		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
		return lRet;
	}

	public TDevWifiInfor CameraGetWIFIConfig(String pcDevUid,String userName,String devpassword)
	{
		long iCameraHandle = 0;
		TDevWifiInfor lpTDevWifiInfor = null;
		iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.f("CameraGetWIFIConfig CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lpTDevWifiInfor = Newstreamparser.CameraGetWIFIConfig();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return lpTDevWifiInfor;
			}else{
				LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
			}
		}
		else
			LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
		
		Newstreamparser.RTS_DestroyCamera();
		return null;
	}
	
	public TDevIpInfo CameraGetIpConfig(String pcDevUid,String userName,String devpassword)
	{	
		TDevIpInfo lpTDevIpInfo;
		long iCameraHandle = 0;
		iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.f("CameraGetWIFIConfig CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lpTDevIpInfo = Newstreamparser.CameraGetIpConfig();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				if(lpTDevIpInfo!=null){
					LogOut.d("CameraGetIpConfig","获取ip地址成功："+lpTDevIpInfo.toString());
				}else{
					LogOut.e("CameraGetIpConfig","获取ip地址失败");
				}
				return lpTDevIpInfo;
			}else{
				LogOut.f("CameraGetWIFIConfig Camera_Connect fail....");
			}
			// Runs only after a connect failure. A failed create skips the destroy.
			Newstreamparser.RTS_DestroyCamera();
		}
		else
			LogOut.f("CameraGetWIFIConfig CreateCamera fail....");
		
		return null;
	}
	
	
	public TDateTime CameraGetDevTime(String pcDevUid,String userName,String devpassword)
	{	
		TDateTime lpTDateTime;
		long iCameraHandle = 0;
		iCameraHandle =  PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.f("CameraGetDevTime CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lpTDateTime = Newstreamparser.CameraGetDevTime();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				if(lpTDateTime!=null){
					LogOut.d("CameraGetDevTime","获取ip地址成功："+lpTDateTime.toString());
				}else{
					LogOut.e("CameraGetDevTime","获取ip地址失败");
				}
				return lpTDateTime;
			}else{
				LogOut.f("CameraGetDevTime Camera_Connect fail....");
			}
			Newstreamparser.RTS_DestroyCamera();
		}
		else
			LogOut.f("CameraGetDevTime CreateCamera fail....");
		
		return null;
	}
	
	public long CameraSetDevTime(String pcDevUid,String userName,String devpassword,TDateTime lpTDateTime)
	{
		long lRet = -1;
		long iCameraHandle = 0;
		iCameraHandle =  PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if (iCameraHandle != 0) {
			LogOut.f("CameraSetDevTime CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if (iCameraHandle > 0) {
				lRet = Newstreamparser.CameraSetDevTime(lpTDateTime);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				if(lRet>0){
					LogOut.d("CameraSetDevTime","设置设备时间成功");
				}else{
					LogOut.e("CameraSetDevTime","设置设备时间失败");
				}
				return lRet;
			}else{
				LogOut.f("CameraSetDevTime Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		}else{
			LogOut.f("CameraSetDevTime CreateCamera fail....");
		}
		
		return 0;
	}
	
	public TDevStorageInfo CameraGetDevStorage(String pcDevUid,String userName,String devpassword)
	{	
		TDevStorageInfo lpTDevStorageInfo;
		long iCameraHandle = 0;
		iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.f("CameraGetDevStorage CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lpTDevStorageInfo = Newstreamparser.CameraGetDevStorage();
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				if(lpTDevStorageInfo!=null){
					LogOut.d("CameraGetDevStorage","CameraGetDevStorage:"+lpTDevStorageInfo.toString());
				}else{
					LogOut.e("CameraGetDevStorage","获取ip地址失败");
				}
				return lpTDevStorageInfo;
			}else{
				LogOut.f("CameraGetDevStorage Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		}
		else
			LogOut.f("CameraGetDevStorage CreateCamera fail....");
		
		return null;
	}
	
	
	public long CameraFormateStorage(String pcDevUid,String userName,String devpassword,Handler.Callback callback,int... ChNums)throws InterruptedException
	{	
		long lRet = 0;
		long iCameraHandle = 0;
		iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		if(iCameraHandle!=0){
			LogOut.f("CameraFormateStorage CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lRet = iCameraHandle;
				// A null callback throws NullPointerException as soon as there is at least one
				// channel.
				for(int i=0;i<ChNums.length;i++){
					lRet = Newstreamparser.CameraFormateStorage(ChNums[i]);
					Message msg = new Message();
					// arg1 carries the channel number; what is 0 for a positive format result and
					// 1 otherwise.
					msg.arg1 = ChNums[i];
					if(lRet>0){
						msg.what = 0;
					}else{
						msg.what = 1;
					}
					// Called directly on this thread, not posted to a Handler, so the callback
					// runs before the next channel starts.
					callback.handleMessage(msg);
					// The sleep follows every channel, including the last: {1, 2} takes at least 6
					// seconds. An interrupt ends the method here with the exception, before the
					// teardown lines run.
					Thread.sleep(3000);
				}
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return lRet;
			}else{
				LogOut.f("CameraFormateStorage Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		}
		else
			LogOut.f("CameraFormateStorage CreateCamera fail....");
		
		return 0;
	}

		public TDevCodeInfo CameraGetDevCode(String pcDevUid,String userName,String devpassword,int nMode)
		{
			TDevCodeInfo lpTDevCodeInfo;
			long iCameraHandle = 0;
			iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
			if(iCameraHandle!=0){
				LogOut.f("CameraGetDevCode CreateCamera success....");
				iCameraHandle = Newstreamparser.Camera_Connect();
				if(iCameraHandle>0){
					lpTDevCodeInfo = Newstreamparser.CameraGetDevCode(nMode);
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
					if(lpTDevCodeInfo!=null){
						LogOut.d("CameraGetDevCode",lpTDevCodeInfo.toString());
					}else{
						LogOut.e("CameraGetDevCode","获取设备编码失败");
					}
				return lpTDevCodeInfo;
						}else{
							LogOut.f("CameraGetDevCode Camera_Connect fail....");
							Newstreamparser.RTS_DestroyCamera();
						}
					}
					else
						LogOut.f("CameraGetDevStorage CreateCamera fail....");
					
					return null;
				}

	
	public long CameraSetIpConfig(String pcDevUid,String userName,String devpassword,TDevIpInfo lpTDevIpInfo)
	{	
		long iCameraHandle = 0;
		iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);
		
		if(iCameraHandle!=0){
			LogOut.f("CameraSetIpConfig CreateCamera success....");
			iCameraHandle = Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				long lRet = Newstreamparser.CameraSetIpConfig(lpTDevIpInfo);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return lRet;
			}else{
				LogOut.f("CameraSetIpConfig Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		}
		else
			LogOut.f("CameraSetIpConfig CreateCamera fail....");
		
		return 0;
	}
	
	public long CameraSetWIFIConfig(String pcDevUid,String userName,String devpassword,TDevWifiInfor lpTDevWifiInfor)
	{	
		long lRet = -1;
		long iCameraHandle = 0;
		if(ClientID!=0)
			iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,devpassword, 0, 1);

		if(iCameraHandle!=0){
			LogOut.f("CameraSetWIFIConfig CreateCamera success....");
			iCameraHandle =  Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				lRet = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return lRet;
			}else{
				LogOut.f("CameraSetWIFIConfig Camera_Connect fail....");
				Newstreamparser.RTS_DestroyCamera();
			}
		}
		
		return 0;
	}
	
	public long CameraSetWIFIConfig(String sDevAddr,int iDevPort,int iVendorId,String sDevUserName,String devpassword,TDevWifiInfor lpTDevWifiInfor)
	{	
		long lRet = -1;
		long iCameraHandle = 0;
		// Addressed variant: it builds the camera from vendor id, address and port through
		// RTS_CreateCameraOfAddr and does not check ClientID.
		LogOut.d("CameraSetWIFIConfig","ClientID is "+ClientID+",iVendorId"+iVendorId+",sDevAddr"+sDevAddr+"，iDevPort"+iDevPort);
		
			iCameraHandle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId,sDevAddr,iDevPort,sDevUserName,devpassword, 0, 1);

		if(iCameraHandle!=0){
			iCameraHandle =  Newstreamparser.Camera_Connect();
			if(iCameraHandle>0){
				LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig CreateCamera success....sDevAddr:"+sDevAddr+",sDevUserName:"+sDevUserName+",iDevPort:"+iDevPort);
				lRet = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				Newstreamparser.RTS_DestroyCamera();
				return lRet;
			}else{
				LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Connect fail...."+iCameraHandle);
				Newstreamparser.RTS_DestroyCamera();
			}
		}
		else{
			LogOut.d("CameraSetWIFIConfig","CameraSetWIFIConfig Camera_Create fail...."+iCameraHandle);
		}
		return 0;
	}

	public int CameraSearchWifiApEx(String pcDevUid,String sDevUserName,String sDevPwd)
	{
		int iRet = -1;
		RtsCameraDisconnect();
		iRet = RtsCameraConnect(pcDevUid,sDevUserName,sDevPwd);
		if(iRet==1)
		{
			iRet = Newstreamparser.CameraSearchWifiAp();
		}
		else
			iRet = -1;
		return iRet;
	}
	
	/**
	 * Returns 0 when create or connect fails.
	 */
	public long CameraSearchWifiAp(String pcDevUid,String userName,String password)
	{
		long iCameraHandle = 0;
		if(Newstreamparser!=null){
			iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,password, 0, 1);
			if(iCameraHandle!=0){
				LogOut.d("CameraSearchWifiAp", "CreateCamera success....UMID:"+pcDevUid+",sDevUserName"+userName);
				iCameraHandle = Newstreamparser.Camera_Connect();
				if(iCameraHandle>0){
					iCameraHandle = Newstreamparser.CameraSearchWifiAp();
					// On success the camera is torn down before the search result is returned.
					// CLTGetWifiApInfo can then read the list.
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
					return iCameraHandle;
				}else{
					LogOut.f("CameraSearchWifiAp Camera_Connect fail....");
					Newstreamparser.Camera_Stop();
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
				}
			}
			else{
				LogOut.f("CameraSearchWifiAp CreateCamera fail....");
			}
		}
		return 0;
	}
	
	
	public int CameraGetCameraParam(String pcDevUid,String userName,String password,TCameraParam lpTCameraParam)
	{
		// Stays -1 only when the parser is null. A failed create returns 0, a failed connect
		// returns its own result, and otherwise the get result is returned.
		long iCameraHandle = -1;
		if(Newstreamparser!=null){
			iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,password, 0, 1);
			if(iCameraHandle!=0){
				LogOut.e("CameraGetCameraParam", "CreateCamera success....");
				iCameraHandle =  Newstreamparser.Camera_Connect();
				LogOut.e("CameraGetCameraParam", "CameraConnect success....");
				if(iCameraHandle>0){
					iCameraHandle = Newstreamparser.Camera_GetCameraParam(lpTCameraParam);
					LogOut.e("CameraGetCameraParam", "getCameraParam success....");
										
					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
				}else{
						Newstreamparser.RTS_DestroyCamera();
					}
				}	
		}
		return (int)iCameraHandle;	
	}

	public long CameraSetCameraParam(String pcDevUid,String userName,String password,TCameraParam lpTCameraParam)
	{
		// Cloud setter with the same result rules as the cloud CameraGetCameraParam.
		long iCameraHandle = -1;
		if(Newstreamparser!=null){
			iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,password, 0, 1);
			if(iCameraHandle!=0){
				LogOut.d("CameraSetCameraParam", "CreateCamera success....");
				iCameraHandle = Newstreamparser.Camera_Connect();
				LogOut.d("CameraSetCameraParam", "CameraConnect success....");
				if(iCameraHandle>0){
					iCameraHandle = Newstreamparser.Camera_SetCameraParam(lpTCameraParam);
					LogOut.d("CameraSetCameraParam", "getCameraParam success....");

					Newstreamparser.Camera_Disconnect();
					Newstreamparser.RTS_DestroyCamera();
				}else{
					 Newstreamparser.RTS_DestroyCamera();
				}
			}
		}
		return iCameraHandle;
	}
	//查询摄像机参数
	public long CameraGetCameraParam(String sDevUid,TCameraParam lpTCameraParam)
	{
		// UID variant: destroy runs whenever the parser exists, even after a failed create, and
		// the result follows the same create, connect and operation order.
		long iCameraHandle = -1;
		if(Newstreamparser!=null){
			iCameraHandle = Newstreamparser.Create_Camera(sDevUid);
			if(iCameraHandle!=0){
				LogOut.e("CreateCamera", "CreateCamera success....");
				iCameraHandle =  Newstreamparser.Camera_Connect();
				LogOut.e("CreateCamera", "CameraConnect success....");
				if(iCameraHandle>0){
					iCameraHandle = Newstreamparser.Camera_GetCameraParam(lpTCameraParam);
					LogOut.e("CreateCamera", "getCameraParam success....");
										
					Newstreamparser.Camera_Disconnect();
				}
			}	
			Newstreamparser.DestroyCamera(ClientID);
		}
		return iCameraHandle;	
	}
	//设置摄像机参数
	public int CameraSetCameraParam(String sDevUid,TCameraParam lpTCameraParam)
	{
		// Mirror of the UID getter, with the result cast to int.
		long iCameraHandle = -1;
		if(Newstreamparser!=null){
			iCameraHandle = Newstreamparser.Create_Camera(sDevUid);
			if(iCameraHandle!=0){
				LogOut.d("CreateCamera", "CreateCamera success....");
				iCameraHandle = Newstreamparser.Camera_Connect();
				LogOut.d("CreateCamera", "CameraConnect success....");
				if(iCameraHandle>0){
					iCameraHandle = Newstreamparser.Camera_SetCameraParam(lpTCameraParam);
					LogOut.d("CreateCamera", "getCameraParam success....");

					Newstreamparser.Camera_Disconnect();
				}
			}
			Newstreamparser.DestroyCamera(ClientID);
		}
		return (int)iCameraHandle;
	}

	public TNewVerInfo QueryNewVerInfo(int nType,String sType)
	{
		TNewVerInfo verInfo = null;
		if(0!=ClientID&&Newstreamparser!=null){
			// Sends an empty device id; QueryNewVerInfoEx below lets the caller supply one. It
			// returns null without a client or parser.
			verInfo = Newstreamparser.ClientGetNewVerInfo(ClientID, nType, sType, "");
		}
		
		return verInfo;
	}

	public TNewVerInfo QueryNewVerInfoEx(String sAddr,int port,int iType, String sVendor, String sDevId)
	{
		// Creates and connects a client on demand with the given address and port, and keeps it in
		// ClientID.
		if(0==ClientID)
		{
			ClientID= Newstreamparser.CreateClient(sAddr,port);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return null;
			}
			else
				return null;
		}
		return  Newstreamparser.ClientGetNewVerInfo(ClientID,iType,sVendor,sDevId);
	}

	
  	public int GetBindLoginUser()
  	{
  		// The bind and limit helpers return -8 when the parser is missing and -9 when there is no
  		// client, checked in that order.
  		if(Newstreamparser==null)
  			return -8;
  		if(0==ClientID)
  			return -9;
  		return Newstreamparser.Client_CLTGetBindLoginUser(ClientID);
  	}
  	public int SetBindLoginUser(int nState)
  	{
  		// Same -8 and -9 guards, then writes the bind state for the logged-in user.
  		if(Newstreamparser==null)
  			return -8;
  		if(0==ClientID)
  			return -9;
  		return Newstreamparser.Client_CLTSetBindLoginUser(ClientID, nState);
  	}
  	public int GetDevLimitAddPop(String sDevUser)
  	{
  		// Reads the add limit for one device user after the same guards.
  		if(Newstreamparser==null)
  			return -8;
  		if(0==ClientID)
  			return -9;
  		return Newstreamparser.Client_CLTGetDevLimitAddPop(ClientID, sDevUser);
  	}
  	public int SetDevLimitAddPop(String sDevUser,int nState)
  	{
  		// Writes the add limit for one device user after the same guards.
  		if(Newstreamparser==null)
  			return -8;
  		if(0==ClientID)
  			return -9;
  		return Newstreamparser.Client_CLTSetDevLimitAddPop(ClientID, sDevUser, nState);
  	}
	
public byte[] PlayerClient_SFIGetOpFileOrder(TFileOpOrder order,int itimeout)
	{
		// The SFI helpers need no client, only the parser. This one returns null when the parser
		// is missing.
		if(Newstreamparser==null)
			return null;
		return Newstreamparser.Client_SFIGetOpFileOrder(order, itimeout);
	}
	
	public int PlayerClient_SFIReturnReadFileResp(int fd,int errorno,String sErrorMsg,byte[] puChunkData,int iDataSize)
	{
	// Sends the read reply for file descriptor fd; -2 means there is no parser.
	if(Newstreamparser==null)
		return -2;
	return Newstreamparser.Client_SFIReturnReadFileResp(fd,errorno,sErrorMsg,puChunkData,iDataSize);
	}
	
	public int PlayerClient_SFIReturnWriteFileResp(int fd,int errorno,String sErrorMsg)
	{
	// Sends the write reply for fd; -2 means there is no parser.
	if(Newstreamparser==null)
		return -2;
	
	return Newstreamparser.Client_SFIReturnWriteFileResp(fd,errorno,sErrorMsg);
	}
	
	public synchronized long PlayerClient_RTS_CreateClient(String sAddr, int port)
	{
		// Synchronized because it replaces the static ClientID. With no parser it returns -2 and
		// leaves ClientID unchanged.
		if(Newstreamparser==null)
			return -2;
		ClientID = Newstreamparser.RTS_CreateClient(sAddr, port);
		return ClientID;
	}
	
	public int PlayerClient_RTS_DestroyClient()
	{
		// -2 without a parser; otherwise the native destroy result.
		if(Newstreamparser==null)
			return -2;
		
		return Newstreamparser.RTS_DestroyClient();
	}
	
	public int PlayerClient_RTS_DestroyCamera()
	{
		// Used by most cloud and address camera helpers to end the current RTS camera.
		if(Newstreamparser==null)
			return -2;
		return Newstreamparser.RTS_DestroyCamera();
	}
	
	public long PlayerClient_RTS_CreateCameraOfAddr(int iVendorId,String sDevAddr,
			int iDevPort, String sDevUserName, String devPassword,int iDevProt,int iStreamId) 
	{
		// -2 without a parser; otherwise the native handle for a camera reached by address.
		if(Newstreamparser==null)
			return -2;
		return Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, devPassword, iDevProt, iStreamId);
	}
	
	public long PlayerClient_RTS_CreateCameraOfCloud(int iVendorId,String pcDevUid,
			String sDevUserName, String devPassword,int iDevProt,int iStreamId) 
	{
		// The cloud-based camera creator used by vendorID callers; it returns -2 without a parser.
		if(Newstreamparser==null)
			return -2;
		return Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, pcDevUid, sDevUserName, devPassword, iDevProt, iStreamId);
	}

//系统消息
	public long Client_SMLQuerySysMsgList(String sFilter)
	{
		// The system-message list returns 0 or null without a parser. The list is then used
		// through the handle this query returns.
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_SMLQuerySysMsgList(sFilter);
	}
	
	/**
	 * Frees the message list handle. It returns 0 without a parser.
	 */
	public int Client_SMLRelSysMsgList(long lHandle)
	{
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_SMLRelSysMsgList(lHandle);
	}
	
	/**
	 * Count of messages behind the handle, or 0 without a parser.
	 */
	public int Client_SMLQueryMsgNum(long lHandle)
	{
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_SMLQueryMsgNum(lHandle);
	}
	
	/**
	 * Resets the handle's cursor. It returns 0 without a parser.
	 */
	public int Client_SMLMoveFirstMsg(long lHandle)
	{
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_SMLMoveFirstMsg(lHandle);
	}
	
	/**
	 * Next message from the handle, or null without a parser.
	 */
	public TSystemMsg Client_SMLGetNextMsg(long lHandle)
	{
		if(Newstreamparser==null)
			return null;
		
		return Newstreamparser.Parser_SMLGetNextMsg(lHandle);
	}

	//demo列表查询
	public long Client_DLQueryVideodemoList(String sDemoSrvAddr,int iDemoSrvPort,
			TDemoSrvInfo lpTDemoSrvInfo,int iTimeOut,String sFilter)
	{
		// With an existing client the query runs at once. With no client, one is created and
		// connected to the demo server first and kept in ClientID.
		if(0!=ClientID)
		{
			if(Newstreamparser==null)
				return 0;
			
			// The demo query itself takes no ClientID; the client state only decides whether a
			// connect happens first.
			return Newstreamparser.Parser_DLQueryVideodemoList(lpTDemoSrvInfo, iTimeOut, sFilter);
		}
		else
		{
			// There is no parser check on this path.
			ClientID= Newstreamparser.CreateClient(sDemoSrvAddr,iDemoSrvPort);
			if(0!=ClientID)
			{
				if(Newstreamparser.ClientConnectServer(ClientID)<0)
					return -1;
				
				return Newstreamparser.Parser_DLQueryVideodemoList(lpTDemoSrvInfo, iTimeOut, sFilter);
			}
			else
				return -1;
		}
		
	}
	
	public int Client_DLReleaseList(long lHandle)
	{
		// Demo-list helpers return 0 or null without a parser and otherwise work through the list
		// handle.
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_DLReleaseList(lHandle);
	}
	
	public int Client_DLMoveFirstDev(long lHandle)
	{
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.Parser_DLMoveFirstDev(lHandle);
	}
	
	public TDemoDevInfo Client_DLGetNextDev(long lHandle)
	{
		if(Newstreamparser==null)
			return null;
		
		return Newstreamparser.Parser_DLGetNextDev(lHandle);
	}
	
	 //查询云通连接状态
	public int QueryP2pServerConnState()
	{
		// 0 without a parser; otherwise the native connection state.
		if(Newstreamparser==null)
			return 0;
		
		return Newstreamparser.QueryP2pServerConnState();
	}
	
	//获取ct_client日志
	public String CLTGetLogData(int bFirst)
	{
		// Empty string without a parser. bFirst is passed through as an int.
		if(Newstreamparser==null)
			return "";
		
		return Newstreamparser.CLTGetLogData(bFirst);
	}
	//init client 
	public int CLTInitClientEnv()
	{
		// -1 when the parser is missing, so the constructor creates the parser before calling
		// this.
		if(Newstreamparser==null)
			return -1;
		// saveModeisRun is static on NewAllStreamParser, so it is shared by every instance.
		// CLTUninitClientEnv and CLTStopClient set it back to false.
		if(!NewAllStreamParser.saveModeisRun){
			NewAllStreamParser.saveModeisRun = true;
		}
		return Newstreamparser.CLTInitClientEnv();
	}
	
	//start client 
	public int CLTStartClient(String serverip,int port)
	{
		// The address and port are stored before the parser check, so later on-demand creates use
		// them even when this call returns -1.
		Address = serverip;
		Port = port;
		if(Newstreamparser==null)
			return -1;
		return Newstreamparser.CLTStartClient(serverip,port);
	}
	
	//uninit client
	public int CLTUninitClientEnv()
	{
		// Clears the shared saveModeisRun flag before the native uninit runs.
		if(Newstreamparser==null)
			return -1;
		NewAllStreamParser.saveModeisRun = false;
		return Newstreamparser.CLTUninitClientEnv();
	}
	
	//设置网络状态
	public int CLTSetNetState(int nState)
	{
		// 0 without a parser; otherwise the native result.
		if(Newstreamparser==null)
			return 0;
		return Newstreamparser.CLTSetNetState(nState);
	}
	int  vendorID(String cUmid) {
		// Picks the vendor for a cloud ID: NPC_D_MON_VENDOR_ID_UMSP by default,
		// NPC_D_MON_VENDOR_ID_HZXM for special IDs. A null ID throws NullPointerException.
		int iVendorID=Constants.NPC_D_MON_VENDOR_ID_UMSP;
		// Length alone decides here: any 16-character ID gets HZXM whatever its content.
		if(cUmid.length()==16){//长度为16的UMID按HZXM处理
			iVendorID=Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}else{
			// The substring has two characters, so each contains test is an exact match. "xm12",
			// "Xm12" and "xM12" give HZXM, while "XM12" stays UMSP. IDs shorter than two
			// characters throw StringIndexOutOfBoundsException.
			if(cUmid.substring(0,2).contains("xm")||
					cUmid.substring(0,2).contains("Xm")||
					cUmid.substring(0,2).contains("xM")){
					iVendorID=Constants.NPC_D_MON_VENDOR_ID_HZXM;
			}
		}
		return iVendorID;
	}

	public long preSchoolGetFoodList()
	{
		// Returns a list handle for the current client. The MoveFirst, Next and Release helpers
		// below take that handle.
		return Newstreamparser.preSchoolGetFoodList(ClientID);
	}

	public int preSchoolGetFoodListMoveFirst(long lRet)
	{
		return Newstreamparser.preSchoolGetFoodListMoveFirst(lRet);
	}

	//下一条菜品
	public TFoodInfo preSchoolGetFoodListNext(long lRet)
	{
		// A fresh TFoodInfo is passed for the native call to fill, so each call returns a new
		// object.
		return Newstreamparser.preSchoolGetFoodListNext(lRet,new TFoodInfo());
	}

	public int preSchoolGetFoodListRelease(long lRet)
	{
		return Newstreamparser.preSchoolGetFoodListRelease(lRet);
	}

	//课程
	public long preSchoolGetCurriculumTable()
	{
		// Returns the curriculum list handle; it is used in the same way as the food list.
		return Newstreamparser.preSchoolGetCurriculumTable(ClientID);
	}

	public int preSchoolGetCurriculumMoveFirst(long lRet)
	{
		return Newstreamparser.preSchoolGetCurriculumMoveFirst(lRet);
	}

	public TCurriculumInfo preSchoolGetCurriculumNext(long lRet)
	{
		// A fresh TCurriculumInfo is passed for the native call to fill on each call.
		return Newstreamparser.preSchoolGetCurriculumNext(lRet,new TCurriculumInfo());
	}

	public int preSchoolGetCurriculumRelease(long lRet)
	{
		return Newstreamparser.preSchoolGetCurriculumRelease(lRet);
	}

	public boolean checkServerState()
	{
		// Passes ClientID unchecked to the native state check.
		return Newstreamparser.checkServerState(ClientID);
	}

	//宝贝信息
	public  TBabyInfo preSchoolGetBabyInfo()
	{
		// Passes a fresh TBabyInfo for the native call to fill.
		return Newstreamparser.preSchoolGetBabyInfo(ClientID,new TBabyInfo());
	}

	public int SetCharset(int nCharSet)
	{
		// Exceptions are printed and dropped, and the method returns 0 whatever happened.
		try {
			Newstreamparser.Client_SetCharset(nCharSet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**
	 * 获取camera 布防信息
	 * */
	 public  int CameraGetAlarmMotion(String pcDevUid,TAlarmMotionDetect lpTAlarmMotionDetect){
		 long iCameraHandle = -1;
			try {
				// Uses its own NewAllStreamParser, so the shared Newstreamparser and its current
				// camera are untouched. DestroyCamera still receives the static ClientID.
				NewAllStreamParser parser = new NewAllStreamParser();
				iCameraHandle = parser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = parser.Camera_Connect();
					if(iCameraHandle>0){
					Log.e("Camera_Connect", "Camera_Connect success....");
					iCameraHandle  = parser.Camera_GetAlarmMotion(lpTAlarmMotionDetect);
					parser.Camera_Disconnect();
					}
				}
				parser.DestroyCamera(ClientID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// -1 only when an exception is thrown before create returns. Otherwise 0 for a failed
			// create, the connect result, or the read result.
			return (int)(iCameraHandle);
	 }

	 /**
		 * 获取camera 布防信息
		 * */
		 public  int CameraGetAlarmMotionEx(String pcDevUid,int iChlNum,TAlarmMotionDetect lpTAlarmMotionDetect){
			 // Like CameraGetAlarmMotion with a private parser, but it chooses the channel before
			 // reading.
			 long iCameraHandle = -1;
				try {
					NewAllStreamParser parser = new NewAllStreamParser();
					iCameraHandle = parser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = parser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						// Splits the UID into node fields with mode argument 2; only pAddress,
						// pDevId and iChNo are read here.
						TDevNodeInfor lpDevNodeInfor = TDevNodeInfor.changeToTDevNodeInfor(pcDevUid, 2);
						// When the UID yields neither an address nor a device id, the caller's
						// iChlNum is used; otherwise the channel number parsed from the UID wins.
						if(TextUtils.isEmpty(lpDevNodeInfor.pAddress)&&TextUtils.isEmpty(lpDevNodeInfor.pDevId))
							iCameraHandle  = parser.CameraGetAlarmMotionEx(iChlNum,lpTAlarmMotionDetect);
						else
						    iCameraHandle  = parser.CameraGetAlarmMotionEx(lpDevNodeInfor.iChNo,lpTAlarmMotionDetect);
						parser.Camera_Disconnect();
						}
					}
					parser.DestroyCamera(ClientID);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return (int)(iCameraHandle);
		 }
/**
 * 获取摄像头通道数
 * */
 public  int CameraGetDevChNum(String pcDevUid,String userName,String password){
 // Cloud variant: -1 only when an exception is thrown before create returns. Otherwise the channel
 // count, the connect result, or 0 for a failed create.
 long iCameraHandle = -1;
	try {
		if(Newstreamparser==null)
			Newstreamparser = new NewAllStreamParser();
			{	
					// The bare braces below are a plain block; the code inside runs whether or not
					// the parser was just created.
					iCameraHandle= Newstreamparser.RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid, userName,password, 0,1 );
					if(0!=iCameraHandle){
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
							Log.e("Camera_Connect", "Camera_Connect success....");
							iCameraHandle  = Newstreamparser.CameraGetDevChNum();
						}
					else  
						Log.e("Camera_Connect", "Camera_Connect failed...."+iCameraHandle);
				}
				// RTS_DestroyCamera runs after a failed create as well as a successful one.
				Newstreamparser.RTS_DestroyCamera();
			}
		}
	 catch (Exception e) {
		e.printStackTrace();
	}
	return (int)iCameraHandle;
 }
 
public  int CameraGetDevChNum(String pcDevUid){
// UID variant with Camera_Stop and Camera_Disconnect after a successful read. Destroy runs on
// every path.
long iCameraHandle = -1;
	try {
		if(Newstreamparser==null)
			Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraGetDevChNum();
						Newstreamparser.Camera_Stop();
						Newstreamparser.Camera_Disconnect();
					}
					else
						Log.e("Camera_Connect", "Camera_Connect failed...."+iCameraHandle); 
        		}
					// DestroyCamera receives the static ClientID on every path, including after a
					// failed create.
					Newstreamparser.DestroyCamera(ClientID);
	       }
	  }catch (Exception e) {
		e.printStackTrace();
	}
	return (int)iCameraHandle;
 }
public  int CameraGetDevChNum(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName, String sDevPwd){
// Address variant: it builds the camera from vendor id, address and port and tears it down with
// RTS_DestroyCamera.
long iCameraHandle = -1;
	try {
			if (Newstreamparser == null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, 0, 1);
				if (0 != iCameraHandle) {
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if (iCameraHandle > 0) {
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle = Newstreamparser.CameraGetDevChNum();
						Newstreamparser.Camera_Stop();
						Newstreamparser.Camera_Disconnect();
					} else
						Log.e("Camera_Connect", "Camera_Connect failed...." + iCameraHandle);
					}
					Newstreamparser.RTS_DestroyCamera();
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) iCameraHandle;
}
/*摄像头布防
 * 
 * */
public  int CameraSetAlarmMotion(String pcDevUid,TAlarmMotionDetect lpTAlarmMotionDetect){
// -1 only when an exception is thrown before create returns. Otherwise the set result, the connect
// result, or 0.
long iCameraHandle = -1;
	try {
		// A private parser, as in CameraGetAlarmMotion, keeps the shared parser's camera state
		// untouched.
		NewAllStreamParser parser = new NewAllStreamParser();
		iCameraHandle = parser.Create_Camera(pcDevUid);
		if(0!=iCameraHandle)
		{
			Log.e("CreateCamera", "CreateCamera success....");
			iCameraHandle = parser.Camera_Connect();
			if(iCameraHandle>0){
			Log.e("Camera_Connect", "Camera_Connect success....");
			iCameraHandle  = parser.Camera_SetAlarmMotion(lpTAlarmMotionDetect);
			parser.Camera_Disconnect();
			}
		}
		parser.DestroyCamera(ClientID);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return (int)iCameraHandle;
 }

 /**
  * The Kl methods share one shape: create, connect, one device call, disconnect, then destroy.
  * Each returns the device call's result, the connect result, 0 after a failed create, or -1 when
  * an exception is thrown before create returns.
  */
 public int KlGetPowerState(String pcDevUid)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlGetPowerState();
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlPowerOff(String pcDevUid)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlPowerOff();
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlPowerOn(String pcDevUid)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlPowerOn();
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlGetBatteryState(String pcDevUid)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlGetBatteryState();
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlGetWorkState(String pcDevUid)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlGetWorkState();
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlSetWorkState(String pcDevUid,int nState)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlSetWorkState(nState);
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlSyncTime(String pcDevUid,TDateTime pTDateTime)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlSyncTime(pTDateTime);
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public int KlControlDirection(String pcDevUid,int iControl)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlControlDirection(iControl);
						Newstreamparser.Camera_Disconnect();
						}
					}
					Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 public TDCleanPlanInfo[] KlGetCleanPlan(String pcDevUid)
 {
	 // Returns the plan array only when create and connect succeed. Every other path, including an
	 // exception, returns null.
	 TDCleanPlanInfo[] result = null;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					// The create and connect results are tested directly and not kept, which is
					// why the result is an array rather than a status code.
					if(0!=Newstreamparser.Create_Camera(pcDevUid))
					{
						Log.e("CreateCamera", "CreateCamera success....");
						if(Newstreamparser.Camera_Connect()>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						result  = Newstreamparser.KlGetCleanPlan();
						Newstreamparser.Camera_Disconnect();
						Newstreamparser.DestroyCamera(ClientID);
						return result;
						}
					}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
 }
 public int KlSetCleanPlan(String pcDevUid,TDCleanPlanInfo[] plan,TDateTime time,boolean bEnabled)
 {
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						// The device clock is synced to the given time first and its result is
						// ignored. The returned value comes from KlSetCleanPlan alone.
						Newstreamparser.KlSyncTime(time);
						iCameraHandle  = Newstreamparser.KlSetCleanPlan(plan,bEnabled);
						Newstreamparser.Camera_Disconnect();
						}
					}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 
 public String KlGetApPassword(String pcDevUid)
 {
	 // null on any failure, so a caller cannot tell a failed connect from a native null.
	 String result = null;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					if(0!=Newstreamparser.Create_Camera(pcDevUid))
					{
						Log.e("CreateCamera", "CreateCamera success....");
						if(Newstreamparser.Camera_Connect()>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						result  = Newstreamparser.KlGetApPassword();
						Newstreamparser.Camera_Disconnect();
						Newstreamparser.DestroyCamera(ClientID);
						return result;
						}
						Newstreamparser.DestroyCamera(ClientID);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
 }
 
 public int KlSetApPassword(String pcDevUid,String password)
 {
		// Result rules follow the shared Kl shape: the set result, the connect result, 0, or -1 on
		// an early exception.
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
					if(0!=iCameraHandle)
					{
						Log.e("CreateCamera", "CreateCamera success....");
						iCameraHandle = Newstreamparser.Camera_Connect();
						if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.KlSetApPassword(password);
						Newstreamparser.Camera_Disconnect();
						Newstreamparser.DestroyCamera(ClientID);
						}
						Newstreamparser.DestroyCamera(ClientID);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
 }
 	public int YXSmartWifiConfig(String ssidSt,String password)
 	{
 		// Needs no camera or client, only the parser, which it creates when missing.
 		if(Newstreamparser==null)
 			Newstreamparser = new NewAllStreamParser();
 		return Newstreamparser.YXSmartWifiConfig(ssidSt, password);
 	}
 	public byte[] CallCustomFunc(String pcDevUid,int iCmdType,byte[] pBuff)
 	{	
 		// Returns the custom command's reply bytes, or null when create or connect fails or an
 		// exception is thrown.
 		byte[] pBytes = null;
 		try {
 			if(Newstreamparser==null)
 				Newstreamparser = new NewAllStreamParser();
 			{	
 					if(0!=Newstreamparser.Create_Camera(pcDevUid))
 					{
 						Log.e("CreateCamera", "CreateCamera success....");
 						if(Newstreamparser.Camera_Connect()>0){
 						Log.e("Camera_Connect", "Camera_Connect success....");
 						pBytes  = Newstreamparser.CallCustomFunc(iCmdType,pBuff);
 						}
 						Newstreamparser.Camera_Disconnect();
 					}
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		// This teardown runs after the try block on every path, even when create failed or an
 		// exception was thrown.
 		Newstreamparser.Camera_Stop();
 		Newstreamparser.Camera_Disconnect();
 		Newstreamparser.DestroyCamera(ClientID);
 		return pBytes;
 	}
	public byte[] CallCustomFunc(String pcDevUid,String userName,String password,int iCmdType,byte[] pBuff)
	{	
		// Cloud variant: the camera is built from vendorID's guess and ended with
		// RTS_DestroyCamera on every path.
		byte[] pBytes = null;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{	
					if(0!=PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,userName,password, 0, 1))
					{
						Log.e("CreateCamera", "CreateCamera success....");
						if(Newstreamparser.Camera_Connect()>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						pBytes  = Newstreamparser.CallCustomFunc(iCmdType,pBuff);
						}
						Newstreamparser.Camera_Disconnect();
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Newstreamparser.RTS_DestroyCamera();
		return pBytes;
	}

	public byte[] CallCustomFunc(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName,String sDevPwd,int iDevProt,
										int iCmdType,byte[] pBuff)
	{
		// Address variant with an explicit iDevProt value. The stream id is fixed at 1.
		byte[] pBytes = null;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				if(0!=PlayerClient_RTS_CreateCameraOfAddr(iVendorId,sDevAddr,
						iDevPort,sDevUserName,sDevPwd,iDevProt,1))
				{
					Log.e("CreateCamera", "CreateCamera success....");
					if(Newstreamparser.Camera_Connect()>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						pBytes  = Newstreamparser.CallCustomFunc(iCmdType,pBuff);
					}
					Newstreamparser.Camera_Disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Newstreamparser.RTS_DestroyCamera();
		return pBytes;
	}

	public byte[] CallCustomFunc(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName,String sDevPwd,
								 int iCmdType,byte[] pBuff)
	{
		// Shorthand that fixes iDevProt at 0.
		return CallCustomFunc(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd,0,iCmdType,pBuff);
	}

 	public int  CallCustomFuncEx(String pcDevUid,int iCmdType,byte[] pBuff)
 	{
 		// Returns the command's status code rather than bytes. CallCustomFuncData takes no device
 		// arguments and reads from the shared parser.
 		long iCameraHandle = -1;
 		try {
 			if(Newstreamparser==null)
 				Newstreamparser = new NewAllStreamParser();
 			{	
 					iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
 					if(0!=iCameraHandle)
 					{
 						Log.e("CreateCamera", "CreateCamera success....");
 						iCameraHandle = Newstreamparser.Camera_Connect();
 						if(iCameraHandle>0){
 						Log.e("Camera_Connect", "Camera_Connect success....");
 						// The status replaces the connect result in the same variable, as in the
 						// Kl methods.
 						iCameraHandle  = Newstreamparser.CallCustomFuncEx(iCmdType,pBuff);
 						}
 					}
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		Newstreamparser.Camera_Stop();
 		Newstreamparser.Camera_Disconnect();
		Newstreamparser.DestroyCamera(ClientID);
 		return (int)iCameraHandle;
 	}
 	
 	public byte[] CallCustomFuncData()
 	{	
 		// null when the parser is missing or the call throws.
 		byte[] pBytes = null;
 		try {
 			if(Newstreamparser!=null)
 				{
 				pBytes = Newstreamparser.CallCustomFuncData();
 				}
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return pBytes;
 	}
 	
 	public int GetLoginStatus(){
 		// 0 without a parser; otherwise the native status.
 		if(Newstreamparser==null)
			return 0;
 		return Newstreamparser.GetLoginStatus();
 	}

 	public boolean SetClientPush(boolean bSwitch){
 		// false without a parser; otherwise the native result.
 		if(Newstreamparser==null)
 			return false;
 		return Newstreamparser.SetClientPush(bSwitch);
 	}
	public int CameraGetEmailConfig(String pcDevUid,TEmailConfig lpTEmailConfig){
		// The email, video-attribute and channel-name helpers return -1 with no client before
		// touching the parser. After that they follow the create, connect, one operation, destroy
		// shape.
		if(ClientID==0)return -1;
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraGetEmailConfig(lpTEmailConfig);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
	}

	public int CameraSetEmailConfig(String pcDevUid,TEmailConfig lpTEmailConfig){
		// Same guard and shape as CameraGetEmailConfig, writing the config instead of reading it.
		if(ClientID==0)return -1;
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraSetEmailConfig(lpTEmailConfig);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
	}

	public boolean ping(String ip) {
		// The start value is always replaced: exit status 0 gives true, and any other status or
		// exception gives false.
		boolean result = true;
		String str = null;
		Process process = null;
		try {
			Runtime run = Runtime.getRuntime();
			// 发送一次ping，地址作为单独参数传入
			process = run.exec(new String[]{"ping", "-c", "1", "-w", "100", ip});

			// 读取ping的内容
			InputStream input = process.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// Reading the output to end-of-stream before waitFor keeps the child process from
			// stalling on a full output pipe.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : " + stringBuffer.toString());

			// PING的状态
			int status = process.waitFor();
			// Only the exit status decides the result; the collected text is used for logging
			// alone.
			if (status == 0) {
				str = "success";
				result = true;
			} else {
				str = "failed";
				result = false;
			}

		} catch (IOException e) {
			str = "IOException";
			result = false;
		} catch (InterruptedException e) {
			str = "InterruptedException";
			result = false;
		} finally {
			Log.d("----result---", "result = " + str);
		}

		return result;
	}
	/*获取视频属性*/
	public int CameraGetVideoWidgetAttribute(String pcDevUid,TVideoAttribute lpTDevVideoAttribute){
		// -1 without a client. Otherwise the attribute read result, the connect result, or 0 for a
		// failed create.
		if(ClientID==0)return -1;
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraGetVideoWidgetAttribute(lpTDevVideoAttribute);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
	}

	/*设置视频属性*/
	public int CameraSetVideoWidgetAttribute(String pcDevUid, TVideoAttribute lpTDevVideoAttribute){
		// Write counterpart of CameraGetVideoWidgetAttribute with the same guard and result rules.
		if(ClientID==0)return -1;
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraSetVideoWidgetAttribute(lpTDevVideoAttribute);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
	}

	//设置设备通道名称
	public int CameraSetChName(String pcDevUid, int iChnNum, String sChnaelName){
		// Renames channel iChnNum; same guard and result rules as the attribute setters.
		if(ClientID==0)return -1;
		long iCameraHandle = -1;
		try {
			if(Newstreamparser==null)
				Newstreamparser = new NewAllStreamParser();
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(0!=iCameraHandle)
				{
					Log.e("CreateCamera", "CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						Log.e("Camera_Connect", "Camera_Connect success....");
						iCameraHandle  = Newstreamparser.CameraSetChName(iChnNum,sChnaelName);
						Newstreamparser.Camera_Disconnect();
					}
				}
				Newstreamparser.DestroyCamera(ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)iCameraHandle;
	}

	public TDevWifiInfor CameraGetWIFIConfigEx(String pcDevUid)
	{
		TDevWifiInfor lpTDevWifiInfor = null;
		// Closes any current UID camera first, so CameraConnect builds a new one. The new camera
		// is left open afterwards.
		CameraDisconnect();
		int ret = CameraConnect(pcDevUid);
		if(ret==1)
		{
			lpTDevWifiInfor =  Newstreamparser.CameraGetWIFIConfig();
		}
		return lpTDevWifiInfor;
	}

	public int CameraSetWIFIConfigEx(String pcDevUid,TDevWifiInfor lpTDevWifiInfor)
	{
		int iRet = -1;
		// There is no disconnect first: an open camera from an earlier call (PCamera nonzero) is
		// reused as is, whatever UID it was opened for.
		iRet = CameraConnect(pcDevUid);
		if(iRet==1)
		{
			iRet = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
		}
		else
			iRet = -1;
		return iRet;
	}

	//camera连接网络
	public int CameraConnect(String pcDevUid)
	{
		// Returns 1 when a camera is connected or already open, -1 without a parser, 0 when create
		// fails, and the connect result when that is not positive.
		long iCameraHandle = -1;
		int iRet = -1;
		if(Newstreamparser==null)
			return iRet;
		else
		{
			// PCamera nonzero means the parser already holds a camera, so nothing new is created
			// and the call reports 1.
			if(Newstreamparser.PCamera==0)
			{
				iCameraHandle = Newstreamparser.Create_Camera(pcDevUid);
				if(iCameraHandle!=0){
					LogOut.e("CreateCamera","CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						LogOut.e("CreateCamera", "Camera_Connect success....");
						iRet = 1;
					}else{
						// Example: a connect result of -3 returns -3, and the camera is destroyed
						// so the next call starts from create.
						iRet = (int)iCameraHandle;
						LogOut.e("CameraConnect","Camera_Connect failed....");
						Newstreamparser.DestroyCamera(ClientID);
					}
				}else
				{
					// Here iCameraHandle is 0, so a failed create returns 0.
					iRet = (int)iCameraHandle;
				}
			}
			else
				iRet = 1;

		}
		return iRet;
	}
	public int RtsCameraConnect(int iVendorId, String sDevAddr, int iDevPort,String sDevUserName,String sDevPwd)
	{
		// Address-based counterpart of CameraConnect with the same results; a failed connect is
		// cleaned up with RTS_DestroyCamera.
		long iCameraHandle = -1;
		int iRet = -1;
		if(Newstreamparser==null)
			return iRet;
		else
		{
			// An already open camera is reused even if it was opened for a different address.
			if(Newstreamparser.PCamera==0)
			{
				iCameraHandle = PlayerClient_RTS_CreateCameraOfAddr(iVendorId,sDevAddr,
						iDevPort,sDevUserName,sDevPwd,0,1);
				if(iCameraHandle!=0){
					LogOut.e("CreateCamera","CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						LogOut.e("CreateCamera", "Camera_Connect success....");
						iRet = 1;
					}else{
						iRet = (int)iCameraHandle;
						LogOut.e("CameraConnect","Camera_Connect failed....");
						Newstreamparser.RTS_DestroyCamera();
					}
				}else
				{
					iRet = (int)iCameraHandle;
				}
			}
			else
				iRet = 1;

		}
		return iRet;
	}
	//camera断开网络
	public int RtsCameraDisconnect()
	{
		// Disconnects and destroys the current RTS camera. The return is always -1, since iRet is
		// never changed.
		int iRet = -1;
		if(Newstreamparser!=null)
		{
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.RTS_DestroyCamera();
		}
		return iRet;
	}
	public TDevWifiInfor CameraGetWIFIConfigEx(int iVendorId,String sDevAddr,int iDevPort,String sDevUserName,String sDevPwd)
	{
		// Closes any open camera, opens one by address, and leaves it open after reading. It
		// returns null unless the connect reports 1.
		TDevWifiInfor lpTDevWifiInfor = null;

		RtsCameraDisconnect();
		int ret = RtsCameraConnect(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd);
		if(ret==1)
		{
			lpTDevWifiInfor =  Newstreamparser.CameraGetWIFIConfig();
		}
		return lpTDevWifiInfor;
	}
	public TDevWifiInfor CameraGetWIFIConfigEx(String pcDevUid,String sDevUserName,String sDevPwd)
	{
		// Cloud-ID version of the method above, using RtsCameraConnect with vendorID's guess.
		TDevWifiInfor lpTDevWifiInfor = null;
		RtsCameraDisconnect();
		int ret = RtsCameraConnect(pcDevUid,sDevUserName,sDevPwd);
		if(ret==1)
		{
			lpTDevWifiInfor =  Newstreamparser.CameraGetWIFIConfig();
		}
		return lpTDevWifiInfor;
	}
	public int RtsCameraConnect(String pcDevUid,String sDevUserName,String sDevPwd)
	{
		// Cloud counterpart of CameraConnect with the same results. The vendor comes from
		// vendorID, which throws for IDs shorter than two characters that are not 16 long.
		long iCameraHandle = -1;
		int iRet = -1;
		if(Newstreamparser==null)
			return iRet;
		else
		{
			// As in CameraConnect, an open camera is reused without checking which device it
			// belongs to.
			if(Newstreamparser.PCamera==0)
			{
				iCameraHandle = PlayerClient_RTS_CreateCameraOfCloud(vendorID(pcDevUid),pcDevUid,sDevUserName,sDevPwd,0,1);
				if(iCameraHandle!=0){
					LogOut.e("CreateCamera","CreateCamera success....");
					iCameraHandle = Newstreamparser.Camera_Connect();
					if(iCameraHandle>0){
						LogOut.e("CreateCamera", "Camera_Connect success....");
						iRet = 1;
					}else{
						iRet = (int)iCameraHandle;
						LogOut.e("CameraConnect","Camera_Connect failed....");
						Newstreamparser.RTS_DestroyCamera();
					}
				}else
				{
					iRet = (int)iCameraHandle;
				}
			}
			else
				iRet = 1;

		}
		return iRet;
	}

	public int CameraSetWIFIConfigEx(String pcDevUid,String sDevUserName,String sDevPwd,TDevWifiInfor lpTDevWifiInfor)
	{
		// No disconnect first, so an open camera from earlier Ex calls takes the write. Any
		// connect result other than 1 becomes -1.
		int iRet = -1;
		iRet = RtsCameraConnect(pcDevUid,sDevUserName,sDevPwd);
		if(iRet==1)
		{
			iRet = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
		}
		else
			iRet = -1;
		return iRet;
	}
	public int CameraSetWIFIConfigEx(int iVendorId,String sDevAddr,int iDevPort,String sDevUserName,String sDevPwd,TDevWifiInfor lpTDevWifiInfor)
	{
		// Address version of the above with the same reuse and -1 rules.
		int iRet = -1;
		iRet = RtsCameraConnect(iVendorId,sDevAddr,iDevPort,sDevUserName,sDevPwd);
		if(iRet==1)
		{
			iRet = Newstreamparser.CameraSetWIFIConfig(lpTDevWifiInfor);
		}
		else
			iRet = -1;
		return iRet;
	}
	//camera断开网络
	public int CameraDisconnect()
	{
		// Disconnects and destroys the current camera. DestroyCamera gets the literal 1 here
		// rather than ClientID. The return is always -1.
		int iRet = -1;
		if(Newstreamparser!=null)
		{
			Newstreamparser.Camera_Disconnect();
			Newstreamparser.DestroyCamera(1);
		}
		return iRet;
	}
}
