/*
 * Wraps a NewAllStreamParser behind SourceInterface so a player can pull live video, recorded
 * files and time-range playback from one device. An InitParam overload first stores the route
 * settings (device number, address with credentials, cloud id, or demo server). A matching Play
 * variant then creates a camera on the parser, connects it and starts the stream. The player polls
 * GetNextVideoFrame and GetNextAudioFrame and reads status through GetSourceState and
 * GetCameraPlayState, which combine the parser's live state with the cached CurStatu and
 * CameraState. Stop destroys the camera and drops the parser, after which forwarding calls either
 * return a fixed sentinel or create a new parser on demand, while many configuration calls open a
 * short-lived camera, call the device, then disconnect and destroy it.
 */
package com.Player.Source;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerClient;
import com.Player.Core.PlayerCore;
import com.stream.NewAllStreamParser;

import java.nio.ByteBuffer;

public class NewLiveSource implements SourceInterface{
	/**
	 * Within this class it is only ever set to 0: by Stop and after each video or audio frame is
	 * fetched.
	 */
	public int checkconnection = 0;//链接检测，用来处理死链接问题，
	public Thread dataRecivethread = null;

	/**
	 * Play-control codes for Camera_PlayControl; Pause, Resume and SeekFilePos send PAUSE, RESUME
	 * and SET_PLAY_POS.
	 */
	private static int NPC_D_MON_PLAY_CTRL_PAUSE         = 0x01;
	private static int NPC_D_MON_PLAY_CTRL_RESUME        = 0x02;
	private static int NPC_D_MON_PLAY_CTRL_SET_FRAME_RATE = 0x03; /* 设置帧率 pointValue 为帧率 */
	private static int NPC_D_MON_PLAY_CTRL_SET_PLAY_POS   = 0x04; /* 设置播放位置 */



	/**
	 * Device PTZ command codes that SetPtz maps its operate numbers onto before calling
	 * Camera_PtzControl.
	 */
	private static int NPC_D_MON_PTZ_CMD_STOP =0x00;
	private static int NPC_D_MON_PTZ_CMD_TILT_UP					= 0x15;						// 云台上	
	private static int NPC_D_MON_PTZ_CMD_TILT_DOWN					= 0x16;						// 云台下	
	private static int NPC_D_MON_PTZ_CMD_PAN_LEFT					= 0x17;						// 云台左
	private static int NPC_D_MON_PTZ_CMD_PAN_RIGHT					= 0x18;						// 云台右
	private static int NPC_D_MON_PTZ_CMD_UP_LEFT					= 0x19;						// 云台左上
	private static int NPC_D_MON_PTZ_CMD_UP_RIGHT					= 0x1A;						// 云台右上
	private static int NPC_D_MON_PTZ_CMD_DOWN_LEFT					= 0x1B;						// 云台左下
	private static int NPC_D_MON_PTZ_CMD_DOWN_RIGHT					= 0x1C;						// 云台右下	
	private static int NPC_D_MON_PTZ_CMD_ZOOM_IN					= 0x0B;                     //镜头放大
	private static int NPC_D_MON_PTZ_CMD_ZOOM_OUT					= 0x0C;                     // 镜头缩小
	private static int NPC_D_MON_PTZ_CMD_FOCUS_NEAR					= 0x0D;                     // 镜头聚焦-
	private static int NPC_D_MON_PTZ_CMD_FOCUS_FAR					= 0x0E;                     // 镜头聚焦+
	private static int NPC_D_MON_PTZ_CMD_IRIS_OPEN					= 0x0F;                     // 镜头光圈+ 
	private static int NPC_D_MON_PTZ_CMD_IRIS_CLOSE					= 0x10;                   // 镜头光圈- 
	private static final int NPC_D_MON_PTZ_CMD_SET_PRESET			= 0x08;						// 设置预置点
	private static final int NPC_D_MON_PTZ_CMD_CLE_PRESET			= 0x09;						// 清除预置点



	public int CurChanelIndex = 0;        //当前通道


	/**
	 * First argument of Camera_Play in Play(), PlayDemo, PlayAddress() and PlayP2PDemo; the
	 * InitParam overloads that take intstreamType overwrite this default of 1.
	 */
	public int MediaStreamType = 1;       //主码流，YUV,实时流等。。。
	/**
	 * Second argument of every Camera_Play call; no method here assigns it, so it stays 0 unless
	 * set from outside.
	 */
	public int MediaType = 0;      //扩展类型
	/**
	 * Returned as is by GetChanelnum; no method here assigns it.
	 */
	public int ChanelToalNum = 0;

	/**
	 * Connection states as CameraGetState reports them. DISCONNECT (3) doubles as the failure
	 * status the play methods store through SetSourceState, and CONNECT_OK (2) has the same value
	 * as PLAY_STATE_PAUSE.
	 */
	private  static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_NO_CONNECT	= 0;					// 电话未连接
	private  static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECTING	= 1;					// 电话正在连接
	private  static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK	= 2;					// 电话连接上
	private  static final int NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT	= 3;					// 电话连接断开。
	private  static final int NPC_D_MPI_MON_ERROR_USERID_ERROR				= -101;					// 用户ID错误
	private  static final int NPC_D_MPI_MON_ERROR_USERPWD_ERROR				= -102;					// 用户密码错误
	private  static final int NPC_D_MPI_MON_ERROR_REJECT_ACCESS				= -111;					// 服务器拒绝访问
	private  static final int NPC_D_MPI_MON_ERROR_CAMERA_OFFLINE			= -112;					// 用户离线


	/**
	 * Disconnect cause that GetSourceState maps to DISCONNECT, alongside the causes declared just
	 * below.
	 */
	private  static int NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT = 7;


	private static final int NPC_D_MPI_MON_CAMERA_DISCAUSE_PEER_CLOSE		= 1;					// 对端关闭。
	private static final int NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL		= 2;					// 登陆失败
	private static  int  NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK		= 3;					// 接收错包
	private static  int  NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT		= 4;					// 响应超时
	private static  int  NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT		= 5;					// 心跳超时
	private static  int  NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA		= 6;					// 非媒体数据类型


	/**
	 * Play states compared against CameraGetPlayState in GetSourceState; PAUSE is also the value
	 * PlayTimeFile and PlayNextFile compare GetCameraPlayState against.
	 */
	private static	int		NPC_D_MPI_MON_CAMERA_PLAY_STATE_NOPLAY	= 0;				// 没有在录像播放中
	private static	int		NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING	= 1;				// 正在录像播放中
	private static	int		NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE		= 2;				// 录像播放暂停中
    /**
     * Status stored by SetSourceState. GetSourceState returns it at once when it is -11, and
     * otherwise only when the connection state is neither unconnected nor disconnected and the
     * play state is neither playing nor paused; the start value 4 equals what GetSourceState gives
     * with no parser.
     */
    private  int CurStatu = 4;

	/**
	 * Cached result that GetCameraPlayState returns in place of the live connection state whenever
	 * it is nonzero. Most play methods clear it to 0 before connecting and many store the failing
	 * connect or play result; Stop sets 4 and CameraSwitchChannel stores the negated switch
	 * result.
	 */
	private int CameraState = 0;
	private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_PEER_CLOSE				= 1;					// 对端关闭。
	private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_LOGIN_FAIL				= 2;					// 登陆失败。
	private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RECV_ERR_PACK			= 3;					// 接收包出现错误。
	private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_RESP_TIMEOUT			= 4;					// 响应超时。
	private static final int NPC_D_MPI_MON_CLIENT_DISCAUSE_HEART_TIMEOUT			= 5;					// 心跳超时。
	
	/**
	 * Reused target the parser writes each video frame into, allocated at 1,536,000 bytes on first
	 * use; Stop sets it to null so the next fetch allocates again.
	 */
	public ByteBuffer pInBuffer264 = null;
	/**
	 * Same role for audio frames, at 20,480 bytes.
	 */
	public ByteBuffer pInBufferAudio = null;
	/**
	 * Demo-route settings stored by the six-argument InitParam; PlayDemo passes them to
	 * Parser_CreateDemoCamera and PlayP2PDemo to RTSCreateCameraOfConnParam in a different order.
	 */
	public String sDemoStreamSrvIpaddr;
	public int iDemoStreamSrvPort;
	public String sDemoCameraId;
	public int iDemoVendorId;
	public int iDemoConnMode;
	public String sDemoConnParam;
	
	/**
	 * Set by the InitParam overloads that take a PlayerCore; it carries the current camera handle
	 * in PCamera, and GetFileAllTime reads its videofile.
	 */
	public PlayerCore playercore = null;
	public PlayGlCore playerGlcore = null;
	/**
	 * Two ints packed from characters 0-3 and 4-7 of the lock password by SendOpenLockCmd and read
	 * later by the thread it starts.
	 */
	public int passwordone = 0;
	public int passwordtwo = 0;


	/**
	 * The one parser that owns the current native camera. Play() always replaces it, Stop destroys
	 * the camera and sets it to null, and many other methods create a new one when it is null.
	 */
	private NewAllStreamParser Newstreamparser = null;

	public String Address = null;
	/**
	 * Passed to Create_Camera by every device-number route; set by the InitParam overloads that
	 * take deviceno and a stream type.
	 */
	public String DeviceNo = null;
	public int Port = 0;
	public String Username = null;
	public String Password = null;

	/**
	 * Updated from dwPlayPos of each video frame returned; GetPlayTimeFile_CurPlayPos reports it.
	 */
	public int iCurPlayFilePos;

	/**
	 * Address-route settings from the address InitParam, passed in this order to
	 * RTS_CreateCameraOfAddr; the cloud InitParam reuses the credential, channel and stream fields
	 * together with umid.
	 */
	String sDevAddr;
	int iDevPort;
	String sDevUserName;
	String sDevPwd;
	int iChNo;
	int iStreamNo = 1;
	String umid;
	int iVendorId;

	/**
	 * Handle of the one active list query; channel, record-type and alarm-type queries share it,
	 * so starting one releases the previous list. 0 means no list.
	 */
	private long hQueryList;

	/**
	 * Last PTZ command and data recorded by both SetPtzEx overloads.
	 */
	int controlcmddj = 0;
	int controldatadj = 0;

	/**
	 * Forwards a play-control code and value to the parser; -1 without a parser.
	 * Camera_PlayControl below does the same.
	 */
	public int PlayControl(int ctrl, int val) {
		if(Newstreamparser != null) {
			return Newstreamparser.Camera_PlayControl(ctrl, val);
		}
		return -1;
	}

	/**
	 * Plays a recorded file over the device-number route, reusing any existing parser. A failed
	 * connect or play stores the result in CameraState and returns false, but a failed
	 * Create_Camera only sets source state 3 and still reaches return true, so the outcome must
	 * then be read through GetSourceState.
	 */
	@Override
	synchronized public boolean Play(TVideoFile fv) {
		try {
			long ret = 0;
			// Clears a cached error first so GetCameraPlayState reflects this attempt rather than
			// a previous one.
			CameraState = 0;
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				// Connect counts as done only with a positive result; 0 and negatives are kept as
				// error codes.
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(fv, MediaType);
					Log.d("Camera_PlayVideo.FileName","Play(TVideoFile myVideoFile) myVideoFile.FileName:"+fv.FileName+",ret"+ret);
					// A result of 0 or less is an error code that is both marked disconnected and
					// cached, so a result of -5 makes GetCameraPlayState return -5 until the next
					// Play clears it.
					if(ret <= 0) {
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
						SetCameraState((int)ret);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
						return false;
					}
				}else {
					SetCameraState((int)ret);
					return false;
				}
			}else {
				SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
				Log.e("CreateCamera", "CreateCamera fail....");
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}


		return true;
	}

	/**
	 * Address-route counterpart of Play(TVideoFile), using the address, port, credentials, channel
	 * and stream number stored by the address InitParam.
	 */
	@Override
	public boolean PlayAddress(TVideoFile fv) {

		try {

			long ret = 0;

			CameraState = 0;
			// A parser that already exists is reused, with its camera. A failed connect sets no
			// state, and the method still returns true.
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = Newstreamparser.Camera_Connect();

				if(ret > 0) {

					Log.e("Camera_Connect", "Camera_Connect success....");

					// A failed play only marks the source disconnected; CameraState stays 0, so
					// GetCameraPlayState still reports the live connection state.
					ret = Newstreamparser.Camera_Play(fv, MediaType);
					if(ret > 0) {
						Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
					}else {
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
					}
				}
			}else {
				SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
				Log.e("CreateCamera", "CreateCamera fail....");
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}


		return true;
	}
	/**
	 * 播放IPC设备
	 */
	@Override
	synchronized public boolean Play() {
		// Starts live play over the device-number route with a fresh parser, unlike the other Play
		// variants that reuse one. Returns false on any create, connect or play failure.
		try {
			long ret = 0;

			// A previous camera is stopped, disconnected and destroyed through Stop, which also
			// drops both frame buffers.
			if(Newstreamparser != null && Newstreamparser.PCamera != 0){
				Stop();
			}
			// Must follow Stop: Stop sets CameraState to 4, and leaving that would make
			// GetCameraPlayState keep answering 4 for the new camera.
			CameraState = 0;

			Newstreamparser = new NewAllStreamParser();
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				// The core keeps a copy of the camera handle. Stop sets it back to 0, and a failed
				// create also leaves it at 0. A source set up with a PlayGlCore has no core to tell.
				if(playercore != null)
					playercore.PCamera = Newstreamparser.PCamera;
				// Registers the port data callback on the new camera before connecting.
				Newstreamparser.setP2pPortDataCallback();

				Log.e("CreateCamera", "CreateCamera success...."+ret);
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					// Live play uses MediaStreamType here, not a file.
					ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
					if(ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					}else {
						Log.e("Camera_Play", "Camera_Play fail...."+ret);
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
						SetCameraState((int)ret);
						return false;
					}
				}else {
					SetCameraState((int)ret);
					return false;
				}
			}else {
				if(playercore != null)
					playercore.PCamera = 0;
				// The error is read for the client ID and kept as source state, then the camera is
				// destroyed with the same ID; a stored -11 is returned by GetSourceState before
				// any parser query.
				int lastError = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"+lastError);
				SetSourceState(lastError);
                Newstreamparser.DestroyCamera(PlayerClient.ClientID);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


	/**
	 * Time-range playback over the device-number route. When GetCameraPlayState returns 2 the
	 * existing camera is reused and only playback is started; otherwise a camera is created and
	 * connected first. Every failure returns false.
	 */
	@Override
	synchronized public boolean PlayTimeFile(TDateTime startdatetime,
			TDateTime enddatetime, int ichannl) {
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			
			// With CameraState 0 this is the parser's connection state, so 2 here also matches
			// CONNECT_OK, an already connected camera.
			if(GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE) {
				int ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl);				
				if(ret > 0) {
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect success....");
				}else {
					SetCameraState(ret);
					SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...."+ret);
					return false;
				}
			}else {
				CameraState = 0;
	
				long ret = Newstreamparser.Create_Camera(DeviceNo);
				if(ret != 0) {
	
					Log.e("CreateCamera", "CreateCamera success....");
	
					ret = Newstreamparser.Camera_Connect();
					if(ret > 0) {
						Log.e("Camera_Connect", "Camera_Connect success....");
						ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl);
						if(ret > 0) {
							Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
						}else {
							SetCameraState((int)ret);
							SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
							Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
							return false;
						}
					}else {
						SetCameraState((int)ret);
						return false;
					}
				}else {
					SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					Log.e("CreateCamera", "CreateCamera fail....");
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Same flow as the three-argument PlayTimeFile, passing playchno, playdatatype and pData
	 * through to CameraStartPlaybackByTimeSect.
	 */
	@Override
	synchronized public boolean PlayTimeFile(TDateTime startdatetime,
			TDateTime enddatetime, int ichannl, int playchno,
			int playdatatype, byte[] pData) {
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			
			if(GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE) {
				int ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl, playchno, playdatatype, pData);				
				if(ret > 0) {
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect success....");
				}else {
					SetCameraState(ret);
					SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					Log.e("Camera_PlayVideo", "CameraStartPlaybackByTimeSect fail...."+ret);
					return false;
				}
			}else {
				CameraState = 0;
	
				long ret = Newstreamparser.Create_Camera(DeviceNo);
				if(ret != 0) {
	
					Log.e("CreateCamera", "CreateCamera success....");
	
					ret = Newstreamparser.Camera_Connect();
					if(ret > 0) {
						Log.e("Camera_Connect", "Camera_Connect success....");
						ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl, playchno, playdatatype, pData);
						if(ret > 0) {
							Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
						}else {
							SetCameraState((int)ret);
							SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
							Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
							return false;
						}
					}else {
						SetCameraState((int)ret);
						return false;
					}
				}else {
					SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					Log.e("CreateCamera", "CreateCamera fail....");
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Live play through the demo stream server settings. Failures are recorded in the source or
	 * camera state, and the method returns false only on an exception.
	 */
	@Override
	synchronized public boolean PlayDemo() {
		try {

			long ret = 0;

			CameraState = 0;

			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}

			ret = Newstreamparser.Parser_CreateDemoCamera(sDemoStreamSrvIpaddr,
					iDemoStreamSrvPort, sDemoCameraId, iDemoVendorId,
					iDemoConnMode, sDemoConnParam);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
					// Here any nonzero play result counts as success; only 0 marks the source
					// disconnected.
					if(ret !=0) {
						Log.e("Camera_Play", "Camera_Play success....");
					}else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					}
				}else {
					SetCameraState((int)ret);
				}
			}else {
				int lastError = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"+lastError);
				SetSourceState(lastError);
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Live play over the address route. Create and connect failures return false, while a failed
	 * play only marks the source disconnected and still returns true.
	 */
	@Override
	synchronized public boolean PlayAddress() {
		try {

			long ret = 0;
			CameraState = 0;
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
			Log.d("hMonClient", "hMonClient------>,PCamera---->"+ret);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = Newstreamparser.Camera_Connect();

				if(ret > 0) {

					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
					if(ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					}else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					}
				}else {
					SetCameraState((int)ret);
					return false;
				}
			}else {
				int lastError = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
				SetSourceState(lastError);
				return false;
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	/**
	 * Live play over the cloud route by umid, playing stream iStreamNo rather than
	 * MediaStreamType. Every failure is recorded in state only; the result is false only on an
	 * exception.
	 */
	@Override
	synchronized public boolean PlayP2P() {
		try {
			long ret = 0;
			CameraState = 0;
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo);
			if(ret != 0 ) {
				Log.e("CreateCamera", "CreateCamera success...."+ret);
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_Play(iStreamNo, MediaType);
					if(ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					}else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetCameraState((int)ret);
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					}
				}else {
					Log.e("Camera_Connect", "Camera_Connect fail...."+ret);
					SetCameraState((int)ret);
				}
			}else {
				int lastError = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"+lastError);
				SetSourceState(lastError);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Maps a caller's direction code onto the device PTZ command and sends it on the calling
	 * thread with data as its value and zero extra arguments. For example operate 11 sends 0x17
	 * (pan left) and operate 5 sends ZOOM_OUT; 39 is sent as 39 unchanged, and any unlisted code
	 * sends STOP. Without a parser nothing is sent.
	 */
	@Override
	public void SetPtz(int operate,int data) {
		try {
			int ptzCmd = 0;
			switch (operate) {
				case 0:
					ptzCmd = NPC_D_MON_PTZ_CMD_STOP;
					Log.e("云台命令", "停止");
					break;
				case 5:
					ptzCmd = NPC_D_MON_PTZ_CMD_ZOOM_OUT;
					break;
				case 6:
					ptzCmd = NPC_D_MON_PTZ_CMD_ZOOM_IN;
					break;
				case 7:
					ptzCmd = NPC_D_MON_PTZ_CMD_FOCUS_NEAR;
					break;
				case 8:
					ptzCmd = NPC_D_MON_PTZ_CMD_FOCUS_FAR;
					break;
				case 9:
					ptzCmd = NPC_D_MON_PTZ_CMD_TILT_UP;
					Log.e("云台命令", "上");
					break;
				case 10:
					ptzCmd = NPC_D_MON_PTZ_CMD_TILT_DOWN;
					Log.e("云台命令", "下");
					break;
				case 11:
					ptzCmd = NPC_D_MON_PTZ_CMD_PAN_LEFT;
					Log.e("云台命令", "左");
					break;
				case 12:
					ptzCmd = NPC_D_MON_PTZ_CMD_PAN_RIGHT;
					Log.e("云台命令", "右");
					break;
				case 13:
					ptzCmd = NPC_D_MON_PTZ_CMD_IRIS_OPEN;
					break;
				case 14:
					ptzCmd = NPC_D_MON_PTZ_CMD_IRIS_CLOSE;
					break;
				case 15:
					ptzCmd = NPC_D_MON_PTZ_CMD_SET_PRESET;
					break;
				case 16:
					ptzCmd = NPC_D_MON_PTZ_CMD_CLE_PRESET;
					break;
				case 35:
					ptzCmd = NPC_D_MON_PTZ_CMD_UP_LEFT;
					Log.e("云台命令", "左上");
					break;
				case 36:
					ptzCmd = NPC_D_MON_PTZ_CMD_UP_RIGHT;
					Log.e("云台命令", "右上");
					break;
				case 37:
					ptzCmd = NPC_D_MON_PTZ_CMD_DOWN_LEFT;
					Log.e("云台命令", "左下");
					break;
				case 38:
					ptzCmd = NPC_D_MON_PTZ_CMD_DOWN_RIGHT;
					Log.e("云台命令", "右下");
					break;
				case 39:
					ptzCmd= 39;
					break;
				default:
					ptzCmd = NPC_D_MON_PTZ_CMD_STOP;
					break;
			}
			if (Newstreamparser!=null){
				Newstreamparser.Camera_PtzControl(ptzCmd, data, 0, 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the PTZ command on a new thread so the caller does not wait for the device. The parser
	 * is captured in a local first, so a Stop that nulls the field before the thread runs does not
	 * change which parser receives the command; synchronized on run locks only the Runnable, not
	 * this source.
	 */
	@Override
	public void SetPtzEx(final int PtzCmd, final int PtzData) {
		controlcmddj = PtzCmd;
		controldatadj = PtzData;
		try {
			if (Newstreamparser!=null){
				final NewAllStreamParser parser = Newstreamparser;
				new Thread(new Runnable() {
					@Override
					synchronized public void run() {
							Log.d("auDecoder", "run");
							parser.Camera_PtzControl(PtzCmd, PtzData, 0, 0);

					}
				}).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards a playback speed command; -1 without a parser.
	 */
	@Override
	public int setPlayBackSpeed(int nCommand, int data)
	{
		if(Newstreamparser != null) {
			return Newstreamparser.Camrea_PlayBackSpeedControl(nCommand, data);
		}
			return -1;
	}

	
	//自定义云台方向控制命令
	@Override
	public int SetPtzEx(int ptzCmd,int ptzData,int nCallBack,int nUserParam)
	{
		// Blocking form of SetPtzEx: sends the command with the caller's callback and
		// user-parameter values and returns the device result, or -1 without a parser or on an
		// exception.
		controlcmddj = ptzCmd;
		controldatadj = ptzData;
		try {
			if (Newstreamparser!=null){
				Log.d("ControlThread", controlcmddj + "  run," + controldatadj+ ","+nCallBack+","+nUserParam);
				return Newstreamparser.Camera_PtzControl(controlcmddj, controldatadj, nCallBack, nUserParam);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Asks the parser for a forced I-frame; no effect without a parser.
	 */
	@Override
	public void RequForceIFrame()
	{
		if(Newstreamparser != null)
			Newstreamparser.Camera_RequForceIFrame();
	}
	
	@Override
	public int GetChanelnum() {
		return ChanelToalNum;
	}

	/**
	 * States are set before teardown. Afterwards GetSourceState returns 4 because there is no
	 * parser, and GetCameraPlayState returns the cached 4 until a Play method clears it; the
	 * buffers are dropped so the next frame fetch allocates fresh ones.
	 */
	@Override
	synchronized public void Stop() {
        try {
        	checkconnection = 0;
        	CameraState = 4;
        	SetSourceState(2);
			if(Newstreamparser != null) {
				if(playercore != null)
					playercore.PCamera = 0;

				// Stop, disconnect, then destroy with the client ID, so the native camera is
				// released before the parser reference is dropped.
				Newstreamparser.Camera_Stop();
				Newstreamparser.Camera_Disconnect();
				//释放流id
                Newstreamparser.DestroyCamera(PlayerClient.ClientID);
				Newstreamparser = null;
			}
        	pInBuffer264 = null;
        	pInBufferAudio = null;
        	checkconnection = 0;
        	Log.d("TCP", "disconnect");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void SetCurChanel(int chanindex) {
		this.CurChanelIndex = chanindex;
	}

	/**
	 * Folds the parser's connection state, disconnect cause and play state into one status.
	 * Traces: connection 0 gives 3 and a negative state gives 3; disconnected with cause 6 gives
	 * -10, with causes 2, 3, 4, 5 or 7 gives 3, and with any other cause, including peer close
	 * (1), gives -10. Any other state reports 1 when playing, 6 when paused, else CurStatu. No
	 * parser gives 4.
	 */
	@Override
	public int GetSourceState() {

		// A stored -11 wins over everything, including a live parser, until SetSourceState
		// replaces it.
		if(CurStatu == -11) {
			return CurStatu;
		}

		if(Newstreamparser != null) {
			int ret = Newstreamparser.CameraGetState();
			// Read up front but used only when the camera is neither unconnected nor disconnected.
			int state = Newstreamparser.CameraGetPlayState();
			if(ret >= 0) {
				if(ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_NO_CONNECT) {
					return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
				}
				if(ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
					int iDiscause = Newstreamparser.CameraGetDisconnectCause();
					if( iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {
						return -10;
					}else {
			    		if (iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_LOGIN_FAIL) {
			    			return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			            }
			    		else if (iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_RESP_TIMEOUT) {
			    			return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			            }
			    		else if (iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_RECV_ERR_PACK) {
			    			return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			    		}
			            else if (iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_HEART_TIMEOUT) {
			                return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			            }
			            else if (iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_DEV_DISCONNECT) {
			            	return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			            }
			            else{
			            	return -10;
			            }
					}
				}else {
					if(state == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PLAYING) {
						return 1;
					}
					if(state == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE) {
						return 6;//状态变化了
					}
					return CurStatu;
				}
			}else {
				return NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT;
			}
		}else {
			return 4;
		}
	}

	/**
	 * Returns the cached CameraState when nonzero; otherwise the parser's raw connection state,
	 * with a disconnect whose cause is 6 reported as -10, and -201 when there is no parser.
	 * Play-state callers compare this against 2.
	 */
	@Override
	public int GetCameraPlayState() {
		if(CameraState != 0) {
			Log.e("GetCameraPlayState", "CameraErroState is "+CameraState);
			return CameraState;
		}else {
			if(Newstreamparser !=null) {
				int ret = Newstreamparser.CameraGetState();
				if(ret == NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT) {
					int iDiscause = Newstreamparser.CameraGetDisconnectCause();
					if(iDiscause == NPC_D_MPI_MON_CAMERA_DISCAUSE_NON_MEDIA_DATA) {
						Log.w("CameraGetDisconnectCause", "摄像机断开"+iDiscause);
						ret = -10;
					}
				}
				return ret;
			}else {
				return -201;
			}
	
		}
		
	}

	@Override
	public void SetSourceState(int statu)
	{
		CurStatu = statu;
	}

	/**
	 * Any nonzero value hides the live connection state from GetCameraPlayState until a Play
	 * method resets it to 0.
	 */
	public void SetCameraState(int state) {
		CameraState = state;
	}

	/**
	 * The parser fills the shared buffer, and the frame's iLen bytes are then copied from its
	 * start into a new array the frame owns, so the next call can overwrite the buffer. Returns
	 * null without a parser, when the parser has no frame, or when memory runs out; a frame also
	 * updates the play position and resets checkconnection. Being synchronized like Stop, the
	 * buffer cannot be dropped in the middle of the copy.
	 */
	@Override
	synchronized public TSourceFrame GetNextVideoFrame() {
		try {
			if(pInBuffer264 !=null) {
				pInBuffer264.position(0);
			}
			else {
				// On first use or after Stop, a collection and a 50 ms pause come before the large
				// allocation.
				System.gc();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				pInBuffer264 = ByteBuffer.allocate(1536000);
			}
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
			return null;
		}
		


		TSourceFrame ret = null;

		

		if(Newstreamparser != null) {

			 // array() hands the parser the whole backing array; the returned frame's iLen tells
			 // how much of it was filled.
			 ret = Newstreamparser.GetNextVideoFrame(pInBuffer264.array());

		}

		if(ret !=null) {
			iCurPlayFilePos = ret.dwPlayPos;
		}
		else
		{
			return null;
		}

		checkconnection = 0;

		if(pInBuffer264 !=null) {
			// The parser writes through array(), which leaves the position untouched; it is set to
			// 0 so get copies from the first byte.
			pInBuffer264.position(0);
			if(pInBuffer264 != null) {
				try {

					ret.iData = new byte[ret.iLen];
					// An iLen larger than the buffer capacity would make get throw
					// BufferUnderflowException, which this method does not catch.
					pInBuffer264.get(ret.iData, 0, ret.iLen);
					
					return ret;
				} catch (OutOfMemoryError e) {
					Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
					return null;
				}
				
			}else {
				return null;
			}
		}else {
			return null;
		}
	}
	
	/**
	 * Address-route settings; the core later carries the camera handle.
	 */
	@Override
	public boolean InitParam(int vendor, String ipaddress, int port,
			String UserName, String pwd, int ichannl, int streamNo, int intstreamType,PlayerCore core) {
		iVendorId = vendor;
		sDevAddr = ipaddress;
		iDevPort = port;
		sDevUserName = UserName;
		sDevPwd = pwd;
		iChNo = ichannl;
		iStreamNo = streamNo;
		MediaStreamType = intstreamType;
		playercore = core;
		return true;
	}
	/**
	 * Cloud-route settings keyed by uid instead of an address and port.
	 */
	@Override
	public boolean InitParam(int vendor, String uid, String UserName,
			String pwd, int ichannl, int streamNo, int intstreamType,PlayerCore core) {
		
		iVendorId = vendor;
		umid = uid;
		sDevUserName = UserName;
		sDevPwd = pwd;
		iChNo = ichannl;
		iStreamNo = streamNo;
		MediaStreamType = intstreamType;
		playercore = core;
		return true;
	}
	/**
	 * Device-number route; it returns false even though all three values are stored.
	 */
	@Override
	public boolean InitParam(String deviceno, int intstreamType,PlayerCore core) {
		
		DeviceNo = deviceno;
		MediaStreamType = intstreamType;
		playercore = core;
		return false;
	}
	/**
	 * Demo-route settings for PlayDemo and PlayP2PDemo.
	 */
	@Override
	public boolean InitParam(String sDemoStreamSrvIpaddr, int iDemoStreamSrvPort, String sDemoCameraId,
			int iDemoVendorId, int iDemoConnMode, String sDemoConnParam) {
		this.sDemoStreamSrvIpaddr = sDemoStreamSrvIpaddr;
		this.iDemoStreamSrvPort = iDemoStreamSrvPort;
		this.sDemoCameraId = sDemoCameraId;
		this.iDemoVendorId = iDemoVendorId;
		this.iDemoConnMode = iDemoConnMode;
		this.sDemoConnParam = sDemoConnParam;
		return true;
	}
	/**
	 * Sends the PAUSE code; the device result is dropped.
	 */
	@Override
	public void Pause() {

		if(Newstreamparser!=null) {
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_PAUSE, 0);

		}
	}

	/**
	 * File length in milliseconds from the end minus start fields of the core's video file, with
	 * negative parts offset by larger ones. For day 1 23:59:50 to day 2 00:00:10: 86400 - 82800 -
	 * 3540 - 40 = 20 seconds, giving 20000. Returns 0 without a core or file.
	 */
	@Override
	public int GetFileAllTime() {
		if(playercore !=null && playercore.videofile !=null) {
			return ((playercore.videofile.eday-playercore.videofile.sday)*86400
					+ (playercore.videofile.ehour-playercore.videofile.shour)*3600
					+ (playercore.videofile.eminute-playercore.videofile.sminute)*60
					+ (playercore.videofile.esecond-playercore.videofile.ssecond))*1000;
		}else {
			return 0;
		}
	}

	/**
	 * Sends RESUME; the result is dropped.
	 */
	@Override
	public void Resume() {

		if(Newstreamparser!=null) {
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_RESUME, 0);

		}
	}
	
	
	/**
	 * deltime is sent as the SET_PLAY_POS value and deletetime is not used; true whenever a parser
	 * exists, whatever the device returns.
	 */
	@Override
	public boolean SeekFilePos(int deltime, int deletetime) {
		if(Newstreamparser!=null) {
			Newstreamparser.Camera_PlayControl(NPC_D_MON_PLAY_CTRL_SET_PLAY_POS, deltime);
			return true;
		}
		return false;
	}
	
	@Override
	public int Camera_PlayControl(int ctrl, int val) {
		int ret = 0;
		if(Newstreamparser!=null) {
			 ret = Newstreamparser.Camera_PlayControl(ctrl, val);			
			
		}else
		{
			ret = -1;
		}
		return ret;
	}
	
	/**
	 * 0 when there is no parser, the same value as an empty queue.
	 */
	@Override
	public int GetVideoFrameLeft() {
		int ret = 0;
		if(Newstreamparser != null) {
			ret = Newstreamparser.GetVideoFrameLeft();
		}
		return ret;
	}

	@Override
	public int GetAudioFrameLeft() {
		int ret = 0;
		if(Newstreamparser !=null) {
			ret = Newstreamparser.GetAudioFrameLeft();
		}
		
		return ret;
	}

	/**
	 * Audio counterpart of GetNextVideoFrame with a 20,480-byte buffer and no collection or pause
	 * before allocating.
	 */
	@Override
	synchronized public TSourceFrame GetNextAudioFrame() 
	{

		try {
			if(pInBufferAudio != null) {
				pInBufferAudio.position(0);
			}else {
				pInBufferAudio = ByteBuffer.allocate(20480);
			}
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError", "GetNextVideoFrame OutOfMemoryError.........");
			return null;
		}
		TSourceFrame ret = null;	
		if(Newstreamparser != null)
		{
			ret = Newstreamparser.GetNextAudioFrame(pInBufferAudio.array());
		}		
		if(ret == null) {
			return null;
		}
		
		checkconnection = 0;
		if(pInBufferAudio != null) {
			pInBufferAudio.position(0);
			
			if(pInBufferAudio !=null) {
				try {
					ret.iData = new byte[ret.iLen];
					pInBufferAudio.get(ret.iData, 0, ret.iLen);
					return ret;
				} catch (OutOfMemoryError e) {
					Log.e("OutOfMemoryError", "GetNextAudioFrame OutOfMemoryError.........");
					return null;
				}
				
			}else {
				return null;
			}
		}else {
			return null;
		}
	}
	
	/**
	 * Sends countsize bytes from the backing array of sBuff with a fixed 100 as the third
	 * argument; timestemp is not passed on. ByteBuffer.array() throws for a buffer without an
	 * accessible array, so sBuff must be array-backed. Returns 0 without a parser.
	 */
	@Override
	public int SendPPTAudio(ByteBuffer sBuff, int countsize,int timestemp) {
		int ret = 0;
				

		if(Newstreamparser !=null) {
			ret = Newstreamparser.Camera_SendVocData(sBuff.array(), countsize, 100);
		
		}
		
		return ret;
	}

	
	/**
	 * Starts talk with the fixed values 16 and 8000; 0 without a parser.
	 */
	@Override
	public int StartPPtTalk(int talktype) {
		int ret = 0;		

		if(Newstreamparser !=null) {
			ret = Newstreamparser.Camera_StartTalk(talktype, 16, 8000);		
		}
		
		return ret;
	}

	@Override
	public int StopPPtTalk() {
		int ret = 0;		

		if(Newstreamparser !=null) {
			ret = Newstreamparser.Camera_StopTalk();			
		}
		
		return ret;
	}
	
	/**
	 * -99 marks the no-parser case.
	 */
	@Override
	public int CtrlMediaStream(int datatype, int action) {
		int ret = -99;		

		if(Newstreamparser !=null) {
			ret = Newstreamparser.CameraCtrlol(datatype, action);			
		}
		
		return ret;
	}

    /**
     * Time-range playback over the address route, reusing any parser. Unlike PlayTimeFile this is
     * not synchronized and does not clear CameraState, and a failed connect records no state while
     * the method still returns true.
     */
    @Override
    public boolean PlayTimeFileByAddress(TDateTime startdatetime, TDateTime enddatetime, int ichannl) {
        try {
            long ret = 0;
            if(Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
            if(ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if(ret > 0) {
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl);
                    if(ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    }else {
                        SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
                    }
                }
            }else {
                SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                Log.e("CreateCamera", "CreateCamera fail....");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * As above, but the camera is created with playchno in the stream-number position instead of
     * iStreamNo.
     */
    @Override
    public boolean PlayTimeFileByAddress(TDateTime startdatetime, TDateTime enddatetime, int ichannl, int playchno, int playdatatype, byte[] pData) {
        try {
            long ret = 0;
            if(Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, playchno);
            if(ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if(ret > 0) {
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.CameraStartPlaybackByTimeSect(startdatetime, enddatetime, ichannl, playchno, playdatatype, pData);
                    if(ret > 0) {
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
                    }else {
                        SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                        Log.e("Camera_PlayVideo", "Camera_PlayVideo fail...."+ret);
                    }
                }
            }else {
                SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                Log.e("CreateCamera", "CreateCamera fail....");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Plays a recorded file described by TRecFileInfo within the time range, over the
     * device-number route; only an exception returns false.
     */
    @Override
	public boolean PlayTimeFile(TRecFileInfo file, TDateTime startdatetime,
            TDateTime enddatetime) {

		try {
            long ret = 0;
            if(Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            ret = Newstreamparser.Create_Camera(DeviceNo);
            if(ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = Newstreamparser.Camera_Connect();
                if(ret > 0) {
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = Newstreamparser.Stream_CameraPlayTimeFile(file, startdatetime, enddatetime, 0);
                    if(ret > 0) {
                        Log.e("Camera_PlayVideo", "Stream_CameraPlayTimeFile success....");
                    }else {
                        SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                        Log.e("Camera_PlayVideo", "Stream_CameraPlayTimeFile fail....");
                    }
                }
            }else {
                SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                Log.e("CreateCamera", "CreateCamera fail....");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
	}


    @Override
    public int GetPlayTimeFile_CurPlayPos() {
        return iCurPlayFilePos;
    }


    /**
     * Returns the download id, or 0 when create, connect or the download start fails, so a usable
     * id is always nonzero. A failed create changes no state.
     */
    @Override
	public int Down_CameraRecFileStartDown(String fileName, TDateTime starttime,TDateTime endtime) {
		try {
            if(Newstreamparser == null) {
                Newstreamparser = new NewAllStreamParser();
            }
            long ret = Newstreamparser.Create_Camera(DeviceNo);
            // 0 is both the failed-create handle and this method's failure result, so it is
            // returned unchanged.
            if(ret == 0) {
                return 0;
            }
            Log.e("CreateCamera", "CreateCamera success....");
            ret = Newstreamparser.Camera_Connect();
            if(ret <= 0) {
                SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                Log.e("CreateCamera", "CreateCamera fail....");
                return 0;
            }
            Log.e("Camera_Connect", "Camera_Connect success....");
            // The second argument is fixed at 1.
            int downId = Newstreamparser.Stream_CameraRecFileStartDown(fileName, 1, starttime, endtime);
            if(downId != 0) {
                Log.e("Camera_PlayVideo", "Stream_CameraRecFileStartDown success....");
            }else {
                SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
                Log.e("Camera_PlayVideo", "Stream_CameraRecFileStartDown fail....");
                return 0;
            }
            return downId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 222 stands for no parser in the three download queries; otherwise the parser's result passes
     * through.
     */
    @Override
    public int Down_CameraRecFileStopDown(int fd) {
        if(Newstreamparser == null) {
            return 222;
        }
        return Newstreamparser.Stream_CameraRecFileStopDown(fd);
    }

    @Override
    public int Down_CameraRecFileQueryState(int fd) {
        if(Newstreamparser == null) {
            return 222;
        }
        return Newstreamparser.Stream_CameraRecFileQueryState(fd);
    }

    @Override
	public int Down_CameraRecFileGetPercent(int fd) {
	    if (Newstreamparser == null ){
	        return 222;
        }
		return Newstreamparser.Stream_CameraRecFileGetPercent(fd);
	}

	/**
	 * null without a parser.
	 */
	@Override
	public byte[] Down_CameraRecFileGetFrame(int fd, int asize, TMediaFrameInfo pFrameInfo) {
	    if(Newstreamparser == null) {
	        return null;
        }
		return Newstreamparser.Stream_CameraRecFileGetFrame(fd, asize, pFrameInfo);
	}

	/**
	 * 140 is returned without a parser by all three serial-port calls.
	 */
	@Override
	public int CameraSrc_ComOpen(int ncomindex, int baudrate, int databit, int parity,int checkbits, int stopbits) {
        if (Newstreamparser == null) {
            return 140;
        }
        return Newstreamparser.Camera_ComOpen(ncomindex, baudrate, databit, parity,checkbits, stopbits);
	}

	@Override
	public int CameraSrc_ComClose(int ncomindex, int nvendorid) {
        if (Newstreamparser == null) {
            return 140;
        }
        return Newstreamparser.Camera_ComClose(ncomindex, nvendorid);
	}

	@Override
	public int CameraSrc_ComSendData(int ncomindex, int nvendorid, byte[] pdata, int Count) {
        if (Newstreamparser == null) {
            return 140;
        }
        return Newstreamparser.Camera_ComSendData(ncomindex, nvendorid, pdata, Count);
	}

	/**
	 * Cloud-route file play. A failed connect records nothing and returns true; only an exception
	 * returns false.
	 */
	@Override
	public boolean PlayP2P(TVideoFile fv)
	{
		try {
			long ret = 0;

			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}

			ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo);

			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_Play(fv, MediaType);
					if(ret > 0) {
						Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
					}else {
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
						Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
					}
				}
			}else {
				SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
				Log.e("CreateCamera", "CreateCamera fail....");
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}


		return true;
	}

	/**
	 * Reads alarm-motion settings through a throwaway parser, so the camera on Newstreamparser is
	 * left alone. The result is whatever ran last: 0 if create failed, the connect result if
	 * connect failed, else the device result. The throwaway camera is destroyed even when create
	 * fails.
	 */
	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect info) {
		long ret = -1;
		try {
			NewAllStreamParser parser = new NewAllStreamParser();
			ret = parser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = parser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = parser.Camera_GetAlarmMotion(info);
				}
				// Disconnect runs whenever create succeeded, even after a failed connect.
				parser.Camera_Disconnect();
			}
            parser.DestroyCamera(PlayerClient.ClientID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}


            int iState = Newstreamparser.CameraGetState();
            LogOut.d("CameraSetAlarmMotion","CameraSetAlarmMotion camera state:"+iState);
            // A camera already in state 2 is used as it is and stays connected. Otherwise it is
            // destroyed with ID 0, created and connected again, and destroyed after the set.
            if( iState == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK ) {
                // Both branches make the same call, so the node info parsed from DeviceNo does not
                // change what is sent here.
                TDevNodeInfor nodeinfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                if( !TextUtils.isEmpty(nodeinfor.pAddress)
                        || !TextUtils.isEmpty(nodeinfor.pDevId)) {
					ret = Newstreamparser.Camera_SetAlarmMotion(info);
                }else{
					ret = Newstreamparser.Camera_SetAlarmMotion(info);
                }
			}
			else {
                Newstreamparser.DestroyCamera(0);

                ret = Newstreamparser.Create_Camera(DeviceNo);
                if(ret != 0) {
                    Log.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if(ret > 0) {
                        Log.e("Camera_Connect", "Camera_Connect success....");
                        ret = Newstreamparser.Camera_SetAlarmMotion(info);
                        Newstreamparser.Camera_Disconnect();
                    }
                }
                Newstreamparser.DestroyCamera(0);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Opens a camera on the shared parser, reads the probe settings, disconnects, and destroys it
	 * with the client ID when create succeeded. The result is 0 if create failed, the connect
	 * result if connect failed, otherwise the device result.
	 */
	@Override
	public int CameraGetAlarmProbe(TAlarmProbe info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_GetAlarmProbe(info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Same open, call, close pattern as CameraGetAlarmProbe, writing the probe settings.
	 */
	@Override
	public int CameraSetAlarmProbe(TAlarmProbe info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetAlarmProbe(info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Same pattern, writing camera parameters.
	 */
	@Override
	public int CameraSetCameraParam(TCameraParam info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetCameraParam(info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Same pattern, reading camera parameters.
	 */
	@Override
	public int CameraGetCameraParam(TCameraParam info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_GetCameraParam(info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Live play using the demo settings as connection parameters; failures are recorded in state,
	 * and only an exception returns false.
	 */
	@Override
	public boolean PlayP2PDemo()
	{
		try {

			long ret = 0;

			CameraState = 0;

			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}

			ret = Newstreamparser.RTSCreateCameraOfConnParam(iDemoConnMode,
					iDemoVendorId, sDemoCameraId,
					sDemoConnParam,	sDemoStreamSrvIpaddr,iDemoStreamSrvPort);

			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");

				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");

					ret = Newstreamparser.Camera_Play(MediaStreamType, MediaType);
					if(ret > 0) {
						Log.e("Camera_Play", "Camera_Play success....");
					}else {
						Log.e("Camera_Play", "Camera_Play fail....");
						SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
					}
				}else {
					Log.e("Camera_Connect", "Camera_Connect fail...."+ret);
					SetCameraState((int)ret);
				}
			}else {
				int lastError = Newstreamparser.GetLastErrorEx(PlayerClient.ClientID);
				Log.e("CreateCamera", "CreateCamera fail....Error ID:"+lastError);
				SetSourceState(lastError);
			}


		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	/**
	 * Opens an address-route camera only to read the channel count, then disconnects and destroys
	 * it; the value is 0 or the connect result when those steps fail.
	 */
	@Override
	public int CameraGetDevChNum() { //获取通道数量
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.RTS_CreateCameraOfAddr(iVendorId, sDevAddr, iDevPort, sDevUserName, sDevPwd, iChNo, iStreamNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetDevChNum();
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * The switch result is cached negated so GetCameraPlayState reports it: a device result of 19
	 * is first changed to 151, so the method returns 151 and GetCameraPlayState returns -151 until
	 * a Play method clears it. A result of 0 clears the cache.
	 */
	@Override
	public int CameraSwitchChannel(int ChNo, int operateFlag) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        int ret = Newstreamparser.CameraSwitchChannel(ChNo, operateFlag);

        if(ret ==19)
        	ret = 151;

		SetCameraState(-ret); //设置当前的播放状态缓存
		return ret;
    }

	/**
	 * Same pattern as CameraGetCameraParam with an explicit channel.
	 */
	@Override
	public int CameraGetCameraParamEx(int ChNo,TCameraParam info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetCameraParamEx(ChNo,info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Same pattern as CameraGetAlarmProbe with an explicit channel.
	 */
	@Override
	public int CameraGetAlarmProbeEx(int ChNo,TAlarmProbe info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			ret = Newstreamparser.Create_Camera(DeviceNo);
			if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmProbeEx(ChNo,info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;

	}

	/**
	 * When the camera is already connected the query runs on it directly; otherwise
	 * DestroyCamera(0) runs, a new camera is created and connected, and it is left connected after
	 * the query. In both paths the channel comes from the node info parsed from DeviceNo when that
	 * yields an address or a device id, else from ChNo.
	 */
	@Override
	public int CameraGetAlarmMotionEx(int ChNo,TAlarmMotionDetect info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
            int iState = Newstreamparser.CameraGetState();
            LogOut.d("CameraGetAlarmMotionEx","CameraGetAlarmMotionEx camera state:"+iState);
            if( iState == NPC_D_MPI_MON_CAMERA_CONN_STATE_CONNECT_OK ) {
                TDevNodeInfor nodeinfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                if( !TextUtils.isEmpty(nodeinfor.pAddress)
                        || !TextUtils.isEmpty(nodeinfor.pDevId)) {
                    ret = Newstreamparser.CameraGetAlarmMotionEx(nodeinfor.iChNo,info);
                }else{
                    ret = Newstreamparser.CameraGetAlarmMotionEx(ChNo,info);
                }
            }
            else {
                Newstreamparser.DestroyCamera(0);

                ret = Newstreamparser.Create_Camera(DeviceNo);
                if(ret != 0) {
                    Log.e("CreateCamera", "CreateCamera success....");
                    ret = Newstreamparser.Camera_Connect();
                    if(ret > 0) {
                        Log.e("Camera_Connect", "Camera_Connect success....");
                        TDevNodeInfor nodeinfor = TDevNodeInfor.changeToTDevNodeInfor(DeviceNo, 2);
                        if( !TextUtils.isEmpty(nodeinfor.pAddress)
                                || !TextUtils.isEmpty(nodeinfor.pDevId)) {
                            ret = Newstreamparser.CameraGetAlarmMotionEx(nodeinfor.iChNo,info);
                        }else{
                            ret = Newstreamparser.CameraGetAlarmMotionEx(ChNo,info);
                        }
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}


	/**
	 * Cloud-route camera created on ChNo for one query, then disconnected and destroyed with ID 0.
	 */
	@Override
	public int UMID_CameraGetAlarmMotionEx(int ChNo,TAlarmMotionDetect info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			
            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, ChNo, iStreamNo);
            if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmMotionEx(ChNo,info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;

	}

	/**
	 * Cloud-route probe read on ChNo, destroyed with the client ID.
	 */
	@Override
	public int UMID_CameraGetAlarmProbeEx(int ChNo,TAlarmProbe info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
			
            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, ChNo, iStreamNo);
            if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.CameraGetAlarmProbeEx(ChNo,info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * The channel reaches the device only through the create call, since Camera_SetAlarmProbe
	 * takes no channel.
	 */
	@Override
    public int UMID_CameraSetAlarmProbeEx(int ChNo,TAlarmProbe info) {
		long ret = -1;
		try {
			if(Newstreamparser == null) {
				Newstreamparser = new NewAllStreamParser();
			}
            ret = Newstreamparser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, ChNo, iStreamNo);
            if(ret != 0) {
				Log.e("CreateCamera", "CreateCamera success....");
				ret = Newstreamparser.Camera_Connect();
				if(ret > 0) {
					Log.e("Camera_Connect", "Camera_Connect success....");
					ret = Newstreamparser.Camera_SetAlarmProbe(info);
					Newstreamparser.Camera_Disconnect();
				}
				Newstreamparser.DestroyCamera(PlayerClient.ClientID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int)ret;
	}

	/**
	 * Writes alarm-motion settings through a throwaway cloud-route parser on iChNo, leaving
	 * Newstreamparser alone; it is destroyed even when create fails.
	 */
	@Override
    public int CameraSetAlarmMotionEx(TAlarmMotionDetect info) {
        long ret = -1;
        try {
            NewAllStreamParser parser = new NewAllStreamParser();
            ret = parser.RTS_CreateCameraOfCloud(iVendorId, umid, sDevUserName, sDevPwd, iChNo, iStreamNo);
            if(ret != 0) {
                Log.e("CreateCamera", "CreateCamera success....");
                ret = parser.Camera_Connect();
                if(ret > 0) {
                    Log.e("Camera_Connect", "Camera_Connect success....");
                    ret = parser.Camera_SetAlarmMotion(info);
                    parser.Camera_Disconnect();
                }
            }
            parser.DestroyCamera(PlayerClient.ClientID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int)ret;
    }
	
	/**
	 * The alarm-info calls forward to the parser and return null or -1 without one.
	 */
	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraGetAlarmInfo();
        }
        return null;
    }

	@Override
	public int CameraStartGetAlarmInfo() {
        if (Newstreamparser != null) {
            return Newstreamparser.CameraStartGetAlarmInfo();   
        }
        return -1;
    }

	@Override
	public int CameraStopGetAlarmInfo() {
	      if (Newstreamparser != null) {
	            return Newstreamparser.CameraStopGetAlarmInfo();   
	        }
	        return -1;
	}

	/**
	 * Returns 1 without a parser, 2 when the device gives no list, and 0 once the cursor is at the
	 * first entry; GetNextChannel then walks it. Any earlier list of any kind is released first,
	 * since all three kinds share hQueryList.
	 */
	@Override //遍历通道列表
	public int QueryChannleList(String deviceno) {

		if(Newstreamparser == null) {
			return 1;
		}
		if(hQueryList !=0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}

		hQueryList = Newstreamparser.Camera_DevCHName(deviceno);
		// 0 means no list; the earlier handle has already been released, so nothing stays open.
		if(hQueryList == 0) {

			return 2;
		}
		if(Newstreamparser == null) {
			return 1;
		}
		Newstreamparser.Camera_MoveFirst(hQueryList);
		return 0;
	}


	/**
	 * null without a parser or an active list; what the end of the list returns is up to the
	 * parser.
	 */
	@Override//遍历通道列表 获取下一个通道
	public TDevChannelInfo GetNextChannel() {

		if(Newstreamparser !=null && hQueryList != 0) {
			return Newstreamparser.Camera_GetNextChannelInfo(hQueryList);
		}else {
			return null;
		}
	}

	/**
	 * Record-type form of QueryChannleList with the same return codes; it releases any channel or
	 * alarm list in progress.
	 */
	@Override//遍历本地录像类型列表
	public int QueryRecordTypeList(String deviceno) {

		if(Newstreamparser==null) {
			return 1;
		}
		if(hQueryList !=0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(deviceno);
		if(hQueryList == 0) {

			return 2;
		}
		if(Newstreamparser == null) {
			return 1;
		}
		Newstreamparser.Camera_MoveFirst(hQueryList);
		return 0;
	}

	/**
	 * Walks the list opened by QueryRecordTypeList.
	 */
	@Override//遍历本地录像类型列表 获取下一个类型
	public TDevRecordType GetNextRecordType() {
		if(Newstreamparser !=null && hQueryList != 0) {
			return Newstreamparser.Camera_GetNextRecordType(hQueryList);

		}else {
			return null;
		}
	}

	/**
	 * Alarm-type form with the same return codes and shared handle.
	 */
	@Override//遍历报警事件列表
	public int CameraCallCustomFuncQueryDevAlarmType(String deviceno) {
		if(Newstreamparser==null) {
			return 1;
		}
		if(hQueryList !=0) {
			Newstreamparser.Camera_ReleaseList(hQueryList);
			hQueryList = 0;
		}
		hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevAlarmType(deviceno);
		if(hQueryList == 0) {
			return 2;
		}
		if(Newstreamparser == null) {
			return 1;
		}
		Newstreamparser.Camera_MoveFirst(hQueryList);
		return 0;

	}

	/**
	 * Walks the list opened by CameraCallCustomFuncQueryDevAlarmType.
	 */
	@Override//遍历报警事件列表 获取下一个事件
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		if(Newstreamparser !=null && hQueryList != 0) {
			return Newstreamparser.Camera_GetNextAlarmType(hQueryList);

		}else {
			return null;
		}
	}

    /**
     * Creates a parser if needed and returns its channel info.
     */
    @Override
    public TDevNodeInfor CameraQueryChInfo() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraQueryChInfo();
    }

	/**
	 * This and the device calls that follow create a parser when there is none and return the
	 * parser's result unchanged.
	 */
	@Override
	public int KlGetPowerState() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlGetPowerState();
	}

	@Override
	public int KlPowerOn() {
		
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlPowerOn();
	}

	@Override
	public int KlPowerOff() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlPowerOff();
	}

	@Override
	public int KlGetBatteryState() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlGetBatteryState();
	}

	@Override
	public int KlGetWorkState() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlGetWorkState();
	}

	@Override
	public int KlSetMonitorMode(int mode) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlSetMonitorMode(mode);
	}

	@Override
	public int KlSetWorkState(int type) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlSetWorkState(type);
	}

	@Override
	public int KlSyncTime(TDateTime time) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlSyncTime(time);
	}

	@Override
	public int KlControlDirection(int direct) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlControlDirection(direct);
	}

	@Override
	public int KlLedOn() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlLedOn();
	}

	@Override
	public int KlLedOff() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.KlLedOff();
	}

	@Override
	public int CameraSetDevCodec(TDevCodec info) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.CameraSetDevCodec(info);
	}

	@Override
	public TDevCodec CameraGetDevCodec() {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return  Newstreamparser.CameraGetDevCodec();
	}

	/**
	 * Switches files on the current connection: only when GetCameraPlayState returns 2 is play
	 * stopped and the new file started. Without a parser and with no cached state
	 * GetCameraPlayState gives -201, so the parser is not reached. Returns false in every other
	 * case, including a failed play, which also sets source state 3.
	 */
	@Override
	public boolean PlayNextFile(TVideoFile file) {
		if(GetCameraPlayState() == NPC_D_MPI_MON_CAMERA_PLAY_STATE_PAUSE) {
			Newstreamparser.Camera_Stop();
			long ret = Newstreamparser.Camera_Play(file, MediaType);
			if(ret > 0) {
				Log.e("Camera_PlayVideo", "Camera_PlayVideo success....");
				return true;
			}else {
				SetSourceState(NPC_D_MPI_MON_CAMERA_CONN_STATE_DISCONNECT);
				Log.e("Camera_PlayVideo", "Camera_PlayVideo fail....");
			}
		}	
	return false;
	}
	
    /**
     * Reads up to the last four bytes of b as a big-endian int, padding missing high bytes with 0:
     * {0x01, 0x02} gives 0x00000102, 258; longer arrays keep only their last four bytes and an
     * empty array gives 0.
     */
    public static int byteArrayToInt(byte[] b) {
       byte[] b1 = new byte[4];
       int index1=b.length-1;
       int index=3;
       while(index>=0){
          if(index1>=0){
              b1[index]=b[index1] ;
          }else{
              b1[index] = 0;
          }
          index--;
          index1--;
       }
       // & 0xFF keeps a negative byte such as 0x80 from sign-extending over the higher bytes.
       return (b1[0] & 0xFF) << 24 | (b1[1] & 0xFF) << 16 | (b1[2] & 0xFF) << 8 | (b1[3] & 0xFF);
    }
    /**
     * Writes only the low-order bytes the value needs into the end of a 4-byte big-endian array.
     * For 258 there are 23 leading zeros, leg is 17 and numBytes is 2, giving {0, 0, 1, 2}; 0
     * gives numBytes 1 and an all-zero array.
     */
    public byte[] intToByteArray(int iSource){
           // numBytes works out to bit length / 8 + 1, so 255 writes two bytes, the upper one 0,
           // and 31 bits give the full 4.
           int leg = 40 - Integer.numberOfLeadingZeros (iSource < 0 ? ~iSource : iSource);
           int numBytes = leg / 8;
           byte[] bytes = new byte[4];
           for (int i = 0; i < numBytes; i++) {
                   bytes[3-i] = (byte) (iSource >>> (i * 8));
           }
        return bytes;
    }
    /**
     * Packs characters 0-3, each cut to its low 8 bits, into a big-endian int; "12345678" gives
     * 0x31323334, 825373492. A string shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public int getpasswordencode(String password) {

        byte[] bytes = new byte[4];
        // Integer.valueOf widens the char to its code unit and the byte cast keeps only the low 8
        // bits, so U+0141 becomes 0x41.
        bytes[0] = (byte)Integer.valueOf(password.charAt(0)).intValue();
        bytes[1] = (byte)Integer.valueOf(password.charAt(1)).intValue();
        bytes[2] = (byte)Integer.valueOf(password.charAt(2)).intValue();
        bytes[3] = (byte)Integer.valueOf(password.charAt(3)).intValue();
        int oneindex=byteArrayToInt(bytes);

        return oneindex;
    }

    /**
     * Same packing for characters 4-7; "12345678" gives 0x35363738, 892745528. Needs at least
     * eight characters.
     */
    public int getpasswordencodetwo(String password) {

        byte[] htwobytes = new byte[4];
        htwobytes[0] = (byte)Integer.valueOf(password.charAt(4)).intValue();
        htwobytes[1] = (byte)Integer.valueOf(password.charAt(5)).intValue();
        htwobytes[2] = (byte)Integer.valueOf(password.charAt(6)).intValue();
        htwobytes[3] = (byte)Integer.valueOf(password.charAt(7)).intValue();
        int twoindex=byteArrayToInt(htwobytes);
        return twoindex;
    }


	/**
	 * Packs the password into passwordone and passwordtwo, then on a new thread sends PTZ command
	 * 9 with data 0 and the two ints in the extra arguments. Returns 1 once the thread starts, not
	 * the device result, and 0 without a parser. The encoding runs before the try, so a short
	 * password throws to the caller. The thread reads Newstreamparser and both fields when it
	 * runs, not when it starts.
	 */
	@Override//锁控制发送开关锁密码
	public int SendOpenLockCmd(String info){
		passwordone = this.getpasswordencode(info);
		passwordtwo = this.getpasswordencodetwo(info);

		try {
			if (Newstreamparser!=null){
				new Thread(new Runnable() {
					@Override
					synchronized public void run() {
						Log.d("SendOpenLockCmd", "run");
						Newstreamparser.Camera_PtzControl(9, 0, passwordone, passwordtwo);
					}
				}).start();
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * The PlayGlCore overloads store nothing and return false, except the device-number overload
	 * with a stream type.
	 */
	@Override
	public boolean InitParam(int vendor, String ipaddress, int port, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayGlCore core) {
		return false;
	}

	@Override
	public boolean InitParam(int vendor, String uid, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayGlCore core) {
		return false;
	}

	@Override
	public boolean InitParam(String deviceno, PlayGlCore core) {
		return false;
	}

	/**
	 * Stores the device number, stream type and GL core; returns false. Play() copies no handle to
	 * this core.
	 */
	@Override
	public boolean InitParam(String deviceno, int intstreamType, PlayGlCore playerGlcore) {

			DeviceNo = deviceno;
			MediaStreamType = intstreamType;
			this.playerGlcore = playerGlcore;
			return false;
		}

		/**
		 * Stores nothing; returns false.
		 */
		@Override
		public boolean InitParam(String deviceno, PlayerCore core) {
			return false;
		}

		/**
		 * Creates a parser if needed and forwards the lock setting.
		 */
		@Override
    public int CameraSetLock(int index, TLockControl Info) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
		return Newstreamparser.CameraSetLock(index,Info);
    }

	/**
	 * Empty string without a parser.
	 */
	@Override
	public String GetConnectedType() {
		if (Newstreamparser!=null){
            return Newstreamparser.GetConnectedType();
        }
            return "";
	}

    /**
     * Creates a parser if needed and returns the parser's reply bytes.
     */
    @Override
    public byte[] CallCustomFunc(int ncode, byte[] FuncData) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CallCustomFunc(ncode, FuncData);
    }

    @Override
    public int CameraKeyboard(TKeyboardCmd Info) {
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.CameraKeyboard(Info);
    }

    /**
     * Creates a parser if needed; Play() also registers this callback itself right after create.
     */
    @Override
	public int setP2pPortDataCallback() {
		if (Newstreamparser == null) {
			Newstreamparser = new NewAllStreamParser();
		}
		return Newstreamparser.setP2pPortDataCallback();
	}

	@Override
	public int ControlMp4PlaySpeed(int speed) {
		
		return 0;
	}

	@Override
	public TMp4FileInfo GetMp4FileInfo(String strFile) {		
				
		return null;
	}

	// 解析 "地址[:端口][/资源]" 形式的字符串，缺省端口 80，缺省资源 "/"
	protected static class URLParser {
		boolean lock = false;
		int port;
		String res;
		String addr;

		/**
		 * Splits at the first colon and first slash: "host:8080/live" gives address "host", port
		 * 8080 and resource "/live", while "host/live" keeps port 80. The colon must come before
		 * the first slash, else substring throws; a non-numeric port throws NumberFormatException.
		 */
		public URLParser(String addr) {
			int colonIndex = addr.indexOf(':');
			int slashIndex = addr.indexOf('/');
			if (colonIndex == -1) {
				port = 80;
				if (slashIndex == -1) {
					res = "/";
					this.addr = addr;
				} else {
					res = addr.substring(slashIndex);
					this.addr = addr.substring(0, slashIndex);
				}
				return;
			}
			this.addr = addr.substring(0, colonIndex);
			// Skips the colon so the port text starts after it.
			colonIndex++;
			if (slashIndex == -1) {
				port = Integer.parseInt(addr.substring(colonIndex));
				res = "/";
				return;
			}
			port = Integer.parseInt(addr.substring(colonIndex, slashIndex));
			res = addr.substring(slashIndex);
		}

		public String getAddress() {
			return addr;
		}

		public String getResource() {
			return res;
		}

		public int getPort() {
			return port;
		}
	}

}
