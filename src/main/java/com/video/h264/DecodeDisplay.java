/*
 * Runs one playback session for a PlayerCore and shows its video in an ImageView. Play resets the
 * counters, builds a fresh DisplayHandler and starts audio and video decoding, either on the
 * default threads or through the core's listener. Yuv2RgbDisplay loops while the core's
 * ThreadisTrue flag is set, turns pYuvBuffer into the handler's RGB buffer and posts the frame
 * size to the handler. isRecord feeds frames to an MP4make writer that opens on a key frame, and
 * StopVideRecord or ChangeTootherMP4 write the file out. isSnap saves the handler's bitmap as a
 * JPEG, and Stop ends the loop, recording and talk.
 */
package com.video.h264;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.Player.Source.Mp4RecordInfo;
import com.Player.Source.TSourceFrame;
import com.mp4.maker.MP4make;
import com.video.VideoFrameInfor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 与解码器相关的代码
 */
public class DecodeDisplay {
    public static int H264Type = 2;            //H264 编码器
    static int index = 0;
    int decodeFailedTimes = 0; //解码失败的次数
    /**
     * Starts at 352x288 and is replaced with the frame size after each successful conversion in
     * Yuv2RgbDisplay; GetFrameWidth and GetFrameHeight return these fields.
     */
    public int VideoWidth = 352;              //视频图像宽度
    public int VideoHeight = 288;             //视频图像高度
    /**
     * Whole seconds counted by the timer while the core is not pausing; used only when the core's
     * ServerType is 100.
     */
    public int playTimeSev;  //服务器的mp4播放时间
    public ImageView mImageView;
    public PlayerCore playercore;
    public DisplayHandler displayHandler = null;
    public int DisplayFrameRate = 0; //显示帧率
    public int CurrentPlayTime = 0;  //当前播放时间
    public int CurrentTime = 0;      //当前总时间
    /**
     * Null means no recording file is open; isRecord creates it on a key frame and StopVideRecord
     * sets it back to null after WriteMP4.
     */
    public MP4make mp4make = null;   //生成MP4文件的组件
    private AudioTrack audioTrack = null;
    public long dataCount = 0L;
    public YuvDecode myYuvDecode = null;
    /**
     * Yuv2RgbDisplay converts this buffer only while bHaveDisplay is false, and sets bHaveDisplay
     * to true once a conversion succeeds.
     */
    public ByteBuffer pYuvBuffer = null; //YUV数据的空间
    public boolean bHaveDisplay = true;
    private Timer timer;

    //设置播放核心和显示控件
    public void SetParam(PlayerCore playercore, ImageView iv) {
        this.playercore = playercore;
        this.mImageView = iv;
    }

    //释放Bitmap对象的内存空间
    public void recycleBitmap() {
        // Does nothing when no ImageView is set, and skips a bitmap that is already recycled.
        if (mImageView != null) {
            if ((displayHandler != null) && (displayHandler.bm != null)) {
                if (!displayHandler.bm.isRecycled())
                    displayHandler.bm.recycle();
            }
        }
    }

    //设置当前为播放状态
    public void Play() {
        // Counters are cleared before any decode thread starts, so a new session's statistics
        // start from zero.
        decodeFailedTimes = 0;
        dataCount = 0;
        DisplayFrameRate = 0; //显示帧率
        // Yuv2RgbDisplay loops only while this flag is true, so it is raised before the decode
        // threads start.
        playercore.ThreadisTrue = true;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        // A new handler each session means the bitmap and RGB buffer of an earlier session are not
        // reused.
        displayHandler = new DisplayHandler(playercore, mImageView);
        // With no listener the default audio and video threads run; otherwise the listener starts
        // both decoders itself.
        if (playercore.getAudioDecodeListener() == null) {
            new DefualtAudioDecodeThread(playercore, this).start();  //音频解码线程
            new DefualtVideoDecodeThread(this).start();
        } else {
            playercore.getAudioDecodeListener().StartAudioDecode(playercore, this);  //音频解码
            playercore.getAudioDecodeListener().startVideoDecode(this);    //视频解码线程
        }
        startTimer();//时间线程
    }

    void startTimer() {
        // Only ServerType 100 keeps a timer; for any other type both timer methods return at once.
        if (playercore.ServerType != 100)
            return;
        playTimeSev = 0;
        // Any earlier timer is cancelled first so that two timers never add to playTimeSev at
        // once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first run happens with no delay, then one run every 1000 ms, so after 2.5 s unpaused
        // the runs at 0, 1000 and 2000 ms give playTimeSev = 3.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //定时任务
                if (!playercore.IsPausing)
                    playTimeSev += 1;
            }
        }, 0, 1000);//0s后执行task,经过1s再次执行
    }

    void stopTimer() {
        if (playercore.ServerType != 100)
            return;
        playTimeSev = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void isSnap() {
        // Runs only when a snapshot is requested and the view is visible; the request is cleared
        // after a saved file or an IO error, but a null bitmap returns with it still set, so the
        // next call tries again.
        if (playercore.GetIsSnapPicture() && mImageView.getVisibility() == View.VISIBLE) {
            Log.d("GetIsSnapPicture", "GetIsSnapPicture 截图中");
            try {
                if (displayHandler != null)
                    if (displayHandler.bm == null) {
                        return;
                    }
                File file = new File(playercore.ALBUM_PATH);
                if (!file.exists())
                    file.mkdirs();
                // A PictureName shorter than two characters gets an automatic name: ALBUM_PATH,
                // FilenamePrefix, a 17-digit yyyyMMddHHmmssSSS timestamp, then ".jpeg".
                if (playercore.PictureName.length() < 2) {
                    Date date = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String time = df.format(date);
                    String fname = playercore.ALBUM_PATH + playercore.FilenamePrefix + time + ".jpeg";

                    File savePicFile = new File(fname);
                    if (!savePicFile.exists()) {
                        savePicFile.createNewFile();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePicFile));
                    displayHandler.bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                    Intent intentBc = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intentBc.setData(Uri.fromFile(savePicFile));
                    if (playercore.mContext != null)
                        playercore.mContext.sendBroadcast(intentBc);
                    if (playercore.mContext != null) {
                        Uri uri = Uri.parse("file://" + fname);
                        Intent scanBroadcast = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        playercore.mContext.sendBroadcast(scanBroadcast);
                    }
                } else {
                    // A fixed name is reused, and FileOutputStream truncates the file, so each
                    // snapshot replaces the one before it.
                    String fname = playercore.ALBUM_PATH + playercore.PictureName;
                    File savePicFile = new File(fname);
                    if (!savePicFile.exists()) {
                        savePicFile.createNewFile();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savePicFile));
                    displayHandler.bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                    Intent intentBc = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intentBc.setData(Uri.fromFile(savePicFile));
                    if (playercore.mContext != null)
                        playercore.mContext.sendBroadcast(intentBc);
                    if (playercore.mContext != null) {
                        Uri uri = Uri.parse("file://" + fname);
                        Intent scanBroadcast = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        playercore.mContext.sendBroadcast(scanBroadcast);
                    }
                }
                playercore.SetSnapPicture(false);
            } catch (FileNotFoundException e) {
                playercore.SetSnapPicture(false);
                e.printStackTrace();
            } catch (IOException e) {
                playercore.SetSnapPicture(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized with StopVideRecord on this object, so a frame is never written while the file
     * is being closed.
     */
    public synchronized void isRecord(TSourceFrame frame) throws IOException {
        if (playercore.GetIsSnapVideo()) {
            if (mp4make == null) {
                // Frame kind is worked out only while no writer exists, because that is the only
                // case that needs a key frame.
                frame.Framekind = 0;
                if (frame.EncodeType == 2 || frame.EncodeType == 3) {        //这两种编码类型直接视为I帧
                    frame.Framekind = 1;
                } else {
                    // Scans at most the first 1024 bytes; the bound n - 4 keeps i + 4 inside the
                    // scanned range.
                    int n = 1024;
                    if (frame.iLen < 1024) {
                        n = frame.iLen;
                    }
                    for (int i = 0; i < n - 4; i++) {
                        // Looks for the bytes 00 00 01 at i+1..i+3 and reads the low five bits of
                        // the next byte: for 00 00 00 01 67 at i = 0, 0x67 & 0x1F = 7 marks a key
                        // frame, and so do 5 and 0.
                        if ((frame.iData[i + 1] == 0) && ((frame.iData[i + 2] == 0) && (frame.iData[i + 3] == 1))) {
                            if (((frame.iData[i + 4]) & 0x1F) == 5 || ((frame.iData[i + 4]) & 0x1F) == 7 || ((frame.iData[i + 4]) & 0x1F) == 0) { //关键帧
                                frame.Framekind = 1;
                                if (playercore.GetOpenLog())
                                    Log.d("假设不是I帧", "证明是I帧");
                                break;
                            }
                        }
                    }
                }
            }

            // Frames before the first key frame are dropped, so the file starts on a frame that
            // can be decoded alone.
            if ((mp4make == null) && (frame.Framekind == 1))    //是I帧才生成这个组件
            {
                mp4make = new MP4make();
                mp4make.initMP4Writer(playercore.mContext.getApplicationContext());  //Context传入
            }
            if (mp4make != null) {
                // The limit uses 5 frames per second when the core's FrameRate is below 1, but the
                // writer itself still gets the raw FrameRate.
                int minFrameRate = 5;
                if (playercore.FrameRate >= 1) {
                    minFrameRate = playercore.FrameRate;
                }
                playercore.isWriteMp4Data = true;
                // The record info and its start time are made on the first frame written, and
                // StopVideRecord clears them.
                if (playercore.mp4RecordInfo == null) {
                    playercore.mp4RecordInfo = new Mp4RecordInfo();
                    playercore.mp4RecordInfo.startTime = System.currentTimeMillis();
                }
                playercore.mp4RecordInfo.framesTotal++;
                playercore.mp4RecordInfo.iVideoFrameRate = frame.iVideoFrameRate;
                mp4make.writevideoframeEx(frame.iData, frame.iLen, playercore.FrameRate, frame.EncodeType, frame.iPTS);
                // Example: FrameRate 25 and Videorecordtime 60 give 1500, so the limit is passed
                // once getMP4FrameSize reports more than 1500; FrameRate 0 gives 5 * 60 = 300.
                int frameCounts = minFrameRate * playercore.Videorecordtime;    //最大的总帧数
                if (mp4make.getMP4FrameSize() > frameCounts) {
                    Log.w("mp4make.size", "mp4make size is:" + mp4make.getMP4FrameSize() + ",超过最大录制时间停止");
                    // With bcycle set, recording goes on into a new file; otherwise StopVideRecord
                    // clears the recording flag, so later frames take the else branch.
                    if (playercore.bcycle) {
                        ChangeTootherMP4();
                    } else {
                        StopVideRecord();
                    }
                }
            }
        } else {
            // The recording flag was cleared elsewhere while the writer still holds frames, so the
            // file is finished here.
            if (mp4make != null && mp4make.getMP4FrameSize() > 0) {
                Log.w("mp4make.size", "mp4make size is:" + mp4make.getMP4FrameSize() + ",检测到录像停止了主动停止");
                StopVideRecord();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //获得播放流量
    public long getDataCount() {
        return dataCount;
    }

    //设置播放流量
    public void setDataCount(long count) {
        dataCount = count;
    }

    //设置当前为停止状态
    public void Stop() {
        // Clearing the run flag first ends the Yuv2RgbDisplay loop before recording and talk are
        // shut down.
        playercore.ThreadisTrue = false;
        CurrentPlayTime = 0;
        playercore.isWriteMp4Data = false;
        StopVideRecord();
        // Blocks until the core reports PPTisover.
        StopRecordAudio();
        RealeaseGC();
        if (displayHandler != null && displayHandler.pRGBBuffer != null)
            synchronized (displayHandler.pRGBBuffer) {
                displayHandler.pRGBBuffer = null;
            }
        stopTimer();
    }

    void Yuv2RgbDisplay(int width, int height) {
         long startTime = 0;
        // Each pass sleeps 2 ms, and 5 ms more when there is nothing to convert, so an idle loop
        // wakes about every 7 ms.
        while (playercore.ThreadisTrue) {
            VideoFrameInfor videoInfo = null;
            try {
                Thread.sleep(2);
                // Converts only when both buffers exist and the last converted frame has already
                // been shown.
                if ((displayHandler.pRGBBuffer != null) && (pYuvBuffer != null) && !bHaveDisplay)
                {
                    if (myYuvDecode == null)
                        myYuvDecode = new YuvDecode();
                    if (myYuvDecode != null) {
                        // The decoder object is locked for the whole conversion, so only one
                        // caller at a time uses it.
                        synchronized (myYuvDecode) {
                            if (playercore.GetOpenLog()) {
                                startTime = System.currentTimeMillis();
                            }
                            videoInfo = myYuvDecode.DecodeOneFrame(pYuvBuffer, width, height, displayHandler.pRGBBuffer);
                            if (playercore.GetOpenLog())
                                Log.w("DisplayThread", " Yuv2Rgb cost time:" + (System.currentTimeMillis() - startTime));
                            // Only a non-null result marks the frame as shown; on a null result
                            // bHaveDisplay stays false and the same buffer is tried again on the
                            // next pass.
                            if (videoInfo != null) {
                                videoInfo.VideoWidth = width;
                                videoInfo.VideoHeight = height;
                                bHaveDisplay = true;
                            }
                        }
                    }
                    if (videoInfo != null) {
                        VideoWidth = videoInfo.VideoWidth;
                        VideoHeight = videoInfo.VideoHeight;
                        // arg1 carries the width and arg2 the height for the handler that draws
                        // the frame.
                        Message message = displayHandler.obtainMessage();
                        message.arg1 = VideoWidth;
                        message.arg2 = VideoHeight;
                        displayHandler.sendMessage(message);//通知显示
                    }
                } else Thread.sleep(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得当前已播放时间，mp4回放时返回计时器累计的毫秒数
     */
    public int GetCurrentPlayTime() {
        // The timer value counts only for ServerType 100 with a nonzero ControlMp4PlaySpeed:
        // playTimeSev 7 returns 7000; in every other case CurrentPlayTime is returned.
        if (playercore.ControlMp4PlaySpeed != 0) {
            if (playercore.ServerType == 100)//如果是mp4回放
                return playTimeSev * 1000;
            else
                return CurrentPlayTime;
        }
        return CurrentPlayTime;
    }

    //设置当前已播放时间
    public void SetCurrentPlayTime(int time) {
        CurrentPlayTime = time;
    }

    public int getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(int time) {
        CurrentTime = time;
    }

    //得到播放的帧率
    public int GetPlayFrameRate() {
        return DisplayFrameRate;
    }

    //得到视频图像高度
    public int GetFrameHeight() {
        return VideoHeight;
    }

    //得到视频图像宽度
    public int GetFrameWidth() {
        return VideoWidth;
    }

    //录制MP4继续下一个录像
    public void ChangeTootherMP4() {
        // Returns at once when there is no writer or it holds no frames; any exception is caught
        // and printed.
        try {
            if (mp4make == null) {
                return;
            }
            Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());
            if (mp4make.getMP4FrameSize() <= 0) {
                return;
            }
            File file = new File(playercore.VIDEO_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String time = df.format(date);
            // The new file is named from VIDEO_PATH, FilenamePrefix and a yyyyMMddHHmmssSSS
            // timestamp.
            String fname = playercore.VIDEO_PATH + playercore.FilenamePrefix + time + ".mp4";
            if (mp4make != null) {
                if (mp4make.getMP4FrameSize() <= 0)
                    return;
                if (playercore.mp4RecordInfo != null)
                    mp4make.setVideoframerate(playercore.mp4RecordInfo.iVideoFrameRate);
                // mp4make and mp4RecordInfo are kept here, so framesTotal keeps counting across
                // the files.
                mp4make.ChangeTootherMP4(playercore.mContext.getApplicationContext(), fname);
            }
            Intent intentBc = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(Uri.fromFile(new File(fname)));
            if (playercore.mContext != null)
                playercore.mContext.sendBroadcast(intentBc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //停止录像并写出MP4文件
    public synchronized void StopVideRecord() {
        try {
            // The recording flag is cleared before the early returns, so recording stops even when
            // there is nothing to write.
            playercore.SetSnapVideo(false);//录像停止后才置false
            if (mp4make == null){
                return;
            }
            Log.d("SaveVideRecord ", "" + mp4make.getMP4FrameSize());
            if (mp4make.getMP4FrameSize() <= 0){
                return;
            }

            if (playercore.mp4RecordInfo != null) {
                playercore.mp4RecordInfo.endTime = System.currentTimeMillis();
            }

            Log.d("StopVideRecord",  "VideRecord Frames:" + playercore.mp4RecordInfo.framesTotal
                    + ",VideRecord time:" + (playercore.mp4RecordInfo.endTime - playercore.mp4RecordInfo.startTime)
                    + ",video framerate:" + playercore.mp4RecordInfo.iVideoFrameRate);
            File file = new File(playercore.VIDEO_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            String fname = "";
            // A set TempVideoName gives the file name; otherwise it is a timestamp plus "_fps" and
            // the frame rate from the record info.
            if (!TextUtils.isEmpty(playercore.TempVideoName)) {
                fname = playercore.VIDEO_PATH + playercore.TempVideoName + ".mp4";
            } else {
                Date date = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String time = df.format(date);
                fname = playercore.VIDEO_PATH + playercore.FilenamePrefix + time + "_fps" + playercore.mp4RecordInfo.frameRate() + ".mp4";
            }
            if (mp4make != null) {
                if (mp4make.getMP4FrameSize() <= 0)
                    return;
                if (playercore.mp4RecordInfo != null)
                    mp4make.setVideoframerate(playercore.mp4RecordInfo.iVideoFrameRate);
                mp4make.WriteMP4(fname);
                // With the writer gone, the next isRecord call waits for a new key frame before
                // opening another file.
                mp4make = null;
            }
            playercore.mp4RecordInfo = null;
            Intent intentBc = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(Uri.fromFile(new File(fname)));
            if (playercore.mContext != null)
                playercore.mContext.sendBroadcast(intentBc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for garbage collection on a new thread so the caller does not wait for it.
     */
    public void RealeaseGC(){
        //在子线程中执行GC
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    Log.e("ThreadRealeaseGC","ThreadRealeaseGC run");
                    System.gc();
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs the core's Stop on a new thread, so the caller returns at once.
     */
    public void StopPlayerCore() {
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    Log.e("ThreadStopPlayerCore","ThreadStopPlayerCore run");
                    playercore.Stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    //开始录音
    public void StartRecordAudio() {
        // The flag is set before the talk thread or listener starts.
        playercore.IsPPTaudio = true;// 录音线程运行
        if (playercore.getAudioDecodeListener() == null)
            new DefualtRecoredThread(playercore).start();   //默认实现的录音线程
        else {
            playercore.getAudioDecodeListener().StartTalk(playercore);//外部传入的监听对象
        }
    }


    public void StopRecordAudio() {
        try {
            playercore.IsPPTaudio = false;
            // Checks every 20 ms and returns only when the core's PPTisover is true.
            while (!playercore.PPTisover) {
                Thread.sleep(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int testMpeg4decode() throws Exception {
        //mpeg4解码测试
        int iRetWidth = 0;
        File file = new File("/data/test.mp4");
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteBuffer m_InData = ByteBuffer.allocate(10240);
            m_InData.position(0);
            int m_bRead = fileInputStream.read(m_InData.array(), m_InData.position(), 10240);
            if (m_bRead > 0) {
                m_InData.position(0);
                long startTime = System.currentTimeMillis();
                Log.d("Decode", "Mpeg4Decode cost time is" + (System.currentTimeMillis() - startTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRetWidth;
    }

    public int testG711adecode() throws Exception {
        //g711a解码测试
        int iRetWidth = 0;
        File file = new File("/data/g711a.data");
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            ByteBuffer m_InData = ByteBuffer.allocate(324);
            m_InData.position(0);
            int m_bRead = fileInputStream.read(m_InData.array(), m_InData.position(), 324);
            while (m_bRead > 0) {
                m_InData.position(0);
                m_bRead = fileInputStream.read(m_InData.array(), m_InData.position(), 324);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRetWidth;
    }
}
