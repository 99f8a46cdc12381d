/*
 * Drives live and recorded playback of a camera stream. A start method picks a SourceInterface
 * implementation (NewLiveSource, OwspLiveSource or Mp4Source), mostly by ServerType, and
 * initializes it with the device, address or UID. It then opens the source on a worker thread. On
 * success that thread posts to DecodeDisplayhandler, which calls DecodeDisplay.Play on the
 * handler's looper thread; DecodeDisplay is handed this object through SetParam and can pull
 * frames and settings back from it. Isopening keeps start requests from overlapping, and isStoping
 * marks a Stop in progress. Most remaining methods forward to mSourceControl and return a fixed
 * value such as -1 or null when it is absent.
 */
package com.Player.Core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.AudioDecodeListener;
import com.Player.Source.CustomIntface;
import com.Player.Source.LoadProgeressListener;
import com.Player.Source.LogOut;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.Mp4Source;
import com.Player.Source.NewLiveSource;
import com.Player.Source.OnP2PDataListener;
import com.Player.Source.OwspLiveSource;
import com.Player.Source.SourceInterface;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCustomData;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.Player.Source.Utility;
import com.stream.Mp4StreamParser;
import com.video.h264.DecodeDisplay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class  PlayerCore {
	/**
	 * Shared by every instance because it is static; it is not read in this class.
	 */
	public static int decodeCpuNums = 2;// 解码的CPU数
	public static int LostFrameMax = 75;
	/**
	 * Starts true and is cleared by the first Stop that gets past its early return. With no
	 * source, GetPlayerState reports 0 while this is true and 2 afterwards.
	 */
	private boolean firststate =true;
	/**
	 * The active source for playback and device commands. Most start methods replace it, and the
	 * download and some alarm methods do too. Stop, GetVideoFrameLeft, GetNextAudioFrame,
	 * GetAudioFrameLeft and the start workers also use it as a monitor, so stopping and frame
	 * queries do not overlap on one source.
	 */
	private SourceInterface mSourceControl =null;
	/**
	 * Set at the start of each play method and checked first, so a second request while one is
	 * opening returns at once. It is cleared by DecodeDisplayhandler on success, by the worker
	 * thread on failure, or in the catch block.
	 */
	private boolean Isopening=false;
/** 音频类型* */
	public int audiotype =-1;
/** 视频类型* */	
	public int videotype =0;
	
	public int CurrentPlayTime=0;//	当前播放时间
	public int AllFileTime=0;//	文件总共长度   
	public int SeekTpye=2;//拖动设备的方式 1 客户端方式拖动  2 设备段拖动
	public String FilenamePrefix="";//快照的前缀
	public boolean IsSnapPicture=false;//保存当前的图片
	public boolean IsSnapVideo=false;//保存视频流 
	public boolean Isinplayback=false;
	public String ALBUM_PATH="/sdcard/snapshot/";
	public String VIDEO_PATH="/sdcard/videorecord/";
	public String PictureName="";
	public int FrameRate=6;
	public int framerate=6;
	/**
	 * Passed to every source's InitParam. CameraSwitchChannel overwrites it after a successful
	 * switch.
	 */
	int MediaStreamType=1;  //0 高清，1 标清， 2 第三码流
	public boolean isWriteMp4Data=false;
	/**
	 * Selects the source class in startPlay, PlayDemo and PlayP2PDemo: CCHSERVER gives
	 * NewLiveSource, OWSPSERVER gives OwspLiveSource, and any other value gives Mp4Source.
	 * SeekFilePos also tests it for the value 100.
	 */
	public int ServerType=CCHSERVER;
	public String PlayerUrl="";//播放链接地址
	/**
	 * Byte total of the video frames fetched in the current measuring window of GetNextVideoFrame;
	 * it is not a rate despite the name.
	 */
	public int VideoBitRate=0;//视频的码流
	/**
	 * Last computed rate in kbit/s. Stop and the start methods reset it to 0.
	 */
	public int FrameBitRate=0;//视频的码流
	public Context mContext;
	/**
	 * Wall-clock time of the previous GetNextVideoFrame call. A value of 0 tells the next call to
	 * open a fresh window.
	 */
	public long LastCountTime=0;//上次统计码流时间
	public long AVCountTime=0;//累计的音视频时间
	/**
	 * Handle returned by the source's download start; 0 means no download is tracked.
	 */
	public int iDownloadId=0;  //当前下载的消息
	public static int FMT_RGB565=1;
	public static int FMT_RGBA32=4;
	/**
	 * Instance choice between the two static format constants; SetFMT_RGB changes it.
	 */
	public int FMT_RGB=FMT_RGB565;//当前选择的格式
	public String TempVideoName="";
	public boolean PtzControling=false;
	
	private ImageView ImageViewObj=null;
	private DecodeDisplay decodedisplay;
	/**
	 * Cleared on Stop.
	 */
	TDevCodec tDevCodec;
	private int PlayModel=0;//  0 实时  1回放
	private boolean OpenLog=false;
	public int PowerLeft=100;
	public int DeviceVersionNo=0;
	public String DeviceVersion="Unknow";
	public int PlayerSamplingRate=8000;
	public int RecordSamplingRate=8000;//
	public int RecordVocSize=640;//
	public boolean IsPausing=false;
	public boolean isStop=false;
	public boolean isReady=true;
	/**
	 * True only while Stop runs its main body. Play and the other start methods refuse to start
	 * during that time.
	 */
	public  volatile boolean isStoping =false;
	public  volatile boolean ThreadisTrue =false;  //处理流的线程
	public boolean PPTisover =true;
	public boolean isStartAlarm =false;  //是否监听报警
	private boolean isAlarmming =false;  //是否监听报警
	public boolean iCustom =false;  //是否监听定制功能
	public boolean isKLPlay = false;
	public boolean isQueryDevInfo = false;
	public boolean DoublePPT =false;//是否回复一些对讲用的响应
	public boolean bCleanLastView =true;//清除上张图片
	public boolean IsPPTaudio =false;
	public int DisplayMode=0;//显示模式 0- 等比  1-拉伸
	/**
	 * Reset to false when startPlay begins. While it stays false, GetPlayerState turns source
	 * state 1 into 5, and PlayCoreGetCameraPlayerState turns state 2 into 10.
	 */
	public boolean isHaveVideodata =false;//
	/**
	 * Stored by SetVideorecordtime together with bcycle.
	 */
	public int Videorecordtime=20*60;//录像文件时间
	public Mp4RecordInfo mp4RecordInfo = null;
	long slowFrameTime=0;
	/**
	 * PTZ command codes passed to SetPtz. CORE_MD_STOP is the one command that makes SetPtz wait
	 * 35 ms and clear PtzControling.
	 */
	public static final byte CORE_MD_STOP=0x00;//	停止转动	0x00
	public static final byte CORE_MD_UP=0x09;//	向上转动
	public static final byte CORE_MD_DOWN=0x0A;//	向下转动
	public static final byte CORE_MD_LEFT=0x0B;//	向左转动
	public static final byte CORE_MD_RIGHT=0x0C;//	向右转动
	public static final byte CORE_ZOOMOUT=0x05;//	焦距拉远
	public static final byte CORE_ZOOMIN=0x06;//	焦距拉近
	public static final byte CORE_FOCUSIN=0x07;//	对焦调近		
	public static final byte CORE_FOCUSOUT=0x08;//	对焦调远
	public static final byte CORE_CircleIN=0x0D;//周边调近（AUTO）
	public static final byte CORE_CircleOUT=0x0E;//周边调远（AUTO）
	public static final byte CORE_UP_LEFT=0x23;
	public static final byte CORE_UP_RIGHT=0x24;
    public static final byte CORE_DOWN_LEFT=0x25;
    public static final byte CORE_DOWN_RIGHT=0x26;
    public boolean bcycle=false;//循环录像 
	
	public static final int CORE_Circle_PREEST=	39;
	public static final int	NPC_D_MON_PTZ_CMD_SET_PRESET=	15;//设置预置点
	public static final int	NPC_D_MON_PTZ_CMD_CLE_PRESET=   16;//清理预置点
	
    public static final int OWSPSERVER=1;  //欧标
    public static final int CCHSERVER=0; 
    /**
     * Values for audioppttype, set through SetPPTAudioType.
     */
    public static final byte AUDIOPPT_PCM=0;//	PCM数据
    public static final byte AUDIOPPT_G711A=1;//	 G711a数据
    public static final byte AUDIOPPT_JUNJIADPCM=4;//	junjiaDPCM
    
    /**
     * Codec ids given to StartPPtTalk. StartPPTAudio maps audiotype 2 to PCMA, 3 to ADPCM, 4 to
     * ADPCM_DJ and 5 to AAC; any other audiotype falls back to PCMA.
     */
    public static final int NPC_D_MON_CODEC_ID_AUDIO_PCMA=21;//audio
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AAC=20;
   
	public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM=23;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_G726=24;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_AMRNB=25;
    public static final int NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ=26;
    
    public int audioppttype=0;//0,pcm  1,G711A
    public 	   boolean voicePause=false;
    /**
     * Static, so one listener is shared by every PlayerCore instance.
     */
    public static OnP2PDataListener onP2PDataListener;
	AudioDecodeListener  audioDecodeListener;
	 public    LoadProgeressListener loadProgeressListener;
    public String DeviceNo;
    public TVideoFile videofile;
    public String myUsername;
    public String  myPassword; 
    public String myAdrress;
    public int  myPort;
    public OnFinishListener onFinishListener;
	// 源开始播放后在主线程中启动解码显示
	Handler DecodeDisplayhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// DecodeDisplay.Play runs only if a display exists, but Isopening is cleared either
			// way. This ends the open attempt so the next start request is accepted.
			if(decodedisplay!=null) {
				decodedisplay.Play();
				isStop=false;
				Isopening=false;
			}
			Isopening=false;
			super.handleMessage(msg);
		}
	};
    /**
     * Leaves mContext null and ServerType at CCHSERVER.
     */
    public PlayerCore(){
		Log.i("PlayerCore", "new  PlayerCore   ");
		
	}
	public PlayerCore(Context context){
		this.mContext=context;
		Log.i("PlayerCore", "new  PlayerCore   ");
		
	}
	/**
	 * servertype picks the source class used by startPlay and the demo methods.
	 */
	public PlayerCore(Context context,int servertype){
		this.mContext=context;
		this.ServerType=servertype;
		Log.i("PlayerCore", "new  PlayerCore   ");
		
	}
	boolean isKLSetHighFrame =false;
	boolean isKLSetFrameing =false;
	//--------------------------------------------------------------------------------------
	public boolean Play()   // 启动单独的线程显示
	{
		int state=PlayCoreGetCameraPlayerState();
		if(isStoping || state == 1)
		{
			Log.d("isStoping", "isStoping  正在停止或者播放中。。。。。。"+isStoping+",state:"+state);
			return false;
		}
		return startPlay();
		
	}
	/**
	 * Returns true as soon as the worker thread is launched. The real outcome arrives later
	 * through onFinishListener.onComplete or onError, and through setProgress.
	 */
	private boolean startPlay(){

        try
        {
			// A repeat call while an open is pending reports true without starting a second
			// worker.
			if(Isopening) return true;
			Isopening=true;
			// Clears the bitrate window so the first GetNextVideoFrame of this session starts
			// counting from zero.
			FrameBitRate=0;
			this.AVCountTime=0;
			this.LastCountTime=0;

			isStop=false;
			// An empty connectType makes GetConnectedType ask the new source again.
			connectType = "";
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}

			decodedisplay.SetParam(this, ImageViewObj);
			// Shows the stored preview image while connecting. ImageViewObj must already be set
			// through InitParam: if it is null here, the NullPointerException is caught below,
			// Isopening is cleared and false is returned.
			if(!TextUtils.isEmpty(snapPath)) {
				File file = new File(snapPath);
				if(file.exists()) {
					ImageViewObj.setImageBitmap(BitmapFactory.decodeFile(snapPath));
				}
			}

			// Only the CCHSERVER branch reuses an existing source. The other two branches always
			// build a fresh one.
			if(ServerType==CCHSERVER) {
				if(mSourceControl==null){
					mSourceControl=	new NewLiveSource();
				}
				mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
			}else  if(ServerType==OWSPSERVER)
			{
				mSourceControl=	new OwspLiveSource();
				mSourceControl.InitParam(DeviceNo,this);
			}else  {
				mSourceControl=	new Mp4Source(MediaStreamType);
				mSourceControl.InitParam(DeviceNo,this);
			}
			new Thread(new Runnable() {
				
				@Override
				public synchronized void run() {
					// The display is stopped before the source restarts, so no frames from the old
					// session get decoded.
					isHaveVideodata=false;
					if(decodedisplay!=null) {
						decodedisplay.Stop();
					}
					if(mSourceControl!=null)
					{
						// Holding the source's monitor keeps Stop and the frame-left queries out
						// while the source is stopped and reopened.
						synchronized (mSourceControl) {
							if(mSourceControl!=null)
							{
								// Closes any earlier session on the same source object before Play
								// opens a new one.
								mSourceControl.Stop();
								// Progress 30 starts the timer in setProgress, which creeps the
								// reported value toward 60 while Play blocks.
								setProgress(30);
								// Display is started only after the source reports success. The
								// channel query, the 100 progress (which also cancels the timer)
								// and onComplete follow in that order.
								if(mSourceControl.Play()){
									if(DecodeDisplayhandler!=null)
										DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
									
									if (isQueryDevInfo){
										tDevNodeInfor = CameraQueryChInfo();
									}
									setProgress(100);
									if(onFinishListener!=null) onFinishListener.onComplete();
								}
								else if(onFinishListener!=null) onFinishListener.onError();
							}
							else {
						        Isopening=false;
							}
						}
					}
				    // Runs on both paths. On success the handler may clear Isopening slightly
				    // later as well.
				    Isopening=false;
				}
			}).start();
			return true;
        
		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}
		return false;
	}
	public void recycleBitmap(){
		if(decodedisplay != null){
			decodedisplay.recycleBitmap();
		}
	}
	/**
	 * Recorded-file playback on the current device. Only CCHSERVER creates or initializes a source
	 * here; for other types the existing mSourceControl is used as it is. Callers get false both
	 * after launching the worker and on error, so the outcome must be read from the player state.
	 */
	private synchronized boolean startPlay(final TVideoFile tmpvideofile){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			// Stored before the worker starts because its run method reads the field, not the
			// parameter.
			this.videofile=tmpvideofile;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop=false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER) {
				if(mSourceControl==null){
					mSourceControl =new NewLiveSource();
				}
				mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
			}
			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if(decodedisplay!=null) {
						decodedisplay.Stop();
					}
					if(mSourceControl!=null)
					{
						synchronized (mSourceControl) {
							if(mSourceControl!=null )
							{
								mSourceControl.Stop();
								// Opens the file held in the videofile field on the same source
								// that was just stopped.
								if(mSourceControl.Play(videofile))
								{
									if(DecodeDisplayhandler!=null)
										DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
								}
							}
						}
					}
					// Cleared whether or not Play succeeded. On success the handler clears it
					// again when it starts the display.
					PlayerCore.this.Isopening=false;
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}
		return false;
	}
	public synchronized boolean Play(final TVideoFile tmpvideofile)   // 启动单独的线程显示
	{
		return startPlay(tmpvideofile);
	}
	/**
	 * Switches files on the running source without touching Isopening, the display or the stop
	 * flags. The call runs on a new thread, and the method returns false whether or not a source
	 * exists.
	 */
	public synchronized boolean PlayNextFile(final TVideoFile tmpvideofile)   // 启动单独的线程显示
	{
		if(mSourceControl!=null  )
	    {
		this.videofile=tmpvideofile;
		new Thread(new Runnable() {

			@Override
			public synchronized void run() {
				mSourceControl.PlayNextFile(tmpvideofile);
			}
		}).start();
	    }
		return false;
	}
	/**
	 * Address-based variant of recorded playback. It builds a new NewLiveSource only for CCHSERVER
	 * and otherwise keeps the current source. The worker checks for null, so a missing source just
	 * clears Isopening.
	 */
	public synchronized boolean PlayAddress( int vendorID, final String server,
    		final int port, final String user, final String pwd, final  int ch, final int streamType ,final TVideoFile tmpvideofile){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			this.videofile=tmpvideofile;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop=false;
			connectType = "";
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER) {
				mSourceControl=	new NewLiveSource();
				mSourceControl.InitParam(vendorID, server, port, user, pwd, ch, streamType, MediaStreamType, this);
			}
			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if(mSourceControl!=null && mSourceControl.PlayAddress(videofile))
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
						
					}
					else {
						// Only the failure path clears Isopening here; on success
						// DecodeDisplayhandler does it.
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}

		return false;
	}
	//--------------------------------------------------------------------------------------
	public synchronized boolean PlayTimeFile(final TVideoFile tmpvideofile,final TDateTime tBeginDateTime,
			final TDateTime tEndDateTime)   // 启动单独的线程显示
	{

        try
        {
			if(Isopening) return true;
			Isopening=true;
			this.videofile=tmpvideofile;
			// tmpvideofile is the same object as this.videofile, so the caller's object is also
			// changed. CopyVideoFile_2_RecFileInfo later reads these fields.
			videofile.syear=(short)tBeginDateTime.iYear;
			videofile.smonth=(short)tBeginDateTime.iMonth;
			videofile.sday=(byte)tBeginDateTime.iDay;
			videofile.shour=(byte)tBeginDateTime.iHour;
			videofile.sminute=(byte)tBeginDateTime.iMinute;
			videofile.ssecond=(byte)tBeginDateTime.iSecond;
			
			videofile.eyear=(short)tEndDateTime.iYear;
			videofile.emonth=(short)tEndDateTime.iMonth;
			videofile.eday=(byte)tEndDateTime.iDay;
			videofile.ehour=(byte)tEndDateTime.iHour;
			videofile.eminute=(byte)tEndDateTime.iMinute;
			videofile.esecond=(byte)tEndDateTime.iSecond;
			
			//停止之前的播放
			if( GetPlayerState() == 1 ) Stop();
			isStop = false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER)
			{
				mSourceControl=	new NewLiveSource();
				mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
				TRecFileInfo trecfileinfo=CopyVideoFile_2_RecFileInfo(tmpvideofile);
				// Success only posts the display message; Isopening stays set until the handler
				// clears it.
				if(mSourceControl.PlayTimeFile(trecfileinfo,tBeginDateTime,tEndDateTime))
				{
					if(DecodeDisplayhandler!=null)
						DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					
				}
				else {
					Isopening=false;
				}
			}
			else
			{
				// Only CCHSERVER supports this form; any other type just ends the open attempt.
				Log.e("PlayerCore", "PlayTimeFile ServerType error.");
				Isopening=false;
			}
			// False is returned whether or not playback opened.
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}
		return false;
	}
	
	//--------------------------------------------------------------------------------------
	public synchronized boolean PlayAddress( int vendorID, final String server,
    		final int port, final String user, final String pwd, final  int ch, final int streamType){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			// A source in state 1 is stopped first. Stop clears isStoping before it returns, so
			// the check below still lets this call continue.
			if( GetPlayerState() == 1 ) Stop();
			isStop = false;
			connectType = "";
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);

			mSourceControl=	new NewLiveSource();
			mSourceControl.InitParam(vendorID, server, port, user, pwd, ch, streamType, MediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if(mSourceControl.PlayAddress())
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
						// Starts alarm listening after the stream opens. isAlarmming records this
						// so Stop knows it must call CameraStopGetAlarmInfo.
						if(isStartAlarm){
							isAlarmming = true;
							CameraStartGetAlarmInfo();
						}
						// getCustomData runs on this worker thread and delivers its result through
						// customIntface.
						if (iCustom){
							getCustomData(server, user);
						}
					}
					else {
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}

		return false;
	}
	/**
	 * Opens a live stream by UID through the source's P2P path. The vendor id is given by the
	 * caller.
	 */
	public synchronized boolean PlayP2P( int vendorID, final String UID,
    		final String user, final String pwd, final  int channel, final int streamType){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop = false;
			connectType = "";
			if(decodedisplay==null){
				decodedisplay = new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			mSourceControl =	new NewLiveSource();
			mSourceControl.InitParam(vendorID, UID, user, pwd, channel, streamType, MediaStreamType, this);
			new Thread(new Runnable() {
				
				@Override
				public synchronized void run() {
					if(mSourceControl.PlayP2P()){
						// Channel info is queried before the display message is posted, so
						// tDevNodeInfor is set before DecodeDisplay starts.
						if(isQueryDevInfo){
							tDevNodeInfor = CameraQueryChInfo();
						}
						if(DecodeDisplayhandler!=null)
						DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}

		return false;
	}
	
	/**
	 * Derives the vendor id from the UID format with vendorID and delegates to the six-argument
	 * PlayP2P.
	 */
	public synchronized boolean PlayP2P(final String UID,
    		final String user, final String pwd,final  int channel,final int streamType){

		int vendorID = vendorID(UID);
		return PlayP2P(vendorID, UID, user, pwd, channel, streamType);
	}
    
    /**
     * Uses stream type 1 for recorded playback over P2P.
     */
    public synchronized boolean PlayP2P(final String UID,
    		final String user, final String pwd, final  int channel,final TVideoFile tmpvideofile){

		int streamType = 1;
		return PlayP2P(UID, user, pwd, channel, streamType, tmpvideofile);
	}
    
	
	/**
	 * P2P recorded-file playback. A new source is built only for CCHSERVER; for other types the
	 * worker runs on whatever source exists, and a null one just ends the attempt.
	 */
	public synchronized boolean PlayP2P( final String UID,
    		final String user, final String pwd, final  int channel, final int streamType,final TVideoFile tmpvideofile){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			this.videofile=tmpvideofile;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop=false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER) {
				mSourceControl =	new NewLiveSource();
				int vendorID = vendorID(UID);
				mSourceControl.InitParam(vendorID, UID, user, pwd, channel, streamType, MediaStreamType, this);
			}
			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if(mSourceControl!=null && mSourceControl.PlayP2P(videofile))
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}
		return false;
	}
	
	
	
	/**
	 * For CCHSERVER the new source gets two InitParam calls: first the address and credentials,
	 * then the device number and owner. Other server types are set up as in startPlay.
	 */
	public synchronized boolean PlayDemo(final String server,
    		final int port, final String user,   final  int ch, final int streamType,
    		final String pwd){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop=false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER) {
				mSourceControl =	new NewLiveSource();
				mSourceControl.InitParam(server, port, user, ch, streamType, pwd);
				mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
			}
			else  if(ServerType==OWSPSERVER)
			{
				mSourceControl=	new OwspLiveSource();
				mSourceControl.InitParam(DeviceNo,this);
			}
			else  {
				mSourceControl=	new Mp4Source(MediaStreamType);
				mSourceControl.InitParam(DeviceNo,this);
			}
			new Thread(new Runnable() {

				@Override
				public synchronized void run() {


					// The worker calls PlayDemo directly and does not stop the display or the
					// source first, unlike startPlay.
					if(mSourceControl.PlayDemo())
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}
	

		return false;
	}
	
	/**
	 * Same setup as PlayDemo. It adds a second isStoping check after the source is built and opens
	 * through PlayP2PDemo.
	 */
	public synchronized boolean PlayP2PDemo(final String server,
    		final int port, final String user,   final  int ch, final int streamType,
    		final String pwd){

        try
        {
			if(Isopening) return true;
			Isopening=true;
			if (isStoping ){
				Log.d("isStoping", "isStoping  正在停止中。。。。。。");
				return false;
			}
			isStop=false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(ServerType==CCHSERVER) {
				mSourceControl =	new NewLiveSource();
				mSourceControl.InitParam(server, port, user, ch, streamType, pwd);
				mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
			}
			else  if(ServerType==OWSPSERVER)
			{
				mSourceControl=	new OwspLiveSource();
				mSourceControl.InitParam(DeviceNo,this);
			}
			else  {
				mSourceControl=	new Mp4Source(MediaStreamType);
				mSourceControl.InitParam(DeviceNo,this);
			}
			if(isStoping){
				return false;
			}
			new Thread(new Runnable() {

				@Override
				public synchronized void run() {


					if(mSourceControl.PlayP2PDemo())
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening=false;
					}
				}
			}).start();
			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}


		return false;
	}
	
	/**
	 * Must run before any start method. startPlay and the others pass ImageViewObj to
	 * DecodeDisplay, and startPlay also draws the preview snapshot into it.
	 */
	public void InitParam(String deviceno,int mediatype,ImageView imageview)
	{
		this.DeviceNo=deviceno;
		this.MediaStreamType=mediatype;
		this.ImageViewObj=imageview;
	}
	public int getMediaStreamType(){
		return MediaStreamType;
	}
	public void setMediaStreamType(int v){
		 MediaStreamType=v;
	}
	
	//设置是否把上一幅图片显示出去
	public void SetbCleanLastView(boolean bClean) {
		bCleanLastView = bClean;
	}
	
	/**
	 * Returns 0 until a DecodeDisplay exists.
	 */
	public long getDataCount(){
		if(decodedisplay == null)
			return 0;
		return decodedisplay.getDataCount();
	}
	
	//--------------------------------------------------------------------------------------
	public synchronized void Stop()
	{
        FrameBitRate=0;
        AVCountTime=0;
		LastCountTime=0;
		connectType = "";

		// Returns without doing anything while another Stop is in progress or when no source has
		// been created.
		if ( isStoping || mSourceControl==null   ) {
			Log.e("Stop", "mSourceControl ==null");
			return;
		}
		
		//停止报警的监听
		if( isStartAlarm && isAlarmming ){
			new Thread() {
				public void run() {
					CameraStopGetAlarmInfo() ;
				}
			}.start();
			isAlarmming = false;
		}
		// From here until the end of the method, Play and the other start methods refuse to start.
		isStoping = true;
		
		try {
			// After this, GetPlayerState reports 2 rather than 0 whenever no source is set.
			firststate=false;
			if(decodedisplay!=null){
				decodedisplay.Stop();
			}
			if(mSourceControl!=null)
			{
				// The source is stopped under its monitor. This serializes with a startPlay worker
				// that may be reopening the same object.
				synchronized (mSourceControl) {
					if(mSourceControl!=null)
					{
						IsPausing=false;
						mSourceControl.Stop();
						// While isStop is true, PlayCoreGetCameraPlayerState reports 4 before it
						// looks at the source.
						isStop =true;
						tDevCodec=null;
						FrameBitRate=0;
					}
				}
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		// Reached after both normal completion and a caught exception, so the stopping flag cannot
		// stay set.
		isStoping=false;
	}
	public synchronized void Realse()
	{

		    
			
			   
	}
	/**
	 * IsPausing is set only when a source exists. It makes PlayCoreGetCameraPlayerState report 6
	 * unless the source state is 11.
	 */
	public void Pause(){
		if(mSourceControl!=null)
		{
			mSourceControl.Pause();
			IsPausing=true;
		}
	}
	public void Resume(){
		if(mSourceControl!=null)
		{
			mSourceControl.Resume();
			IsPausing=false;
		}
	}
	//------------保存视频流和图片------
	public void SetAlbumPath(String path){
		
		ALBUM_PATH=path;
		PictureName="";
	}
	public void SetAlbumPath(String path,String PictureName){
		
		ALBUM_PATH=path;
		this.PictureName = PictureName;
	}
	public void SetVideoPath(String path){
		
		VIDEO_PATH=path;
	}
	public void SetVideoPath(String path,String TempVideoName){
		
		VIDEO_PATH=path;
		this.TempVideoName=TempVideoName;
	}
	public void SetSnapPicture(boolean value,String FileNamePrefix){
		
		IsSnapPicture=value;
		this.FilenamePrefix=FileNamePrefix;
	}
	public void SetSnapPicture(boolean value){  
		
		IsSnapPicture=value;
	}
	
	public boolean GetIsSnapPicture(){  
		
		return IsSnapPicture;
	}
	/**
	 * The forced I-frame request goes to the source before recording is flagged on. With no
	 * source, RequForceIFrame returns quietly and only the flags change.
	 */
	public void SetSnapVideo(boolean value,String FileNamePrefix){
		if(value)
			RequForceIFrame();
		IsSnapVideo=value;
		this.FilenamePrefix=FileNamePrefix;
		
	}
	public void SetSnapVideo(boolean value){
		if(value)
			RequForceIFrame();
		IsSnapVideo=value;
		
	}
	
	public boolean GetIsSnapVideo(){
		
		return IsSnapVideo;
	}
	
	
	/**
	 * After a stop command the method sleeps 35 ms before clearing PtzControling. Any other
	 * command marks PTZ as active. Exceptions, including an interrupted sleep, are printed and
	 * ignored.
	 */
	public void SetPtz(int cmd,int P1){

        try {
			if(mSourceControl==null){
				return ;
			}
			mSourceControl.SetPtz(cmd, P1);
			if(cmd==PlayerCore.CORE_MD_STOP) {
				Thread.sleep(35);
				PtzControling=false;
			}
			else {
				PtzControling=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	    

	}
	
	/**
	 * Returns -1 when there is no source or the source call throws.
	 */
	public int SetPlayBackSpeed(int op_code,int nspeed){
		int iRet=-1;
		
		   try{
			   if(mSourceControl==null){
				   return iRet;
			   }
			   iRet=mSourceControl.setPlayBackSpeed(op_code,nspeed);
			   
		   }catch(Exception ex){
			   ex.printStackTrace();
		   }
		
		return iRet;
	}
	
	
	
	
	/**
	 * Sends the command with the ratio and delay parameters set to 0 and discards the result.
	 */
	public void SetPtzEx(int cmd,int P1){

		     try {
					if(mSourceControl==null){
						return ;
					}
					mSourceControl.SetPtzEx(cmd, P1,0,0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
	}

	//cmd,
	//param1,
	//param2,比例 0--100
	//param3,delayTimes参数  毫秒数
	public int SetPtzEx(int cmd,int P1,int P2,int P3){

		   try {
				if(mSourceControl==null){
					return -1;
				}
				return mSourceControl.SetPtzEx(cmd, P1,P2,P3);

			} catch (Exception e) {
				e.printStackTrace();
			}

		   return -1 ;

	}
	/**
	 * Returns 0 when no source exists and 1 if the call throws; otherwise it returns the source's
	 * own result. The 35 ms sleep comes before the command is sent.
	 */
	public int SendOpenLockCmd(String Command){
		try {
			if(mSourceControl==null){
				return 0;
			}
			Thread.sleep(35);
			return mSourceControl.SendOpenLockCmd(Command);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
		
	}
	/**
	 * Goes through the source's two-argument SetPtzEx, not SetPtz.
	 */
	public void SetDongJiControl(int CommandNo, int Prcount) {
		  try {
				if(mSourceControl==null){
					return ;
				}
				
				mSourceControl.SetPtzEx(CommandNo, Prcount);

			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
	public void RequForceIFrame() {
		if(mSourceControl==null){
			return ;
		}
		mSourceControl.RequForceIFrame();
		
	}
	public int GetDongJiPowerLeft(){
		return PowerLeft;
	}
	/**
	 * Turns a three-digit version number into dotted form; for example 213 gives 213/100=2,
	 * 213%100/10=1 and 213%10=3, so "v2.1.3". A value of 0 or less leaves the last string,
	 * "Unknow" at first.
	 */
	public String GetDongJiDeviceVersion(){
		if(DeviceVersionNo>0)
		DeviceVersion="v"+DeviceVersionNo/100+"."+DeviceVersionNo%100/10+"."+DeviceVersionNo%10;
		return DeviceVersion;
	}
	public void SetCurrentPlayTime(int time){
		
		CurrentPlayTime=time;
	}
	/**
	 * Formats DecodeDisplay's play time, or 0 when no display exists.
	 */
	public String GetCurrentPlayTime(){
		if(decodedisplay!=null)
			return Utility.FormateTime(decodedisplay.GetCurrentPlayTime());
		
		return  Utility.FormateTime(0);
	}
	public int GetCurrentPlayTime_Int(){
		if(decodedisplay!=null)
			return decodedisplay.GetCurrentPlayTime();
		else
		  return 0;
	}
	public int GetCurrentTime_Int(){
		if(decodedisplay!=null)
			return decodedisplay.getCurrentTime();
		else
		  return 0;
	}

	//-------------获取视频帧-----------------------------------------------
	//------------------------------------------------------------------------
	//----------------------------------------------------------------
	public TSourceFrame GetNextVideoFrame()
	{
		// The first call after a reset opens a new window and zeroes the byte total.
		if(LastCountTime==0) {
			VideoBitRate=0;
			LastCountTime=System.currentTimeMillis();
		}
			
		TSourceFrame tmpFrame = null ;
		if(mSourceControl != null)
		{
		    tmpFrame = mSourceControl.GetNextVideoFrame();		 
            if(tmpFrame!=null){  
            	if (OpenLog) {
					Log.d("tmpFrame.EncodeType", "tmpFrame.EncodeType:" + tmpFrame.EncodeType);
				}
            	// videotype follows the encode type of the latest frame.
            	videotype=tmpFrame.EncodeType;
            	this.VideoBitRate+=tmpFrame.iLen;
            }
                
		}
		 // Elapsed time is added even when no frame was available, so the window still closes on
		 // schedule during a stall.
		 this.AVCountTime+=System.currentTimeMillis()-LastCountTime;
		 LastCountTime=System.currentTimeMillis();

		if (this.AVCountTime > 4*1000) {
			this.FrameBitRate = this.VideoBitRate * 8 / 1024 / 4;// 码流的单位为Kbps
			// Zeroing LastCountTime makes the next call restart the window through the check at
			// the top.
			LastCountTime = 0;
			this.VideoBitRate = 0;
			AVCountTime=0;
		}
		
		return tmpFrame;
	}
	//-------------------------------------------------------------------------------
	public int GetVideoFrameLeft()
	{
		int iframeleft =0;
        if(mSourceControl != null)
        synchronized (mSourceControl) {
        	if(mSourceControl != null)
        		iframeleft = mSourceControl.GetVideoFrameLeft(); 
		}
		
		return iframeleft;
	}
	//----------------------------------------------------------------
	public TSourceFrame GetNextAudioFrame()
	{
		if(mSourceControl != null)
		{
			synchronized (mSourceControl) {
				if(mSourceControl!=null)
				return mSourceControl.GetNextAudioFrame(); 
			}
		}
		
		
		return null;
		
	}
	//-------------------------------------------------------------------------------
	public int  GetAudioFrameLeft()
	{
		int iframeleft =0;
        if(mSourceControl != null)
	        synchronized (mSourceControl) 
	        {
	        	if(mSourceControl!=null)
	        	iframeleft = mSourceControl.GetAudioFrameLeft(); 
	        	
			}
		return iframeleft;
	}
	
	public void SetplayerSamplingRate(int v){
		 PlayerSamplingRate=v;
	}
	
	public void SetRecordSamplingRate(int v){
		RecordSamplingRate=v;
	}
	public void SetRecordVocSize(int v){
		 RecordVocSize=v;
	}
	public void SetPPTAudioType(int v){
		 this.audioppttype=v;
	}
	public TDevCodec CameraGetDevCodec(){
		if(mSourceControl != null)
		{
			return mSourceControl.CameraGetDevCodec();
		}
		return null;
		
	}
	public int CameraSetDevCodec(TDevCodec tDevCodec){
		if(mSourceControl != null)
		{
			return mSourceControl.CameraSetDevCodec(tDevCodec);
		}
		return -1;
		
	}
	
	
	public int GetPlayFrameRate()
	{
		if(decodedisplay!=null)
			return decodedisplay.GetPlayFrameRate();
		
		return 0;
		
	}
	/**
	 * Cached connection type. A play start or Stop clears it, and GetConnectedType fills it from
	 * the source on the next call while it is empty.
	 */
	public String connectType = "";
	public String GetConnectedType(){
		if(mSourceControl != null && TextUtils.isEmpty(connectType))
		{
			connectType = mSourceControl.GetConnectedType();
		}
		
		return connectType;		
	}
	public int GetPlayFrameWidht()
	{
		if(decodedisplay!=null)
			return decodedisplay.GetFrameWidth();
		
		return 0;
		
	}
	public int GetPlayFrameHeight()
	{
		if(decodedisplay!=null)
			return decodedisplay.GetFrameHeight();
		
		return 0;
		
	}
	public int GetFrameRate(){
		return FrameRate;
	}
	public int GetFrameBitRate(){//实时码流
		return FrameBitRate;
	}
	/**
	 * Resets AllFileTime to 0 when no source exists. GetFileAllTime_Int instead keeps the last
	 * value.
	 */
	public String GetFileAllTime()
	{
		AllFileTime=0;
		if(mSourceControl!=null)
			  AllFileTime=mSourceControl.GetFileAllTime();
		
		return Utility.FormateTime(AllFileTime);
	}
	
	public int GetFileAllTime_Int()
	{
		if(mSourceControl!=null)
			  AllFileTime=mSourceControl.GetFileAllTime();
		return AllFileTime;
	}
	
	/**
	 * Returns 0 when no source exists.
	 */
	public int GetPlayFile_CurPlayPos()
	{
		if(mSourceControl==null)
			return 0;
		return mSourceControl.GetPlayTimeFile_CurPlayPos();
	}
	
	
	/**
	 * Maps the source state for callers. Source state 1 with no video data yet becomes 5, other
	 * states pass through, and with no source the result is 0 before the first Stop and 2 after.
	 */
	public synchronized int GetPlayerState(){
		 if(mSourceControl!=null) {
			 if(mSourceControl.GetSourceState()==1 && !isHaveVideodata){//没有收到数据
				  return 5;    //正在连接视频源，请等待一下
			 } else {
				 return mSourceControl.GetSourceState();
			 }
		 }
		 else {
			 if(firststate) return  0 ;
			 else 
				 return  2 ;
		 }
		 
	}
	
	/**
	 * Checks run in order: a stopped player gives 4; a paused player gives 6 unless the source
	 * state is 11; state 2 without video gives 10. The codes -201 and -222 become 0, and any other
	 * state is returned as is. No source also gives 0.
	 */
	public int PlayCoreGetCameraPlayerState(){
		 if(isStop) return 4 ;
		 int iRet =0;
		 if(mSourceControl!=null)
		 {
			int state=mSourceControl.GetCameraPlayState();

			if( state != 11  && IsPausing == true)
				return 6;

			if(state==2 && !isHaveVideodata){//没有收到数据
				return 10;
			}
			if(state != -201 &&  state != -222 ) {
                iRet = state;
            }
		 }
		 return iRet;
	}
	
	
	/**
	 * Returns false when no source exists. With ServerType 100 the display clock is moved as well,
	 * taking the seek time in seconds; for example 90 sets playTimeSev to 90 and the current play
	 * time to 90000.
	 */
	public boolean SeekFilePos(int iSeekTime,int iStatus)
	{
			if(mSourceControl!=null)
		{
			boolean seekRet= mSourceControl.SeekFilePos(iSeekTime,iStatus);
			//修改视频时间
			if(decodedisplay !=null ){
				if(ServerType == 100 ){
					decodedisplay.playTimeSev = iSeekTime;
					decodedisplay.SetCurrentPlayTime(iSeekTime*1000);
				}
			}
			
			
			return seekRet;

		}
		else {
			Log.e("SeekFilePos", "mSourceControl==null");
			return false;
		}
	}
	
	/**
	 * Returns -1 when no source exists.
	 */
	public int CameraPlayControl(int controlType,int para1)
	{
		if(mSourceControl!=null)
		return mSourceControl.Camera_PlayControl( controlType,para1);
		return -1;
	}
	
	public void  SetPlayModel(int Model)
	{
		this.PlayModel=Model;
	}
	
	//设置显示模式.
	public void  SetDisplayMode(int mode) {

		this.DisplayMode = mode;
	}
	
	public int GetPlayModel()
	{
		return this.PlayModel;
	}
	
	
	public void SetPPtMode(boolean bMode){
		DoublePPT =bMode;
	}
	
	public void SetOpenLog(boolean isOpen){
		OpenLog =isOpen;
	}
	public boolean GetOpenLog(){
		return OpenLog;
	}
	/**
	 * Expects FMT_RGB565 or FMT_RGBA32.
	 */
	public void SetFMT_RGB(int format){
		FMT_RGB =format;
	}
	/**
	 * Any positive result from the source is reduced to 1. Zero and negative results pass through,
	 * and -1 means no source.
	 */
	public int SendPPTAudio(ByteBuffer tSendpucPCMBuffer,int sSendPCMBufferLen,int bufferlen){
		int re =-1;
		
		if(mSourceControl!=null) {
			
			re= this.mSourceControl.SendPPTAudio(tSendpucPCMBuffer, sSendPCMBufferLen,bufferlen);
				if(re<=0) return re;
				
				return 1;
		}
		
		return re;
	}
	public boolean GetIsPPT(){
		return IsPPTaudio;
	}
	public boolean GetIsVoicePause(){
		return voicePause;
	}
	/**
	 * Control type 0 with parameter 1 on the media stream; OpenAudio sends type 1. The voicePause
	 * flag is set whatever the call returns.
	 */
	public void CloseAudio(){
		 PlayCtrlMediaStream(0, 1) ;
		 voicePause =true;
	}
	public void OpenAudio(){
		PlayCtrlMediaStream(1, 1) ;
		voicePause =false;
	}
	/**
	 * Returns 1 and sets IsPPTaudio as soon as the talk thread is launched, before the device
	 * answers. If StartPPtTalk later returns 0 or less, the thread calls StopPPTAudio, which
	 * clears the flag again.
	 */
	public int StartPPTAudio( ) {
		IsPPTaudio =true;
		LogOut.d("StartPPTAudio", "StartPPTAudio .........00000000000000\n");
		if(mSourceControl!=null) {
			new Thread() {
				public void run() {
					int codecId=NPC_D_MON_CODEC_ID_AUDIO_PCMA;
					if (audiotype == 2) {  //audio
                        codecId = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
					} else if(audiotype==3){
						codecId=NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
					} else if(audiotype==4){
						codecId=NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;

					}else if(audiotype==5){
						codecId=NPC_D_MON_CODEC_ID_AUDIO_AAC;
					}
					// The start time is kept only for the elapsed-time log line below.
					long starttime = System.currentTimeMillis();
					LogOut.d("StartPPTAudio", "StartPPTAudio ....1111111111....." + codecId);
					int startPPtRet=PlayerCore.this.mSourceControl.StartPPtTalk(codecId);
					LogOut.d("StartPPTAudio", "StartPPTAudio  startPPtRet=" + startPPtRet+",coast time="+(System.currentTimeMillis()-starttime));
					if (startPPtRet <=0) {
						StopPPTAudio();
						return ;
					}

					// Audio recording starts only after the device accepted the talk session.
					if(decodedisplay!=null){
					decodedisplay.StartRecordAudio();
					}
						
				}
			}.start();
			LogOut.d("StartPPTAudio", "StartPPTAudio sucess.........\n");
			return 1;
		}else{
			LogOut.d("StartPPTAudio", "StartPPTAudio .........fail 3333\n");
			IsPPTaudio =false;
				return -1;
		}
	}
	/**
	 * Synchronous form of StartPPTAudio that uses the same codec mapping. Only a result of exactly
	 * 1 counts as success; any other value, including other positive numbers, stops the talk and
	 * is returned unchanged.
	 */
	public int StartPPTAudioEx() {
		if(mSourceControl!=null) {
			int codecId=NPC_D_MON_CODEC_ID_AUDIO_PCMA;
			if (audiotype == 2) {  //audio
                codecId = NPC_D_MON_CODEC_ID_AUDIO_PCMA;
			} else if(audiotype==3){
				codecId=NPC_D_MON_CODEC_ID_AUDIO_ADPCM;
			} else if(audiotype==4){
				codecId=NPC_D_MON_CODEC_ID_AUDIO_ADPCM_DJ;

			}else if(audiotype==5){
				codecId=NPC_D_MON_CODEC_ID_AUDIO_AAC;
			}
			int re=mSourceControl.StartPPtTalk(codecId);
			if(re== 1){
				IsPPTaudio =true;
				if(decodedisplay!=null){
					decodedisplay.StartRecordAudio();
				}
			}else{
				IsPPTaudio =false;
                mSourceControl.StopPPtTalk();
			}
			return re;


		}
		return -1;
	}
	/**
	 * Clears IsPPTaudio and stops recording even when no source exists.
	 */
	public void StopPPTAudio  (  ) {
		if(mSourceControl!=null) {
			mSourceControl.StopPPtTalk();
		}
		IsPPTaudio =false;
		if(decodedisplay!=null)
			decodedisplay.StopRecordAudio();
	}
	/**
	 * Returns -22 when no source exists.
	 */
	public int PlayCtrlMediaStream(int  controlType,int iPara1){
		if(mSourceControl!=null) {
			return this.mSourceControl.CtrlMediaStream(controlType, iPara1);
		}
		return -22;
	}
	
	/**
	 * For CCHSERVER this replaces mSourceControl with a new source, so the playback source is no
	 * longer referenced here. A download already tracked is stopped first. A download id of 0 maps
	 * to 1, a non-zero id maps to 0, and 333 is returned only when no source could be set up.
	 */
	public int    PlayerCore_CameraRecFileStartDown(String RecFileName, TDateTime tStartDateTime,TDateTime tEndDateTime){
		int downId =0;
		if(ServerType==CCHSERVER) {
            mSourceControl=	new NewLiveSource();
            mSourceControl.InitParam(DeviceNo, MediaStreamType, this);
        }
		if (mSourceControl==null) return 333;
		if (iDownloadId != 0) {
			mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
			iDownloadId = 0;
		}
		
		downId=  mSourceControl.Down_CameraRecFileStartDown( RecFileName,  tStartDateTime, tEndDateTime);
		iDownloadId =downId;
		if (downId == 0 )
			return 1;
		else {
    		return 0;
		}
		
	}
	/**
	 * Leaves iDownloadId set but drops the source, so the query, percent and frame calls then
	 * return -333 or null.
	 */
	public void    PlayerCore_CameraRecFileStopDown(){
		if (mSourceControl==null) return;
		if (iDownloadId == 0 ) return;
		mSourceControl.Down_CameraRecFileStopDown(iDownloadId);
		mSourceControl = null;
	}
	/**
	 * Returns -333 without a source and -1 without a download; otherwise the source's state for
	 * iDownloadId.
	 */
	public int      PlayerCore_CameraRecFileQueryState(){
		if (mSourceControl==null) return -333;
		if (iDownloadId == 0 ) return -1;
		return mSourceControl.Down_CameraRecFileQueryState(iDownloadId);
		
	}
	public int    PlayerCore_CameraRecFileGetPercent(){
		if (mSourceControl==null) return -333;
		if (iDownloadId == 0 ) return -1;
		return mSourceControl.Down_CameraRecFileGetPercent(iDownloadId);
		
	}
	
	/**
	 * Returns null unless both a source and a download id exist.
	 */
	public byte[] PlayerCore_CameraRecFileGetFrame(int iIndex,TMediaFrameInfo tMediaFrameInfo){
		if (mSourceControl==null)
		  return null;
		if (iDownloadId == 0 ) return null;
		return mSourceControl.Down_CameraRecFileGetFrame(iDownloadId,iIndex,tMediaFrameInfo);
		
	}
	/**
	 * Field-by-field copy from TVideoFile to TRecFileInfo: the s-prefixed fields become Begin, the
	 * e-prefixed fields become End, and name, size, type and the two params carry over.
	 */
	public TRecFileInfo CopyVideoFile_2_RecFileInfo(TVideoFile videofile){
		TRecFileInfo trecfileinfo=new TRecFileInfo();
		trecfileinfo.iEndDay=videofile.eday;
		trecfileinfo.iEndHour=videofile.ehour;
		trecfileinfo.iEndMonth=videofile.emonth;
		trecfileinfo.iEndMinute=videofile.eminute;
		trecfileinfo.iEndSecond=videofile.esecond;
		trecfileinfo.iEndYear=videofile.eyear;
		
		trecfileinfo.sFileName=videofile.FileName;
		trecfileinfo.iFileSize=videofile.nFileSize;
		trecfileinfo.iFileType=videofile.nFileType;
		trecfileinfo.iParam1=videofile.nParam1;
		trecfileinfo.iParam2=videofile.nParam2;
		
		trecfileinfo.iBeginDay=videofile.sday;
		trecfileinfo.iBeginHour=videofile.shour;
		trecfileinfo.iBeginMinute=videofile.sminute;
		trecfileinfo.iBeginMonth=videofile.smonth;
		trecfileinfo.iBeginSecond=videofile.ssecond;
		trecfileinfo.iBeginYear=videofile.syear;
		return trecfileinfo;
	}
	/**
	 * The three serial-port calls return 150 when no source exists.
	 */
	public int CameraPlayerCore_ComOpen(int iSpeedBaud,
			 int iDataBit,
			 int iStopFlag,
			 int iCheckBit,
			 int iAutoRead,
			 int iReserved){
			if(mSourceControl==null)
				return 150;
			return mSourceControl.CameraSrc_ComOpen(iSpeedBaud, iDataBit, iStopFlag, iCheckBit, iAutoRead, iReserved);
			
	}
	public int CameraPlayerCore_ComClose(int iSpeedBaud,
			 int iDataBit ){
			if(mSourceControl==null)
				return 150;
			return mSourceControl.CameraSrc_ComClose(iSpeedBaud, iDataBit);
			
	}
	public int CameraPlayerCore_ComSendData(int iSpeedBaud,
			 int iDataBit,  byte[] lpBuffer,
			  int nMaxSize ){
			if(mSourceControl==null)
				return 150;
			return mSourceControl.CameraSrc_ComSendData( iSpeedBaud,iDataBit,lpBuffer,nMaxSize);
			
	} 
	/**
	 * Remembers the last requested speed even when no source exists, in which case the method
	 * returns 0.
	 */
	public int ControlMp4PlaySpeed=0;
	public int ControlMp4PlaySpeed(int speed){
		this.ControlMp4PlaySpeed=speed;
		
		if(this.mSourceControl!=null)
			return mSourceControl.ControlMp4PlaySpeed(ControlMp4PlaySpeed);
		else return 0;
		
	}
	/**
	 * Returns null for a null or empty url. Otherwise it parses the file and then lets
	 * setFrameRate override the frame rate and duration from the name.
	 */
	public TMp4FileInfo GetMp4FileInfo(String url){
		if(TextUtils.isEmpty(url)){
			return null;
		}
		Mp4StreamParser msp=new Mp4StreamParser();
		TMp4FileInfo mp4fileinfo=msp.GetMp4FileInfo(url);
		Log.d("GetMp4FileInfo", "GetMp4FileInfo is "+url+",mp4fileinfo.totalframenum="+mp4fileinfo.totalframenum);
		setFrameRate(mp4fileinfo,url);/**从url中获取帧率*/
		return mp4fileinfo;

	}
	/**
	 　　* @Description: 从url中获取帧率 例如url:xxx_fps5.mp4 或 xxx_5.mp4
	 　* @param mp4fileinfo
	 　* @param url void
	 　*/
	private void setFrameRate(TMp4FileInfo mp4fileinfo, String url) {
		// Only the piece after the last "_" is read, and it must contain ".mp4". Otherwise indexOf
		// returns -1 and substring throws StringIndexOutOfBoundsException, which is caught like
		// NumberFormatException: the frame rate is then left as the file gives it.
		if(url.contains("_")){/**需要对url进行解析，获取里面的帧率num -fps,例如：fps5*/
			// Example: "cam_fps5.mp4" splits into "cam" and "fps5.mp4"; the last piece starts with
			// "fps", so characters 3 up to ".mp4" give 5.
			String[] numstring = url.split("_");

			int len=numstring.length-1;
			// With 150 frames at 5 fps, totaltime becomes 150/5*1000 = 30000 ms. The speed is also
			// pushed to the current source.
			if(numstring[len].startsWith("fps")){
				try {
					int num = Integer.valueOf(numstring[len].substring(3, numstring[len].indexOf(".mp4")));//帧率
					ControlMp4PlaySpeed(num);
					// If num is 0, a positive frame count gives Infinity, which casts to
					// Integer.MAX_VALUE, while a zero count gives NaN, which casts to 0 and is
					// raised to 1000.
					mp4fileinfo.totaltime = (int) (mp4fileinfo.totalframenum * 1.0 / num * 1000);
					// Short clips are floored at one second; 3 frames at 5 fps gives 600 ms, which
					// becomes 1000.
					if (mp4fileinfo.totaltime < 1000) {
						mp4fileinfo.totaltime = 1000;
					}
					mp4fileinfo.fps = num;
				} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}else if(numstring.length==2) {
					try {
						int num = Integer.valueOf(numstring[len].substring(0, numstring[len].indexOf(".mp4")));//帧率
						ControlMp4PlaySpeed(num);
						mp4fileinfo.totaltime = (int) (mp4fileinfo.totalframenum * 1.0 / num * 1000);
						if (mp4fileinfo.totaltime < 1000) {
							mp4fileinfo.totaltime = 1000;
						}
						mp4fileinfo.fps = num;
					} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
	}
	public long CameraGetAlarmMotion(String strDevNo,TAlarmMotionDetect tMotionDetect)
	{
		// Each of these configuration calls works through its own source for strDevNo, so
		// mSourceControl and the camera it plays are left alone.
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraGetAlarmMotion( tMotionDetect);
	}
	public long CameraSetAlarmProbe(String strDevNo,TAlarmProbe tAlarmProbe)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraSetAlarmProbe( tAlarmProbe);
	}
	public long CameraGetAlarmProbe(String strDevNo,TAlarmProbe tAlarmProbe)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraGetAlarmProbe( tAlarmProbe);
	}
	/**
	 * Unlike the getters around it, this method reuses mSourceControl, creating one if needed, and
	 * re-initializes it for strDevNo. That retargets the player's own source.
	 */
	public long CameraSetAlarmMotion(String strDevNo,TAlarmMotionDetect tMotionDetect)
	{
		if(mSourceControl==null){
			mSourceControl=new NewLiveSource();
		}
		mSourceControl.InitParam(strDevNo, MediaStreamType, this);
		return mSourceControl.CameraSetAlarmMotion( tMotionDetect);
	}
	public long CameraGetCameraParam(String strDevNo,TCameraParam tCameraParam)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraGetCameraParam( tCameraParam);
	}
	public long CameraSetCameraParam(String strDevNo,TCameraParam tCameraParam)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraSetCameraParam( tCameraParam);
	}
	
	/**
	 * Uses a separate source built from the address, so the current playback is not touched.
	 */
	public int CameraGetDevChNum(int vendorID,final String server,
    		final int port, final String user, final String pwd, final  int ch, final int streamType)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(vendorID, server, port, user, pwd, ch, streamType, MediaStreamType, this);
		return source.CameraGetDevChNum();
	}
	
/**
 * Plays a time range on the current device. The existing source is reused if present and
 * re-initialized with DeviceNo. The worker stops the display and the source before opening, and
 * the method returns false whether or not the worker was launched.
 */
public synchronized boolean PlayTimeFile(final TDateTime tPlayBeginTime,final TDateTime tPlayEndTime,final int iPlayType)   // 启动单独的线程显示

	{

        try
        {
			if(Isopening) return true;
			Isopening=true;
			IsPausing=false;
			isStop = false;
			if(decodedisplay==null) {
				decodedisplay =new DecodeDisplay();
			}
			decodedisplay.SetParam(this, ImageViewObj);
			if(mSourceControl==null){
				mSourceControl =new NewLiveSource();
			}
			mSourceControl.InitParam(DeviceNo, MediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {
					if(decodedisplay!=null) {
						decodedisplay.Stop();
					}
					if(mSourceControl!=null)
						mSourceControl.Stop();
					if(mSourceControl.PlayTimeFile( tPlayBeginTime, tPlayEndTime,iPlayType))
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening=false;
					}
				}
			}).start();


			return false;

		}catch (Exception e) {
			e.printStackTrace();
			Isopening=false;
		}

		return false;
	 
	}
/**
 * Same flow as the three-argument form. It also passes the stream number, create mode and alarm
 * event table to the source.
 */
public synchronized boolean PlayTimeFile(final TDateTime tPlayBeginTime,final TDateTime tPlayEndTime,final int iPlayType,
										 final int iStreamNo,final int iCreateMode,final byte[] pAlarmEventTable)   // 启动单独的线程显示

{

    try
    {
		if(Isopening) return true;
		Isopening=true;
		IsPausing=false;
		isStop = false;
		if(decodedisplay==null) {
			decodedisplay =new DecodeDisplay();
		}
		decodedisplay.SetParam(this, ImageViewObj);
		if(mSourceControl==null)
			mSourceControl =new NewLiveSource();
		mSourceControl.InitParam(DeviceNo, MediaStreamType, this);


		new Thread(new Runnable() {

			@Override
			public synchronized void run() {
				if(decodedisplay!=null) {
					decodedisplay.Stop();
				}
				if(mSourceControl!=null)
					mSourceControl.Stop();
				if(mSourceControl.PlayTimeFile( tPlayBeginTime, tPlayEndTime,iPlayType,
						iStreamNo,iCreateMode,pAlarmEventTable))
				{
					if(DecodeDisplayhandler!=null)
						DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
				}
				else {
					Isopening=false;
				}
			}
		}).start();




		return false;

	}catch (Exception e) {
		e.printStackTrace();
		Isopening=false;
	}


	return false;

}
/**
 * Time-range playback by address for CCHSERVER. A stream type of -1 is passed to InitParam, and
 * any other server type only ends the open attempt.
 */
public synchronized boolean PlayTimeFile(  int vendorID, final String server,
		   final int port, final String user, final String pwd, final  int ch,final TDateTime tPlayBeginTime,final TDateTime tPlayEndTime,final int iPlayType)   // 启动单独的线程显示

{


    try
    {
		if(Isopening) return true;
		Isopening=true;

		//停止之前的播放
		if( GetPlayerState() == 1 ) Stop();
		if(decodedisplay==null) {
			decodedisplay =new DecodeDisplay();
		}
		decodedisplay.SetParam(this, ImageViewObj);
		if(ServerType==CCHSERVER) {
			mSourceControl=	new NewLiveSource();
			mSourceControl.InitParam(vendorID, server, port, user, pwd, ch, -1, MediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {

					if(mSourceControl.PlayTimeFileByAddress( tPlayBeginTime, tPlayEndTime,iPlayType))
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening = false;
					}
				}
			}).start();

			return false;
		}
		else
		{
			Log.e("PlayerCore", "PlayTimeFile ServerType error.");
			Isopening=false;
			return false;
		}
	}
    catch (Exception e) {
		e.printStackTrace();
		Isopening=false;
	}


	return false;

}

/**
 * Same as the previous form, plus stream number, create mode and alarm event table.
 */
public synchronized boolean PlayTimeFile(  int vendorID, final String server,
		 final int port, final String user, final String pwd, final  int ch,final TDateTime tPlayBeginTime,final TDateTime tPlayEndTime,final int iPlayType,
										   final int iStreamNo,final int iCreateMode,final byte[] pAlarmEventTable)   // 启动单独的线程显示

{


    try
    {
		if(Isopening) return true;
		Isopening=true;

		//停止之前的播放
		if( GetPlayerState() == 1 ) Stop();
		if(decodedisplay==null) {
			decodedisplay =new DecodeDisplay();
		}
		decodedisplay.SetParam(this, ImageViewObj);
		if(ServerType==CCHSERVER) {
			mSourceControl=	new NewLiveSource();
			mSourceControl.InitParam(vendorID, server, port, user, pwd, ch, -1, MediaStreamType, this);

			new Thread(new Runnable() {

				@Override
				public synchronized void run() {

					if(mSourceControl.PlayTimeFileByAddress( tPlayBeginTime, tPlayEndTime,iPlayType,
							iStreamNo,iCreateMode,pAlarmEventTable))
					{
						if(DecodeDisplayhandler!=null)
							DecodeDisplayhandler.sendMessage(DecodeDisplayhandler.obtainMessage());
					}
					else {
						Isopening = false;
					}
				}
			}).start();

			return false;
		}
		else
		{
			Log.e("PlayerCore", "PlayTimeFile ServerType error.");
			Isopening=false;
			return false;
		}
	}
    catch (Exception e) {
		e.printStackTrace();
		Isopening=false;
	}


	return false;

}

	
	/**
	 * Returns -1 when no source exists; otherwise the source's result, where
	 * CameraSwitchChannel(int) treats 0 as success.
	 */
	public int CameraSwitchChannel(int ch, int streamType){
		int ret = -1;
		if(mSourceControl!=null){
			Log.d("CameraSwitchChannel", ch+"->CameraSwitchChannel:"+streamType);
			ret = mSourceControl.CameraSwitchChannel(ch,streamType);
		}
		return ret;
	}
	public TDevNodeInfor tDevNodeInfor = null;
	/**
	 * Returns -1 unless both a source and queried channel info exist.
	 */
	public int getStreamType() {
		if( mSourceControl != null ){
			if(tDevNodeInfor != null)
				return tDevNodeInfor.streamtype;
		}
		return -1;
	}
	public boolean isSwitch = false;
	/**
	 * Switches the stream type on the queried channel. The result is 1 whenever channel info
	 * exists, even if the switch failed. Only a result of 0 updates isSwitch, the stored stream
	 * type and MediaStreamType.
	 */
	public int CameraSwitchChannel(int streamtype){
		if( mSourceControl != null ){
			if( tDevNodeInfor!=null){
				if(CameraSwitchChannel(tDevNodeInfor.iChNo,streamtype) == 0 ){
					isSwitch = true;
					tDevNodeInfor.streamtype = streamtype;
					MediaStreamType=tDevNodeInfor.streamtype;
				}
				return 1;
			}
		}
		return -1;
	}
	
	/**
	 * Returns null without a source or when the query fails, and logs either outcome.
	 */
	public TDevNodeInfor CameraQueryChInfo(){
		TDevNodeInfor ret = null;
		if(mSourceControl!=null)
		{
			ret = mSourceControl.CameraQueryChInfo();
			if(ret!=null){
				Log.d("CameraQueryChInfo", ret.toString());
			}else{
				Log.e("CameraQueryChInfo", "CameraQueryChInfo failed");
			}
		}
		return ret;
	}
	
	public long CameraGetCameraParamEx(int iCHNO,String strDevNo,TCameraParam tCameraParam)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(strDevNo, MediaStreamType, this);
		return source.CameraGetCameraParamEx( iCHNO ,tCameraParam);
	}
	
	
	/**
	 * The server string is passed to InitParam as the device number.
	 */
	public long CameraGetAlarmProbeEx(int iCHNO,final String server,TAlarmProbe tAlarmProbe)
	{
		SourceInterface source = new NewLiveSource();
		source.InitParam(server, MediaStreamType, this);
		return source.CameraGetAlarmProbeEx( iCHNO , tAlarmProbe);
	}
	
	
	/**
	 * Like CameraSetAlarmMotion, this reuses and re-initializes mSourceControl instead of a
	 * private source.
	 */
	public long CameraGetAlarmMotionEx(int iCHNO,String strDevNo,TAlarmMotionDetect tMotionDetect)
	{
		if(mSourceControl==null){
			mSourceControl=new NewLiveSource();
		}
		mSourceControl.InitParam(strDevNo, MediaStreamType, this);
		return mSourceControl.CameraGetAlarmMotionEx( iCHNO ,tMotionDetect);
	}
	
	/**
	 * Re-initializes mSourceControl by UID with stream type 1, deriving the vendor id from the
	 * UID.
	 */
	public long CameraSetAlarmMotion( String UID, String user, String password ,int CH , TAlarmMotionDetect tMotionDetect)
	{
		if(mSourceControl==null){
			mSourceControl=new NewLiveSource();
		}
		mSourceControl.InitParam(vendorID(UID), UID, user, password, CH, 1, MediaStreamType, this);
		
		return mSourceControl.CameraSetAlarmMotionEx(tMotionDetect);
	}
	
	/**
	 * These three UID-based calls each use their own source with stream type 1, so the player's
	 * source is not touched.
	 */
	public long CameraGetAlarmMotionEx( String uid, String user, String password ,int CH , TAlarmMotionDetect tMotionDetect){
		SourceInterface source = new NewLiveSource();
		source.InitParam(vendorID(uid), uid, user, password, CH, 1, MediaStreamType, this);
		return source.UMID_CameraGetAlarmMotionEx(CH, tMotionDetect);
	}
    public long CameraGetAlarmProbeEx( String uid, String user, String password ,int CH , TAlarmProbe pAlarmProbe){
		SourceInterface source = new NewLiveSource();
		source.InitParam(vendorID(uid), uid, user, password, CH, 1, MediaStreamType, this);
		return source.UMID_CameraGetAlarmProbeEx(CH, pAlarmProbe);
	}
    
    public long CameraSetAlarmProbeEx( String uid, String user, String password ,int CH , TAlarmProbe pAlarmProbe){
    	SourceInterface source = new NewLiveSource();
		source.InitParam(vendorID(uid), uid, user, password, CH, 1, MediaStreamType, this);
		return source.UMID_CameraSetAlarmProbeEx(CH, pAlarmProbe);
    }
    
    /**
     * A 16-character UID maps to HZXM. Otherwise, the first two characters equal to "xm" in any
     * letter case also give HZXM, and everything else gives UMSP. For example "XMab12" gives HZXM
     * and "ab12" gives UMSP. A UID shorter than 2 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    int vendorID(String UID){
    	int vendorID;
    	if (UID.length() == 16 ){
    		vendorID = Constants.NPC_D_MON_VENDOR_ID_HZXM;
    	}else if( UID.substring(0, 2).contains("xm") || UID.substring(0, 2).contains("XM") || UID.substring(0, 2).contains("Xm") || UID.substring(0, 2).contains("xM"))
    		vendorID = Constants.NPC_D_MON_VENDOR_ID_HZXM;
    	else
            vendorID = Constants.NPC_D_MON_VENDOR_ID_UMSP;
    	
    	return vendorID;
    }
	
	/**
	 * Returns null when no source exists.
	 */
	public TAlarmFrame CameraGetAlarmInfo(){
		  if(mSourceControl!=null)
			  return  mSourceControl.CameraGetAlarmInfo();
			  else
				  return null;
	}
	
	/**
	 * Returns -1 when no source exists. PlayAddress calls it when isStartAlarm is set.
	 */
	public int CameraStartGetAlarmInfo()
	{
		if(mSourceControl!=null)
		  return mSourceControl.CameraStartGetAlarmInfo();
		  else
			  return -1;
	}
	
	
	public int CameraStopGetAlarmInfo(){
		if(mSourceControl!=null)
		  return mSourceControl.CameraStopGetAlarmInfo();
		  else
			  return -1;
	}
	
	/**
	 * Each query call here returns -1 without a source, and each next-item getter returns null.
	 * getCustomData relies on that null to end its loops.
	 */
	public int QueryChannleList( final String server){
		if(mSourceControl!=null)
			  return mSourceControl.QueryChannleList(server);
			  else
				  return -1;
	}
	public TDevChannelInfo  GetNextChannel(){
		if(mSourceControl!=null)
			return mSourceControl.GetNextChannel();
		else
		  return null;
	}
	
	public int QueryRecordTypeList( final String server){
	  if(mSourceControl!=null)
		return mSourceControl.QueryRecordTypeList(server);
		else
		return -1;
    }
	
	public TDevRecordType  GetNextRecordType(){
		if(mSourceControl!=null)
		return mSourceControl.GetNextRecordType();
		else
		return null;
		
	}
	
	
	public int  CameraCallCustomFuncQueryDevAlarmType( final String server){
		  if(mSourceControl!=null)
			return mSourceControl.CameraCallCustomFuncQueryDevAlarmType(server);
			else
			return -1;
	    }
	
	public  TDevAlarmEvent Camera_GetNextAlarmType(){
		if(mSourceControl!=null)
		   return mSourceControl.Camera_GetNextAlarmType();
		   else
		   return null;
			
	}
	/**
	 * Receives the result of getCustomData; when it is null, the collected lists are discarded.
	 */
	CustomIntface customIntface;
	public void setCustomCallback(CustomIntface customIntface){
		this.customIntface= customIntface;
	}
	/**
	 * Runs three query-and-drain passes in a fixed order: channels, record types, alarm types.
	 * Each query is given the user argument, and each getter is called until it returns null. The
	 * method stops at the first query that does not return 0, and then no callback is made.
	 */
	private void getCustomData(String server, String user) {
		List<TDevChannelInfo> tDevChannelInfoList = new ArrayList<>();
		List<TDevRecordType> tDevRecordTypeList = new ArrayList<>();
		List<TDevAlarmEvent> tDevAlarmEventList = new ArrayList<>();
		
		int ret ;
		String debug = "getCustomData";
		 ret =  QueryChannleList( user);
		if( 0 != ret  ){
			Log.d(debug, "getCustomData:获取通道信息失败");
			return;
		}else{
			while (true) {
				TDevChannelInfo tDevChannelInfo = GetNextChannel();
				if (tDevChannelInfo != null) {
					// Stores copies of each item rather than the objects the getters return.
					tDevChannelInfoList.add(TDevChannelInfo.copy(tDevChannelInfo));
					Log.d(debug, "GetNextChannel:获取通道信息:" + tDevChannelInfo.sDevName);
				} else {
					break;
				}
			}
		}
	
		ret =  QueryRecordTypeList(user );
		if( 0 != ret  ){
			Log.d(debug, "getCustomData:获取录像类型失败");
			return;
		}else{
			while (true) {
				TDevRecordType tDevRecordType = GetNextRecordType();
				if (tDevRecordType != null) {
					tDevRecordTypeList.add(TDevRecordType.copy(tDevRecordType));
					Log.d(debug, "GetNextRecordType:获取录像类型" + tDevRecordType.name);
				} else {
					break;
				}
			}
		}
		
		ret =	CameraCallCustomFuncQueryDevAlarmType(user);
		if( 0 != ret  ){
			Log.d(debug, "getCustomData:获取报警类型失败");
			return;
		}else{
			while (true) {
				TDevAlarmEvent tDevAlarmEvent = Camera_GetNextAlarmType();
				if (tDevAlarmEvent != null) {
					tDevAlarmEventList.add(TDevAlarmEvent.copy(tDevAlarmEvent));
					Log.d(debug, "Camera_GetNextAlarmType:获取报警类型" + tDevAlarmEvent.alarmName);
				} else {
					break;
				}
			}
		}
		
		// The callback is keyed by the server argument, so a listener can tell which device the
		// data belongs to.
		TCustomData tCustomData = new TCustomData();
		tCustomData.tDevChannelInfo = tDevChannelInfoList;
		tCustomData.tDevAlarmEvent = tDevAlarmEventList;
		tCustomData.tDevRecordType = tDevRecordTypeList;
	   if(customIntface != null){
	    	customIntface.CallBack(server, tCustomData);
	    }
	
		
	}
	
	/**
	 * The Kl methods all forward to the source and return -1 when none exists.
	 */
	public int KlGetPowerState(){
		if(mSourceControl!=null)
			return mSourceControl.KlGetPowerState();
			else
			return -1;
	}
	
	public int KlPowerOn(){
		if(mSourceControl!=null)
			return mSourceControl.KlPowerOn();
		else
			return -1;
	}
	
	public int KlPowerOff(){
		if(mSourceControl!=null)
			return mSourceControl.KlPowerOff();
		else
			return -1;
	}
	
	public int KlLedOn(){
		if(mSourceControl!=null)
			return mSourceControl.KlLedOn();
		else
			return -1;
	}
	
	public int KlLedOff(){
		if(mSourceControl!=null)
			return mSourceControl.KlLedOff();
		else
			return -1;
	}
	
	public int KlGetBatteryState(){
		if(mSourceControl!=null)
			return mSourceControl.KlGetBatteryState();
		else
			return -1;
	}
	
	public int KlGetWorkState(){
		if(mSourceControl!=null)
			return mSourceControl.KlGetWorkState();
		else
			return -1;
	}
	
	public int KlSetMonitorMode(int mode){
		if(mSourceControl!=null)
			return mSourceControl.KlSetMonitorMode(mode);
		else
			return -1;
	}
	
	public int KlSetWorkState(int mode){
		if(mSourceControl!=null)
			return mSourceControl.KlSetWorkState(mode);
		else
			return -1;
	}
	
	public int KlSyncTime(TDateTime time){
		if(mSourceControl!=null)
			return mSourceControl.KlSyncTime(time);
		else
			return -1;
	}
	public int KlControlDirection(int direction){
		if(mSourceControl!=null)
			return mSourceControl.KlControlDirection(direction);
		else
			return -1;
	}
	
	/**
	 * Stores the duration and cycle flag and returns 1 whatever the input.
	 */
	public int SetVideorecordtime(int In_Videorecordtime,boolean cycle){
		Videorecordtime =In_Videorecordtime;
		bcycle =cycle;
		return 1;
	}
	
	/**
	 * Returns -1 when no source exists.
	 */
	public int CameraSetLock(int controltype,TLockControl tLockControl){
		
		if(mSourceControl!=null)
			return mSourceControl.CameraSetLock(controltype, tLockControl);
		else
			return -1;
	}
	
	/**
	 * Returns null when no source exists.
	 */
	public byte[] CallCustomFunc( int ControlType,byte[] inBuffer)
	{
		if(mSourceControl!=null)
			return mSourceControl.CallCustomFunc(ControlType, inBuffer);
		else
			return null;
	}

	public int CameraKeyboard(TKeyboardCmd tKeyboardCmd)
	{
		if(mSourceControl!=null)
			return mSourceControl.CameraKeyboard(tKeyboardCmd);
		else
			return -1;
	}
    
    /**
     * Starts a time range on the current source with play type 0 on the calling thread. It does
     * not touch the display, Isopening or the stop flags.
     */
    public boolean PlayTimeFile(final TDateTime tPlayBeginTime,final TDateTime tPlayEndTime)
    {
    	if(mSourceControl!=null)
    			return mSourceControl.PlayTimeFile( tPlayBeginTime, tPlayEndTime,0);
    			else 
    				return false;
    }

    /**
     * Path of an image that startPlay shows in the view while connecting, if the file exists.
     */
    private String snapPath = "";
    public void setPreSnap(String snapPath) {
    	this.snapPath = snapPath;
    	
    }
    public AudioDecodeListener getAudioDecodeListener() {
		return audioDecodeListener;
	}
	public void setAudioDecodeListener(AudioDecodeListener audioDecodeListener) {
		this.audioDecodeListener = audioDecodeListener;
	}
	public void setLoadProgeressListener(LoadProgeressListener loadProgeressListener) {
		this.loadProgeressListener = loadProgeressListener;
	}
	public  int  connectProgress=0;
	public long PCamera=0;
	/**
	 * Progress 30 starts the creeping timer, and any value of 60 or more cancels it. The listener
	 * is called with every value, from the worker thread or the timer thread.
	 */
	public void setProgress(int progress){
		if (progress == 30){
			startTimer();
		}
		if (progress >= 60) {
			if (timer!=null) {
				timer.cancel();
				timer=null;
			}
		}
		this.connectProgress = progress;
		if (loadProgeressListener!=null) {
			loadProgeressListener.loadProgress(this,progress);
		}
	}
	Timer timer;
	/**
	 * Any running timer is cancelled first. The new one ticks every 500 ms, starting after 500 ms,
	 * and adds 1 per tick. From 30 it reaches 60 after 30 ticks, about 15 s, and setProgress(60)
	 * then cancels it.
	 */
	void startTimer(){
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
			timer=new Timer();
			TimerTask task = new TimerTask() {
				
				@Override
				public void run() {
					// The timer task reads and writes connectProgress on the timer thread while
					// worker threads may also call setProgress.
					if(connectProgress < 60){
						connectProgress=connectProgress+1;
						setProgress(connectProgress);
						
					}else{
						if (timer!=null) {
							timer.cancel();
							timer=null;
						}
					}

				}
			};
			timer.schedule(task, 500, 500);
		}
	/**
	 * Static setter, so the listener applies to every PlayerCore.
	 */
	public static void setP2pPortDataCallback(OnP2PDataListener listener){
		onP2PDataListener = listener;
	}
	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}
	/**
	 * Returns 0 whatever the state. getStreamType is the method that reads the queried channel
	 * info.
	 */
	public int GetStreamType() {
		return 0;
	}

}
