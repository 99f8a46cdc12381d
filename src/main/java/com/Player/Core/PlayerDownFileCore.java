/*
 * Downloads one recorded file from a camera through a NewAllStreamParser that this object owns.
 * The constructor chosen decides the start path: the device-number form feeds StartDownFile, the
 * UMID and credentials form feeds StartDownFileByUMID. Each start tears down the previous camera,
 * creates and connects a new one, then opens the download and stores its ID; GetDownFileData and
 * GetDownPos poll that ID, and StopDownFile closes it and releases the camera. isLocalConnect
 * records which path ran, so disconnect destroys the camera the matching way.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;
import com.Player.Source.TMediaFrameInfo;
import com.stream.NewAllStreamParser;

/**
 * 下载核心类
 */
public class PlayerDownFileCore {

	public NewAllStreamParser Newstreamparser=null;
	public String DeviceNo;
	public String sDevUmid;
	public String sDevUserName;
	public String sDevPwd;
	public long CurrentDownSize=0;
	public long AllFileSize=0;
	/**
	 * Download ID from the last start; 0 means no download was opened, which GetDownPos and
	 * StopDownFile check.
	 */
	int fileDownId=0;
	boolean isLocalConnect=false;
	public PlayerDownFileCore(String deviceNo)
	{
		DeviceNo=deviceNo;
	}

	public PlayerDownFileCore(String sDevUmid, String sDevUserName, String sDevPwd)
	{
		this.sDevUmid=sDevUmid;
		this.sDevUserName= sDevUserName;
		this.sDevPwd=sDevPwd;
	}

	public void Release()
	{
		CurrentDownSize=0;
		disconnect();
	}

	private void disconnect(){
		if(Newstreamparser==null)
			return;
		Newstreamparser.Camera_Stop();
		Newstreamparser.Camera_Disconnect();
		if(isLocalConnect){
			Newstreamparser.RTS_DestroyCamera();
		}else{
			Newstreamparser.DestroyCamera(PlayerClient.ClientID);
		}
	}

	int vendorID(String umid){
		// A 16-character UMID maps to HZXM (2060) whatever it contains; otherwise a prefix of xm,
		// Xm or xM also gives HZXM and any other gives UMSP (1009). The UMID needs at least two
		// characters for substring.
		if(umid.length()==16){
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}
		if(umid.substring(0, 2).contains("xm")||umid.substring(0, 2).contains("Xm")||umid.substring(0, 2).contains("xM")){
			return Constants.NPC_D_MON_VENDOR_ID_HZXM;
		}else{
			return Constants.NPC_D_MON_VENDOR_ID_UMSP;
		}

	}

	public long StartDownFileByUMID(String recFileName ,int filelen )
	{
		isLocalConnect=true;
		CurrentDownSize=0;
		AllFileSize=filelen;

		// Runs before the new parser is assigned, so the old camera is still reachable and gets
		// stopped and destroyed.
		disconnect();
		Newstreamparser = new NewAllStreamParser();
		long mCamDeviceId = Newstreamparser.RTS_CreateCameraOfCloud(vendorID(sDevUmid),sDevUmid, sDevUserName, sDevPwd,0, 1);
		if (mCamDeviceId != 0) {
			Log.e("CreateCamera", "CreateCamera success....");
			long ret = Newstreamparser.Camera_Connect();
			if (ret > 0) {
				Log.e("Camera_Connect", "Camera_Connect success....");
				fileDownId =  Newstreamparser.Stream_CameraRecFileStartDown(recFileName,0,new TDateTime(),new TDateTime());
				return fileDownId;
			}
		}
		Log.e("CreateCamera", "CreateCamera fail....");
		return 0;
	}


	public int StartDownFile(String recFileName ,int filelen ,int filetype,TDateTime  stime,TDateTime etime)
	{
		isLocalConnect=false;
		CurrentDownSize=0;
		AllFileSize=filelen;

		disconnect();

		Newstreamparser = new NewAllStreamParser();
		if (Newstreamparser.Create_Camera(DeviceNo) > 0) {
			Log.e("CreateCamera", "CreateCamera success....");
			if (Newstreamparser.Camera_Connect() > 0) {
				Log.e("Camera_Connect", "Camera_Connect success....");
				fileDownId =  Newstreamparser.Stream_CameraRecFileStartDown(recFileName,filetype,stime,etime);
				return fileDownId;
			}
			Log.e("Camera_Connect", "Camera_Connect fail....");
		}else {
			Log.e("CreateCamera", "CreateCamera fail....");
		}
		return 0;
	}

	public int StopDownFile()
	{
		if(fileDownId!=0)
			Newstreamparser.Stream_CameraRecFileStopDown(fileDownId);
		Release();
		return 1;
	}


	//获取下载数据帧
	public TDownFrame GetDownFileData() {
		// Call only after a start method has created the parser; each call fetches one frame and
		// adds its length to CurrentDownSize.
		TDownFrame tDownFrame = new TDownFrame();
		TMediaFrameInfo frameInfo = new TMediaFrameInfo();
		tDownFrame.iData=Newstreamparser.Stream_CameraRecFileGetFrame(fileDownId, 10,frameInfo);
		tDownFrame.iLen=frameInfo.iFrameDataLen;
		tDownFrame.DownOver=frameInfo.iFrameFlag;
		CurrentDownSize+=tDownFrame.iLen;
		// The end flag snaps the running total to AllFileSize: with a 1000-byte file and frames of
		// 400 and 400, the flagged final frame leaves it at exactly 1000.
		if(tDownFrame.DownOver==1)
			CurrentDownSize=AllFileSize;

		return tDownFrame;
	}



	public int GetDownPos()
	{
		if(Newstreamparser!=null&&fileDownId!=0)
		{
			int re=Newstreamparser.Stream_CameraRecFileGetPercent(fileDownId);
			// Negative percentages from the parser are reported as 0.
			if(re<0)
				return 0;
			else
				return re;
		}
		else
			return 0;
	}


	/** 摄像机码流编码格式定义 */
	public static int NPC_D_MON_CODEC_ID_VEDIO_H264 = 10;
	public static int NPC_D_MON_CODEC_ID_VEDIO_MPEG4 = 11;
	public static int NPC_D_MON_CODEC_ID_VEDIO_MJPG = 12;

	public static int NPC_D_MON_CODEC_ID_AUDIO_AAC = 20;
	public static int NPC_D_MON_CODEC_ID_AUDIO_PCMA = 21;
	public static int NPC_D_MON_CODEC_ID_AUDIO_PCMU = 22;
	public static int NPC_D_MON_CODEC_ID_AUDIO_ADPCM = 23;
	public static int NPC_D_MON_CODEC_ID_AUDIO_G726 = 24;
	public static int NPC_D_MON_CODEC_ID_AUDIO_AMRNB = 25;
	public static int NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ = 26;


	/** 解码后多媒体侦类型定义 */
	public static int NPC_D_MON_MEDIA_TYPE_VIDEO = 0; // 视频
	public static int NPC_D_MON_MEDIA_TYPE_AUDIO = 1; // 音频
	public static int NPC_D_MON_MEDIA_TYPE_PICTURE = 2; // 图片

}
