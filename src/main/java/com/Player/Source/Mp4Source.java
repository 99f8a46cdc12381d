/*
 * Adapts an Mp4StreamParser to SourceInterface so a PlayerCore can pull video and audio frames
 * from it. InitParam(String, PlayerCore) stores the address and core, and Play reads the core, so
 * it must run first. Play calls Stop to tear down any earlier session, allocates the two input
 * buffers, creates a parser, prepares it with the connection fields, and starts it.
 * GetNextVideoFrame and GetNextAudioFrame then copy each frame out of those buffers until Stop or
 * StopandRelease drops the parser and buffers and sets state 2. Many other interface methods
 * return fixed values without touching the parser.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.stream.Mp4StreamParser;

import java.nio.ByteBuffer;

public class Mp4Source implements SourceInterface {

	/**
	 * State returned by GetSourceState when no parser exists, or always while it holds -11; Stop
	 * and StopandRelease set it to 2.
	 */
	private int CurStatu = 104;
	public  boolean SourceThreadisExit= true; 
	/**
	 * Video buffer the parser writes each frame into, 1 MiB after Play. Play allocates it and Stop
	 * nulls it, and while it is null GetNextVideoFrame returns null.
	 */
	public ByteBuffer pInBuffer264 = null ;
	/**
	 * Audio buffer of 20 KiB, with the same lifetime as pInBuffer264.
	 */
	public ByteBuffer pInBufferAudio = null;
	public String Address=null;
	public int Port=0;
	public PlayerCore myPlayerCore;

	private Mp4StreamParser StreamParser = null ;
	public String Username = null ; 
	public String Password = null;  
	public int StreamParserType=0;
	String imsi=null;
	public int CurChanelIndex=0;
	public int MediaStreamType=1;
	public int ChanelToalNum=0;
	/**
	 * Last speed passed to ControlMp4PlaySpeed, or taken from the core by Play; the default is
	 * 100.
	 */
	public int Mp4PlaySpeed = 100;
	/**
	 * Reset to 0 whenever a video or audio frame with data arrives, and on stop.
	 */
	public int checkconnection=0;

	public Mp4Source(int streamParserType){
		StreamParserType=streamParserType;		
		Log.d("Mp4Source", "Mp4Source");

	}

	/**
	 * Returns true without connecting; the connection is made in Play through Prepare.
	 */
	public synchronized boolean Login() {
		return true;
	}
	@Override
	public synchronized boolean Play(TVideoFile tp) {

		return true;
	}
	@Override

	public synchronized boolean Play() {
		try {
			// Stopping first releases any parser from an earlier Play, so calling Play twice does
			// not leave two parsers running.
			Stop();
	
			pInBuffer264 = ByteBuffer.allocate(1024 * 1024); 
			pInBufferAudio = ByteBuffer.allocate(20*1024); 
	
			// Stop has just nulled StreamParser, so each Play builds a fresh parser.
			if (StreamParser == null) {
				StreamParser = new Mp4StreamParser();
			}

			if (StreamParser == null) {
				SetSourceState(3);
				return false;
			}
			Log.d("TCP", "Prepare......");
		
			// Prepare receives the address, port, credentials, channel and stream type stored
			// beforehand. A result of 0 or less is failure, and the state then stays at 2 from
			// Stop.
			int returnD=StreamParser.Prepare(Address, Port, Username, Password, CurChanelIndex, MediaStreamType);

			if (returnD <= 0 ) {
				Log.d("TCP", "Prepare failed ret is......" + returnD+"StreamParserType is:"+StreamParserType+Address);
				return false;
			}else{
				
				Log.d("TCP", "Prepare sucess"+ returnD);
			}

			Log.d("TCP", "Play......");
			// This sleep and the one after Play make a successful call block for at least 400 ms.
			Thread.sleep(200);		
			
	    	// A nonzero speed from the core is applied before Play so playback starts at that
	    	// rate, and 0 keeps the parser's own speed. If InitParam never set myPlayerCore, the
	    	// NullPointerException is caught below and Play returns false.
	    	if (myPlayerCore.ControlMp4PlaySpeed!=0){
	    		Mp4PlaySpeed=myPlayerCore.ControlMp4PlaySpeed;
	    		StreamParser.ControlMp4PlaySpeed(Mp4PlaySpeed);
	    	}
			returnD=StreamParser.Play();
			if (returnD <= 0) {
				Log.d("TCP", "Play fail!!!!" + returnD );
				return false;
			}else
			Log.d("TCP", "Play sucess!!!!" + returnD );	
			Thread.sleep(200);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	
	@Override
	public void SetPtz(int ptzCmd, int ptzData) {
		try {			
			if (StreamParser != null)
				StreamParser.SetPtzCmd(ptzCmd, ptzData, CurChanelIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	@Override
	public void SetPtzEx(int ptzCmd, int ptzData) {
		try {			
			if (StreamParser != null)
				StreamParser.SetPtzCmdEx(ptzCmd, ptzData, CurChanelIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Same as SetPtzEx(int, int) but sends to the given channel instead of CurChanelIndex.
	 */
	public void SetPtzEx(int ptzCmd, int ptzData,int chanNo) {
		try {			
			if (StreamParser != null){
				StreamParser.SetPtzCmdEx(ptzCmd, ptzData, chanNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	@Override
	public int GetChanelnum() {
		Log.d("GetChanelnum...","GetChanelnum() in....");
		if (StreamParser != null){
			ChanelToalNum=StreamParser.GetChannelNum();
			Log.d("GetChanelnum...","GetChanelnum() is:"+ChanelToalNum);
		}
		return ChanelToalNum;
	}
	
	@Override
	public synchronized void Stop() {
		try {

			checkconnection=0;
			if (StreamParser != null) {
				StreamParser.Stop();
				StreamParser.Cleanup();
				StreamParser =null;
			}
		// State 2 is set even when no parser existed.
		SetSourceState(2);
			pInBuffer264=null;
			pInBufferAudio=null;
			checkconnection=0;
			Log.d("TCP", "disconnect");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
	
	
	/**
	 * Performs the same steps in the same order as Stop.
	 */
	public synchronized void StopandRelease() {
		try {

			checkconnection=0;
			if (StreamParser != null) {
				StreamParser.Stop();
				StreamParser.Cleanup();
				StreamParser = null;
			}
			SetSourceState(2);
			pInBuffer264 = null;
			pInBufferAudio = null;
			checkconnection=0;
			Log.d("TCP", "disconnect");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only stores the index; it reaches the device at the next Play and on PTZ calls that don't
	 * take a channel.
	 */
	public void SetCurChanel(int chanindex) {
		CurChanelIndex=chanindex;
		return;
	}
	@Override
	public int GetSourceState() {
		// -11 is reported as is, without asking the parser
		if (CurStatu==-11){
			return CurStatu;
		}
		// While a parser exists, its status replaces CurStatu; once Stop has run, this reports 2
		// unless CurStatu is -11.
		if (StreamParser != null)
			return StreamParser.GetStatus();
		else
			return CurStatu;
	}
	@Override
	public void SetSourceState(int state) {
		CurStatu = state;
	}

	@Override
	public synchronized TSourceFrame GetNextVideoFrame() {
		TSourceFrame frame = null;
		int iSize = 0;
		if (pInBuffer264 != null) {
			pInBuffer264.position(0);
			frame = StreamParser.GetNextVideoFrame(pInBuffer264);
			// A frame with length 0 means nothing is ready, and the caller gets null instead of an
			// empty frame.
			if (frame.iLen == 0) {
				return null;
			}		
			checkconnection=0;
			iSize = frame.iLen;
			if (pInBuffer264 != null) {			
				// Rewinding before get makes the copy start at the first byte the parser wrote,
				// wherever the parser left the position.
				pInBuffer264.position(0);
				if (pInBuffer264 != null){
				frame.iData=new byte[iSize];
				pInBuffer264.get(frame.iData,0, iSize);
				}else{
					return null;
				}
			} else {
				return null;
			
			}
		
		}
		return frame;
	}
	@Override
	public boolean PlayTimeFile(TDateTime begtime, TDateTime endtime,int CurChanel) {
		return false;
	}		

	@Override
	public void Pause() {
			if(StreamParser!=null)
				StreamParser.Pause();
	}
	@Override
	public void Resume() {
		if(StreamParser!=null)
			StreamParser.Resume();
	}
	@Override
	public boolean InitParam(String addr, PlayerCore core) {
		myPlayerCore = core;
		Address = addr;
		return false;
	}

	@Override
	public int GetVideoFrameLeft() {
		int NumLeft=0;
		if(StreamParser!=null)
			NumLeft=StreamParser.GetVideoFrameLeft();
		
		
		return NumLeft;
	}

	@Override
	public int GetAudioFrameLeft() {
		int NumLeft=0;
		if(StreamParser!=null)
			NumLeft=StreamParser.GetAudioFrameLeft();

		return NumLeft;
	}

	@Override
	public TSourceFrame GetNextAudioFrame() {
		TSourceFrame frame = null;
		int iSize = 0;
		try {

			if (pInBufferAudio != null) {
				pInBufferAudio.position(0);

				frame = StreamParser.GetNextAudioFrame(pInBufferAudio);
				if (frame.iLen == 0) {
					return null;
				}
				checkconnection=0;
				iSize = frame.iLen;
				if (pInBufferAudio != null) {
					pInBufferAudio.position(0);
					if (pInBufferAudio != null){

						// A frame over 10240 bytes is copied only when EncodeType is 10; otherwise
						// it is logged and returned without a copy into iData. For example, a
						// 12000-byte frame of type 10 is copied.
						if (iSize > 10240 && frame.EncodeType != 10) {
							Log.e("GetNextAudioFrame", "Error AudioFrame:" +iSize);

						} else {
							frame.iData = new byte[iSize];
							pInBufferAudio.get(frame.iData, 0, iSize);
						}
					}else{
						return null;
					}
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return frame;
	}

	@Override
	public int ControlMp4PlaySpeed(int speed) {
		int ret = 0;
		Mp4PlaySpeed = speed;
		if (StreamParser != null) {
			ret = StreamParser.ControlMp4PlaySpeed(speed);
		}
		return ret;
	}


	@Override
	public TMp4FileInfo GetMp4FileInfo(String path) {
		TMp4FileInfo info = null;
		if (StreamParser != null) {
			info = StreamParser.GetMp4FileInfo(path);
		}
		return info;
	}


	@Override
	public boolean SeekFilePos(int nTime, int type) {

		    int  hh = 0; // 时
		    int  mm = 0; // 分
		    int  ss = 0; // 秒
		    //将秒数拆分为时、分、秒
		    Date_Time tSetPlayTime = new Date_Time();

		    hh = nTime/3600;
		    // For example, 3725 seconds gives hh 1, mm 2 and ss 5.
		    mm = (nTime % 3600) /60;
		    ss = nTime % 60;

		    tSetPlayTime.year = 0;
		    tSetPlayTime.month =0;
		    tSetPlayTime.day =0;
		    // Hours wrap at 24, so 90000 seconds gives 25 hours, stored as 1.
		    tSetPlayTime.hour = (byte) (hh %24);
		    tSetPlayTime.minute =  (byte) mm;
		    tSetPlayTime.second =  (byte) ss;
		    tSetPlayTime.minsecond =0;
		    
		    Log.d("seek \u8930\u66de\u511a",tSetPlayTime.hour+":"+tSetPlayTime.minute+":"+tSetPlayTime.second);

		
		boolean ret = false;
		if (StreamParser != null) {
			StreamParser.Seek(tSetPlayTime);
			ret = true;
		}
		return ret;
	
	
	}
	@Override
	public boolean PlayDemo() {
		return true;
	}

	@Override
	public boolean PlayAddress() {
		return false;
	}

	@Override
	public boolean PlayAddress(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayNextFile(TVideoFile videoFile) {
		return false;
	}

	@Override
	public boolean PlayTimeFile(TRecFileInfo OpenFileInfo, TDateTime OpenPlayTime, TDateTime ClosePlayTime) {
		return false;
	}

	@Override
	public int QueryChannleList(String deviceno) {
		return 0;
	}

	@Override
	public int QueryRecordTypeList(String deviceno) {
		
		return 0;
	}

	@Override
	public TDevChannelInfo GetNextChannel() {
		return null;
	}

	@Override
	public TDevRecordType GetNextRecordType() {
		return null;
	}

	@Override
	public boolean PlayP2P() {
		return false;
	}

	@Override
	public boolean PlayP2P(TVideoFile videoFile) {
		return false;
	}

	/**
	 * Returns true without storing any of its arguments.
	 */
	@Override
	public boolean InitParam(String sDemoStreamSrvIpaddr, int iDemoStreamSrvPort, String sDemoCameraId, int iDemoVendorId, int iDemoConnMode,
			String sDemoConnParam) {
		return true;
	}

	@Override
	public boolean InitParam(String deviceno, int intstreamType, PlayGlCore core) {
		return false;
	}

	@Override
	public boolean InitParam(String deviceno, int intstreamType, PlayerCore core) {
		return false;
	}

	@Override
	public boolean InitParam(String addr, PlayGlCore core) {
		return false;
	}

	public void SetP2PorDDNSServer(String ddns_server) {

	}

	public int SetNetPPPoE(int type) {

		return 0;
	}

	public int SynSysTime() {
		return 0;
	}

	public int SynSysTimeEx(int timezone, int ifsummertime, int times, int year, int mouth, int sec) {
		return 0;
	}



	/**
	 * Reports -1 without contacting any device.
	 */
	public int RebootDevice() {
		return -1;
	}

	@Override
	public int CtrlMediaStream(int datatype, int action) {
		return 0;
	}

	public int StartPPtTalk() {
		return 0;
	}

	@Override
	public int StartPPtTalk(int talktype) {
		return 0;
	}
	@Override
	public int SendPPTAudio(ByteBuffer sBuff, int nlen, int index) {
		return 0;
	}
	@Override
	public int StopPPtTalk() {
		return 0;
	}
	@Override
	public int GetPlayTimeFile_CurPlayPos() {
		
		return 0;
	}
	@Override
	public String GetConnectedType() {
	
		return null;
	}
	@Override
	public int GetCameraPlayState() {
		return 0;
	}
	@Override
	public TDevNodeInfor CameraQueryChInfo() {
		return null;
	}
	@Override
	public int CameraSwitchChannel(int nNewCh, int nStreamID) {

		return 0;
	}

	@Override
	public int Camera_PlayControl(int cmd, int value) {
		return 0;
	}

	@Override
	public TDevAlarmEvent Camera_GetNextAlarmType() {
		return null;
	}
	@Override
	public int CameraGetDevChNum() {
		return 0;
	}
	@Override
	public TDevCodec CameraGetDevCodec(){
		return null;
	}
	@Override
	public int CameraSetDevCodec(TDevCodec pCodec) {
		return 0;
	}
	@Override
	public byte[] CallCustomFunc(int cmd, byte[] buf) {
	
		return null;
	}

	@Override
	public int CameraCallCustomFuncQueryDevAlarmType(String deviceno) {
		return 0;
	}


	@Override
	public int UMID_CameraSetAlarmProbeEx(int ChNo, TAlarmProbe pAlarmProbe) {
		
		return 0;
	}
	@Override
	public int UMID_CameraGetAlarmProbeEx(int ChNo, TAlarmProbe pAlarmProbe) {
		
		return 0;
	}
	@Override
	public int UMID_CameraGetAlarmMotionEx(int ChNo,TAlarmMotionDetect pAlarmMotion) {
		
		return 0;
	}
	@Override
	public int CameraSetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {

		return 0;
	}
	@Override
	public int CameraGetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {

		return 0;
	}
	
	@Override
	public int CameraSetAlarmMotionEx(TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}
	@Override
	public int CameraGetAlarmMotionEx(int channelIndex,TAlarmMotionDetect pAlarmMotion) {
		return 0;
	}
	@Override
	public TAlarmFrame CameraGetAlarmInfo() {
		return null;
	}
	@Override
	public int CameraSetLock(int mode, TLockControl pLockControl) {
		return 0;
	}
	@Override
	public int CameraStartGetAlarmInfo() {
		return 0;
	}
	@Override
	public int CameraStopGetAlarmInfo() {
		return 0;
	}


	@Override
	public int KlGetWorkState() {

		return 0;
	}
	@Override
	public int KlSetWorkState(int mode) {

		return 0;
	}
	@Override
	public int KlControlDirection(int direct) {

		return 0;
	}
	@Override
	public int KlSetMonitorMode(int mode) {
		return 0;
	}
	@Override
	public int KlGetBatteryState() {
		return 0;
	}
	@Override
	public int KlGetPowerState() {
		return 0;
	}
	@Override
	public int KlPowerOn() {
		return 0;
	}
	@Override
	public int KlPowerOff() {
		return 0;
	}
	@Override
	public int KlLedOn() {
		return 0;
	}
	@Override
	public int KlLedOff() {
		return 0;
	}
	@Override
	public int KlSyncTime(TDateTime NowTime) {

		return 0;
	}


    /**
     * Splits a "host[:port][/resource]" string, where port defaults to 80 and the resource to "/".
     * For "host:554/live", offset is 4 and res_offset is 8, giving addr "host", port 554 and res
     * "/live".
     */
    protected static class URLParser {
		String addr;
		String res;
		int port;

	boolean lock = false;
	
	public URLParser(String url) {
			int offset = url.indexOf(':');
			int res_offset = url.indexOf('/');
			String addr_and_port;
			String resource ;
			if( offset == -1 )
			{
				port = 80;
				if( res_offset == -1 )
				{
					resource = "/";
					addr_and_port = url;
				}
				else
				{
					resource = url.substring(res_offset);
					addr_and_port = url.substring(0, res_offset);
				}
			}
			else
			{
			addr_and_port = url.substring(0, offset);
				if( res_offset == -1 )
				{
					// A non-numeric port makes Integer.parseInt throw NumberFormatException out of
					// the constructor.
					port = Integer.parseInt(url.substring(offset+1));
					resource = "/";
				}
				else
				{
					port = Integer.parseInt(url.substring(offset+1, res_offset));
					resource = url.substring(res_offset);
				}
			}
		addr = addr_and_port;
		res = resource;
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
	@Override
	public int CameraKeyboard(TKeyboardCmd Info) {
		return 0;
	}



	@Override
	public int CameraSetAlarmProbe(TAlarmProbe pAlarmProbe) {
		return 0;
	}
	

	@Override
	public int CameraGetAlarmProbe(TAlarmProbe pAlarmProbe) {
		return 0;

    	
	}

	@Override
	public int CameraGetAlarmProbeEx(int channelIndex, TAlarmProbe pAlarmProbe) {
		return 0;
	}
 

	@Override
	public int CameraSrc_ComOpen(int ncomindex, int baudrate, int databit, int parity, int checkbits, int stopbits) {
		return 0;
	}
	
	@Override
	public int CameraSrc_ComSendData(int ncomindex, int nvendorid, byte[] pData, int dataLen) {
		return 0;
	}

	@Override
	public int  CameraSrc_ComClose(int ncomindex, int nvendorid) {
		return 0;
	}
	
	@Override
	public void RequForceIFrame() {
		
	}

	
	@Override
	public int CameraGetCameraParam(TCameraParam pCameraParam) {
	 
		return 0;
	  }
	  
	@Override
	public int CameraGetCameraParamEx(int chanelno, TCameraParam pCameraParam) {
	 
		return 0;
	  }
	  
	@Override
	public int CameraSetCameraParam(TCameraParam pCameraParam) {
	 
		return 0;
	  }	
	
	@Override
	public int Down_CameraRecFileStartDown(String filename, TDateTime begtime, TDateTime endtime) {

		return 0;
	}

	@Override
	public int Down_CameraRecFileQueryState(int fd) {

		return 0;
	}

	@Override
	public int Down_CameraRecFileStopDown(int fd) {

		return 0;
	}

	@Override
	public int Down_CameraRecFileGetPercent(int fd) {

		return 0;
	}

	@Override
	public byte[] Down_CameraRecFileGetFrame(int fd, int nlen, TMediaFrameInfo FrameInfo) {

		return null;
	}

	@Override
	public int setP2pPortDataCallback() {

		return 0;
	}

    /**
     * Returns false without starting playback, like the other time-based play methods here.
     */
    @Override
    public boolean PlayTimeFile(TDateTime begtime, TDateTime endtime, int CurChanel, int playchno, int playdatatype, byte [] pData) {
        return false;
    }

	/**
	 * Always reports 5, whether or not a parser is running.
	 */
	public int GetSourceLoginState() {
		return 5;
	}

	@Override
	public int GetFileAllTime() {
		return 0;
	}

	@Override
	public int setPlayBackSpeed(int nCommand, int data) {
		return 0;
	}

    @Override
    public int SendOpenLockCmd(String password) {
        // Returns 1 without sending anything.
        return 1;
    }

    @Override
    public boolean InitParam(int vendor, String ipaddress, int port, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayGlCore core) {
        return false;
    }

    @Override
    public boolean InitParam(int vendor, String ipaddress, int port, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayerCore core) {
        return false;
    }

    @Override
    public boolean InitParam(int vendor, String uid, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayGlCore core) {
        return false;
    }

    @Override
    public boolean InitParam(int vendor, String uid, String UserName, String pwd, int ichannl, int streamNo, int intstreamType, PlayerCore core) {
        return false;
    }

    @Override
	public boolean PlayP2PDemo() {
		return false;
	}

    @Override
    public int SetPtzEx(int ptzCmd, int ptzData, int nCallBack, int nUserParam) {
		return 0;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime begtime, TDateTime endtime, int CurChanel) {
		return false;
	}

	@Override
	public boolean PlayTimeFileByAddress(TDateTime begtime, TDateTime endtime, int CurChanel, int playchno, int playdatatype, byte[] pData) {
		return false;
	}

}
