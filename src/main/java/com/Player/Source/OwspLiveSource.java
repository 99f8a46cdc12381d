/*
 * Supplies live video and audio frames to the player from an OwspLiveParser connection.
 * InitParam(String, PlayerCore) stores the address, and Play() tears down any earlier session,
 * allocates one reusable video buffer and one reusable audio buffer, creates the parser, prepares
 * it with that address and starts it. GetNextVideoFrame and GetNextAudioFrame have the parser fill
 * the matching buffer and return a frame carrying its own copy of the bytes. Stop() releases the
 * parser and both buffers, so the frame getters return null until Play runs again. Most other
 * interface methods return a fixed value without touching the parser.
 */
package com.Player.Source;

import android.util.Log;

import com.Player.Core.PlayGlCore;
import com.Player.Core.PlayerCore;
import com.stream.OwspLiveParser;

import java.nio.ByteBuffer;

public class OwspLiveSource implements SourceInterface {
    /**
     * Set to 0 by Stop and again each time a non-empty video or audio frame is returned.
     */
    public int checkconnection = 0;
    public Thread dataRecivethread = null;
    public int CurChanelIndex = 0;
    public int MediaStreamType = 1;
    public int ChanelToalNum = 0;// 通道数量
    //-11 为终止状态
    private int CurStatu = 4;
    /**
     * Stored by the PlayerCore overloads of InitParam that take an address or a device id.
     */
    public PlayerCore playercore;

    /**
     * Created by Play and set back to null by Stop; while it exists, GetSourceState, the PTZ calls
     * and the frame-left queries are answered by it.
     */
    private OwspLiveParser owspliveparser = null;
    /**
     * Scratch buffer of 1024 * 150 = 153600 bytes that the parser writes each video frame into;
     * null outside a session, which is what makes GetNextVideoFrame return null.
     */
    public ByteBuffer pInBuffer264 = null;
    /**
     * Audio counterpart of pInBuffer264, sized 1024 * 20 = 20480 bytes, with the same
     * null-outside-a-session rule.
     */
    public ByteBuffer pInBufferAudio = null;

    //服务器IP地址
    public String Address = null;
    /**
     * Stored by InitParam(String, int, PlayerCore); Play connects with Address, not with this
     * value.
     */
    public String DeviceNo = null;
    public int Port = 0;
    public String Username = null;
    public String Password = null;

    // 解析 "主机[:端口][/资源]" 形式的地址
    protected static class URLParser {
        /**
         * Host part, port and resource path found by the constructor.
         */
        String addr, res;
        int port;
        boolean lock = false;

        /**
         * The string is split at its first ':' and its first '/'. For example, "host:554/live"
         * gives addr "host", port 554 and res "/live", while "host" gives port 80 and res "/". A
         * port text that is not a number makes Integer.parseInt throw NumberFormatException.
         */
        public URLParser(String url) {
            int colonIndex, slashIndex;
            colonIndex = url.indexOf(':');
            slashIndex = url.indexOf('/');
            if (colonIndex == -1) {
                this.port = 80;
                if (slashIndex == -1) {
                    this.res = "/";
                    this.addr = url;
                } else {
                    this.res = url.substring(slashIndex);
                    this.addr = url.substring(0, slashIndex);
                }
            } else {
                this.addr = url.substring(0, colonIndex);
                if (slashIndex == -1) {
                    this.port = Integer.parseInt(url.substring(colonIndex + 1));
                    this.res = "/";
                } else {
                    this.port = Integer.parseInt(url.substring(colonIndex + 1, slashIndex));
                    this.res = url.substring(slashIndex);
                }
            }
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

    public OwspLiveSource() {

    }


    /**
     * Synchronized with Stop and the frame getters, so a new session is never set up while a frame
     * is being copied or a teardown is running. The call returns true only when both PrepareEx and
     * the parser's Play return a positive value. Any exception, including a null Address, is
     * printed and turns into false.
     */
    @Override
    public synchronized boolean Play() {
        try {
            // Releases any parser and buffers left from an earlier session before new ones are
            // made.
            Stop();
            pInBuffer264 = ByteBuffer.allocate(1024 * 150);
            pInBufferAudio = ByteBuffer.allocate(1024 * 20);
            owspliveparser = new OwspLiveParser(0);
            if (owspliveparser == null) {
                SetSourceState(3);
                return false;
            } else {

                // Addresses shorter than 5 characters are refused before the parser is contacted,
                // and state 3 is recorded for GetSourceState to report.
                if (Address.length() < 5) {
                    owspliveparser = null;
                    SetSourceState(3);
                    return false;
                }
                Log.d("Address11111111", "Address is:" + Address);
                int ret = owspliveparser.PrepareEx(Address, 0);
                Log.d("Address222222222", "Address is:" + Address + " ret:" + ret);
                // A non-positive PrepareEx result ends the attempt before the parser's Play is
                // called.
                if (ret <= 0) {
                    return false;
                }

                Log.d("TCP", "connecting......");
                Thread.sleep(200);
                // Only a positive result from the parser counts as connected.
                ret = owspliveparser.Play();
                if (ret > 0) {
                    Log.d("TCP", "connected!!!!");
                    return true;
                } else {
                    Log.d("TCP", "connected fail!!!!");
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The time-file, file, P2P and demo play entry points return a fixed true or false, and none
     * of them creates a parser or buffers.
     */
    @Override
    public boolean PlayTimeFile(TRecFileInfo FileInfo, TDateTime StartTime, TDateTime EndTime) {
        return true;
    }

    @Override
    public synchronized boolean Play(TVideoFile VideoFile) {

        return true;
    }

    @Override
    public boolean PlayAddress() {
        return false;
    }

    @Override
    public boolean PlayAddress(TVideoFile VideoFile) {
        return false;
    }

    @Override
    public boolean PlayP2P(TVideoFile VideoFile) {
        return false;
    }

    @Override
    public boolean PlayNextFile(TVideoFile VideoFile) {
        return false;
    }

    @Override
    public boolean PlayDemo() {

        return true;
    }

    @Override
    public boolean PlayTimeFile(TDateTime StartTime, TDateTime EndTime, int channel) {
        return false;
    }

    @Override
    public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime EndTime, int channel) {
        return false;
    }

    @Override
    public void Resume() {

    }

    @Override
    public void Pause() {
    }


    @Override
    public int GetFileAllTime() {
        return 0;
    }

    @Override
    public boolean SeekFilePos(int pos, int timestamp) {
        return false;
    }

    @Override
    public int GetPlayTimeFile_CurPlayPos() {
        return 0;
    }

    @Override
    public TDevNodeInfor CameraQueryChInfo() {

        return null;
    }

    @Override
    public int CtrlMediaStream(int type, int value) {
        return 0;
    }

    @Override
    public boolean PlayP2PDemo() {
        return false;
    }

    @Override
    public boolean PlayP2P() {
        return false;
    }

    @Override
    public boolean PlayTimeFile(TDateTime StartTime, TDateTime EndTime,
                                int channel, int playchno, int playdatatype, byte[] pData) {
        return false;
    }

    @Override
    public boolean PlayTimeFileByAddress(TDateTime StartTime, TDateTime EndTime,
                                         int channel, int playchno, int playdatatype, byte[] pData) {
        return false;
    }


    /**
     * Forwards the command and speed to SetPtzCmdEx with 0 as the third argument, and does nothing
     * when no session is open; exceptions are printed, not rethrown.
     */
    @Override
    public void SetPtz(int Command, int speed) {
        try {
            if (owspliveparser != null) {
                owspliveparser.SetPtzCmdEx(Command, speed, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes exactly the same path as SetPtz.
     */
    @Override
    public void SetPtzEx(int Command, int speed) {
        try {
            if (owspliveparser != null) {
                owspliveparser.SetPtzCmdEx(Command, speed, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored channel count, which starts at 0.
     */
    @Override
    public int GetChanelnum() {
        return ChanelToalNum;
    }

    /**
     * The parser is stopped before Cleanup and only then dropped, so its resources are released on
     * a stopped connection. Setting the buffers to null makes both frame getters return null at
     * once. State 2 is recorded so that GetSourceState has a value to report once the parser is
     * gone.
     */
    @Override
    public synchronized void Stop() {
        try {
            checkconnection = 0;
            if (owspliveparser != null) {
                owspliveparser.Stop();
                owspliveparser.Cleanup();
                owspliveparser = null;
            }
            SetSourceState(2);

            pInBuffer264 = null;
            pInBufferAudio = null;
            checkconnection = 0;
            Log.d("TCP", "disconnect");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Only records the index; the running parser is not told about it.
     */
    public void SetCurChanel(int chan) {
        this.CurChanelIndex = chan;//当前通道
    }

    /**
     * -11 takes precedence over everything else. Otherwise a live parser reports its own status,
     * and without one the stored value is returned: 4 before any Play, 3 after an address refused
     * by Play, 2 after Stop.
     */
    @Override
    public int GetSourceState() {
        if (CurStatu == -11) {
            return CurStatu;
        }
        if (owspliveparser != null) {
            return owspliveparser.GetStatus();
        }
        return CurStatu;
    }


    /**
     * Storing -11 here makes GetSourceState return -11 even while a parser is running.
     */
    @Override
    public void SetSourceState(int statu) {
        this.CurStatu = statu;
    }

    @Override
    public byte[] CallCustomFunc(int param, byte[] bytes) {
        return null;
    }

    /**
     * The buffer is rewound so that the parser writes the frame from byte 0. An iLen of 0 means no
     * frame is ready, and null is returned. Otherwise the first iLen bytes are copied into a new
     * array on the frame: for iLen 4000, bytes 0 to 3999. The copy is needed because the next call
     * overwrites the same buffer.
     */
    @Override
    public synchronized TSourceFrame GetNextVideoFrame() {
        TSourceFrame VideoFrame = null;
        if (pInBuffer264 == null) {
            return VideoFrame;
        }
        pInBuffer264.position(0);
        VideoFrame = owspliveparser.GetNextVideoFrame(pInBuffer264);
        if (VideoFrame.iLen == 0) {
            return null;
        }
        checkconnection = 0;
        if (pInBuffer264 != null) {
            // Rewound again so that the copy starts at byte 0 wherever the parser left the
            // position.
            pInBuffer264.position(0);
            if (pInBuffer264 != null) {
                VideoFrame.iData = new byte[VideoFrame.iLen];
                pInBuffer264.get(VideoFrame.iData, 0, VideoFrame.iLen);
                return VideoFrame;
            }
        }

        return null;
    }

    /**
     * Reports 0 when no parser exists, rather than failing.
     */
    @Override
    public int GetVideoFrameLeft() {
        int BufferLeft = 0;
        if (owspliveparser != null) {
            BufferLeft = owspliveparser.GetVideoFrameLeft();
        }

        return BufferLeft;
    }

    /**
     * Same steps as GetNextVideoFrame, using the audio buffer and the parser's audio queue.
     */
    @Override
    public synchronized TSourceFrame GetNextAudioFrame() {
        TSourceFrame AudioFrame = null;
        if (pInBufferAudio == null) {
            return AudioFrame;
        }
        pInBufferAudio.position(0);
        AudioFrame = owspliveparser.GetNextAudioFrame(pInBufferAudio);
        if (AudioFrame.iLen == 0) {
            return null;
        }
        checkconnection = 0;
        if (pInBufferAudio != null) {
            pInBufferAudio.position(0);
            if (pInBufferAudio != null) {
                AudioFrame.iData = new byte[AudioFrame.iLen];
                pInBufferAudio.get(AudioFrame.iData, 0, AudioFrame.iLen);
                return AudioFrame;
            }
        }

        return null;
    }

    /**
     * Reports 0 when no parser exists.
     */
    @Override
    public int GetAudioFrameLeft() {
        int BufferLeft = 0;
        if (owspliveparser != null) {
            BufferLeft = owspliveparser.GetAudioFrameLeft();
        }

        return BufferLeft;
    }

    /**
     * Of the InitParam overloads, only InitParam(String, PlayerCore) and InitParam(String, int,
     * PlayerCore) store anything. The rest return a fixed true or false.
     */
    @Override
    public boolean InitParam(int vendor, String uid, String username, String password, int channel, int streamNo, int intstreamType, PlayGlCore core) {
        return false;
    }

    @Override
    public boolean InitParam(String deviceId, int intstreamType, PlayGlCore core) {
        return false;
    }

    @Override
    public boolean InitParam(int vendor, String ipaddress, int port, String username, String password, int channel, int streamNo, int intstreamType, PlayGlCore core) {
        return false;
    }

    @Override
    public boolean InitParam(int vendor, String uid, String username, String password, int channel, int streamNo, int intstreamType, PlayerCore playercore) {
        return false;
    }

    @Override
    public boolean InitParam(String sDemoStreamSrvIpaddr, int iDemoStreamSrvPort, String sDemoCameraId, int iDemoVendorId, int iDemoConnMode, String sDemoConnParam) {
        return true;
    }

    @Override
    public boolean InitParam(int vendor, String ipaddress, int port, String username, String password, int channel, int streamNo, int intstreamType, PlayerCore playercore) {
        return true;
    }

    @Override
    public boolean InitParam(String address, PlayGlCore core) {
        return false;
    }

    /**
     * The address kept here is what Play later passes to PrepareEx, so this must run before Play.
     */
    @Override
    public boolean InitParam(String address, PlayerCore playercore) {
        this.Address = address;
        this.playercore = playercore;
        return true;
    }


    @Override
    public int SetPtzEx(int Command, int speed, int nCallBack, int nUserParam) {
        return 0;
    }

    @Override
    public void RequForceIFrame() {

    }

    /**
     * Stores the device id and core only; no connection is attempted.
     */
    @Override
    public boolean InitParam(String deviceId, int intstreamType, PlayerCore playercore) {
        this.DeviceNo = deviceId;
        this.playercore = playercore;

        return true;
    }

    @Override
    public int GetCameraPlayState() {
        return 0;
    }

    @Override
    public int CameraSwitchChannel(int ChanelIndex, int MediaStream) {
        return 0;
    }

    @Override
    public int QueryChannleList(String pucID) {
        return 0;
    }

    @Override
    public int QueryRecordTypeList(String pucID) {
        return 0;
    }

    @Override
    public TMp4FileInfo GetMp4FileInfo(String fileName) {
        return null;

    }


    /**
     * The record download calls return 0, or null for a frame, without using the parser.
     */
    @Override
    public int Down_CameraRecFileStartDown(String fileName,
                                           TDateTime StartTime, TDateTime EndTime) {
        return 0;
    }

    @Override
    public int Down_CameraRecFileStopDown(int TaskID) {
        return 0;
    }

    @Override
    public int Down_CameraRecFileQueryState(int TaskID) {
        return 0;
    }

    @Override
    public int Down_CameraRecFileGetPercent(int TaskID) {
        return 0;
    }

    @Override
    public byte[] Down_CameraRecFileGetFrame(int TaskID, int iTimeOut, TMediaFrameInfo FrameInfo) {
        return null;
    }

    @Override
    public int ControlMp4PlaySpeed(int rate) {
        return 0;
    }


    @Override
    public TDevRecordType GetNextRecordType() {
        return null;
    }

    @Override
    public TDevChannelInfo GetNextChannel() {
        return null;
    }

    @Override
    public int CameraGetDevChNum() {
        return 0;
    }

    @Override
    public TDevAlarmEvent Camera_GetNextAlarmType() {
        return null;
    }

    @Override
    public int CameraCallCustomFuncQueryDevAlarmType(String pcID) {
        return 0;
    }

    /**
     * The alarm, codec and camera parameter calls return 0 or null without using the parser.
     */
    @Override
    public int CameraGetAlarmProbe(TAlarmProbe pAlarmProbe) {
        return 0;
    }

    @Override
    public int CameraSetAlarmProbe(TAlarmProbe pAlarmProbe) {
        return 0;
    }

    @Override
    public int CameraSetAlarmMotionEx(TAlarmMotionDetect pAlarmMotion) {
        return 0;
    }

    @Override
    public int CameraGetAlarmProbeEx(int channel, TAlarmProbe pAlarmProbe) {
        return 0;
    }

    @Override
    public TDevCodec CameraGetDevCodec() {
        return null;
    }

    @Override
    public int CameraSetDevCodec(TDevCodec pCodec) {
        return 0;
    }

    @Override
    public int CameraGetCameraParamEx(int channel, TCameraParam pCameraParam) {
        return 0;
    }

    @Override
    public int CameraSetCameraParam(TCameraParam pCameraParam) {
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
    public TAlarmFrame CameraGetAlarmInfo() {
        return null;
    }

    @Override
    public int CameraKeyboard(TKeyboardCmd pKeyboardCmd) {
        return 0;
    }

    @Override
    public int CameraSrc_ComOpen(int nVtduID, int nVideoID, int nBaudRate, int nDataBit, int nStopBit, int bCheckBit) {
        return 0;
    }

    @Override
    public int CameraSrc_ComClose(int nVtduID, int nVideoID) {
        return 0;
    }

    @Override
    public int CameraSrc_ComSendData(int nVideoID, int nVtduID, byte[] pData, int nDataLen) {
        return 0;
    }

    @Override
    public int CameraGetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {
        return 0;
    }

    @Override
    public int CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect pAlarmMotion) {
        return 0;
    }

    @Override
    public int CameraGetCameraParam(TCameraParam pCameraParam) {
        return 0;
    }

    @Override
    public int Camera_PlayControl(int ctrl, int val) {
        return 0;
    }

    @Override
    public int CameraSetAlarmMotion(TAlarmMotionDetect pAlarmMotion) {
        return 0;
    }

    @Override
    public int CameraSetLock(int nLockType, TLockControl LockControl) {
        return 0;
    }

    @Override
    public int setP2pPortDataCallback() {
        return 0;
    }

    @Override
    public int setPlayBackSpeed(int nCommand, int data) {
        return 0;
    }

    @Override
    public int UMID_CameraSetAlarmProbeEx(int channel, TAlarmProbe pAlarmProbe) {
        return 0;
    }

    @Override
    public int UMID_CameraGetAlarmProbeEx(int channel, TAlarmProbe pAlarmProbe) {
        return 0;
    }

    @Override
    public int UMID_CameraGetAlarmMotionEx(int channel, TAlarmMotionDetect pAlarmMotion) {
        return 0;
    }

    /**
     * Returns 1 where the neighbouring control calls return 0.
     */
    @Override
    public int SendOpenLockCmd(String password) {
        return 1;
    }

    @Override
    public int SendPPTAudio(ByteBuffer buff, int len, int len2) {
        return 0;
    }

    @Override
    public int KlGetWorkState() {
        return 0;
    }

    @Override
    public int KlSetWorkState(int iState) {
        return 0;
    }

    @Override
    public int KlSyncTime(TDateTime dtValue) {
        return 0;
    }

    @Override
    public int KlControlDirection(int iDir) {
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
    public int KlSetMonitorMode(int iMode) {
        return 0;
    }

    @Override
    public int StartPPtTalk(int iAudioType) {
        return 0;
    }

    @Override
    public int StopPPtTalk() {
        return 0;
    }

    /**
     * Returns null; no connection type is reported.
     */
    @Override
    public String GetConnectedType() {
        return null;
    }

}
