/*
 * Searches a device's recorded files through one NewAllStreamParser session kept in
 * Newstreamparser, with the open result list kept as the handle hQueryList. Each search overload
 * first tears down any earlier session. It then builds a new parser and applies a stored playback
 * timeout. Next it creates the camera from a device number, a cloud id or an address, connects,
 * and opens a file list positioned at its first entry. GetNextRecFile or Camera_GetNextFile then
 * walks that list one file per call. Release frees the list and ends the session, and
 * RTSSetPlayTimeout only stores a value for the next search.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TVideoFile;
import com.stream.NewAllStreamParser;

public class    PlayerSearchCore {

    public static final int CCHSERVER = 0;
    public static final int NPC_D_MON_ALARM_EVENT_ALL = 0;
    public static final int NPC_D_MON_ALARM_EVENT_DOORBELL = 7;
    public static final int NPC_D_MON_ALARM_EVENT_FAULT = 1;
    public static final int NPC_D_MON_ALARM_EVENT_HDD_ERROR = 8;
    public static final int NPC_D_MON_ALARM_EVENT_HDD_FULL = 9;
    public static final int NPC_D_MON_ALARM_EVENT_MOTION = 2;
    public static final int NPC_D_MON_ALARM_EVENT_PIR = 6;
    public static final int NPC_D_MON_ALARM_EVENT_PROBE = 5;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_IN = 12;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_INTRUSION = 11;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_AREA_OUT = 13;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_CROSS_LINE = 10;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_FORGET = 14;
    public static final int NPC_D_MON_ALARM_EVENT_SMART_IPC_OBJECT_PICKUP = 15;
    public static final int NPC_D_MON_ALARM_EVENT_VIDEO_BLIND = 3;
    public static final int NPC_D_MON_ALARM_EVENT_VIDEO_LOSS = 4;
    public static final int NPC_D_MON_FILE_CREATE_MODE_ALARM = 1;
    public static final int NPC_D_MON_FILE_CREATE_MODE_ALL = 0;
    public static final int NPC_D_MON_FILE_CREATE_MODE_MANUAL = 2;
    public static final int NPC_D_MON_FILE_CREATE_MODE_TIMER = 3;
    public static final int NPC_D_MON_FILE_TYPE_ALL = 0;
    public static final int NPC_D_MON_FILE_TYPE_PICTRUE = 2;
    public static final int NPC_D_MON_FILE_TYPE_RECORD = 1;
    /**
     * Record types sit in the low byte and picture types in the second byte, each as a single bit.
     * For example ALL is 255 (0xFF), which covers GENERAL, ALARM, MALUAL and PROBE (1+2+4+8), and
     * PIC_ALL is 65280 (0xFF00), which covers 256+512+1024+2048.
     */
    public static final int NPC_D_MON_REC_FILE_TYPE_ALARM = 2;
    public static final int NPC_D_MON_REC_FILE_TYPE_ALL = 255;
    public static final int NPC_D_MON_REC_FILE_TYPE_GENERAL = 1;
    public static final int NPC_D_MON_REC_FILE_TYPE_MALUAL = 4;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_ALARM = 512;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_ALL = 65280;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_GENERAL = 256;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_MALUAL = 1024;
    public static final int NPC_D_MON_REC_FILE_TYPE_PIC_PROBE = 2048;
    public static final int NPC_D_MON_REC_FILE_TYPE_PROBE = 8;
    public static final int OWSPSERVER = 1;
    int MediaStreamType = 1;

    /**
     * Defaults to 0, the CCHSERVER value, and only the two-argument constructor changes it.
     */
    public int ServerType = 0;
    public String PlayerUrl = "";
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Handle of the list opened by the last search, where 0 means no list. It is zeroed before a
     * new parser replaces the old one.
     */
    long hQueryList = 0;
    public String DeviceNo;
    public Context mContext;
    /**
     * -1 means no timeout was requested. Each search passes the value to its new parser only when
     * it is 0 or more.
     */
    private int playTimeOut = -1;

    public PlayerSearchCore(Context context){
        this.mContext = context;
    }
    /**
     * Only ServerType is set here, so mContext stays null for objects built this way.
     */
    public PlayerSearchCore(Context context, int servertype){
        this.ServerType = servertype;
    }
    public void InitParam(String deviceno, ImageView anImage){
        // Search overloads that take a device number overwrite this value with their own argument.
        DeviceNo = deviceno;
    }

    /**
     * Needs a prior search that returned 1. Before any search the parser is null and this returns
     * null. After the last file the parser's own null result is returned, which marks the end of
     * the list.
     */
    public TVideoFile GetNextRecFile(){
        if(Newstreamparser == null) {
            return null;
        }

        TVideoFile pFile = Newstreamparser.Camera_GetNextRecFile(hQueryList);
        if(pFile != null) {
            LogOut.d("GetNextRecFile","GetNextRecFile:" + pFile.toString());
        } else {
            LogOut.d("GetNextRecFile","GetNextRecFile:\u7f01\u64b4\u6f6b");
        }
        return pFile;
    }

    /**
     * Same walk as GetNextRecFile but through Camera_GetNextFile on the same list handle. It logs
     * under the same tag.
     */
    public TVideoFile Camera_GetNextFile(){
        if(Newstreamparser == null) {
            return null;
        }

        TVideoFile pFile = Newstreamparser.Camera_GetNextFile(hQueryList);
        if(pFile != null) {
            LogOut.d("GetNextRecFile","GetNextRecFile:" + pFile.toString());
        } else {
            LogOut.d("GetNextRecFile","GetNextRecFile:\u7f01\u64b4\u6f6b");
        }
        return pFile;
    }

    public void Release(){
        if(Newstreamparser == null) {
            return;
        }

        // The list is released before the session is stopped, disconnected and destroyed with the
        // shared PlayerClient.ClientID.
        if(hQueryList != 0) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
        }
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera(PlayerClient.ClientID);
    }

    //默认录像文件查询
    public long  SearchRecFile(String Deviceno, Date_Time starttime,Date_Time endtime){

        // Default query: the type argument given to Camera_SearchRecFile is fixed at -1. The
        // method returns 1 on success, -1 when creation or listing fails, or the raw
        // Camera_Connect result when that result isn't 1.
        DeviceNo = Deviceno;
        // The old list is released and the old session stopped, disconnected and destroyed before
        // the field is overwritten by a new parser.
        if(Newstreamparser != null) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
            hQueryList = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        Newstreamparser = new NewAllStreamParser();
        // The timeout is applied before Create_Camera, so it governs this new session. The session
        // it replaced is not affected.
        if (playTimeOut >= 0){
            Newstreamparser.RTSSetPlayTimeout(playTimeOut);
        }
        // A nonzero result means the camera was created. On 0 the fresh parser stays in the field
        // without a connection and -1 is returned.
        if(Newstreamparser.Create_Camera(DeviceNo) != 0){
            Log.e("CreateCamera","CreateCamera success....");
        }else {
            Log.e("CreateCamera","CreateCamera fail....");
            return -1;
        }
        long nRet = Newstreamparser.Camera_Connect();
        // Only exactly 1 counts as connected. Any other value, such as 0, goes back to the caller
        // unchanged, so callers can see codes other than 1 and -1.
        if(nRet == 1){
            Log.e("Camera_Connect","Camera_Connect success....");
        }
        else{

            return nRet;
        }
        hQueryList = Newstreamparser.Camera_SearchRecFile(starttime, endtime, -1);
        if (hQueryList != 0){
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile success....");
            // Positions the list cursor so that the first GetNextRecFile call returns the first
            // matching file.
            Newstreamparser.Camera_SearchMoveFirst(hQueryList);
            return 1;
        }else{
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile failed...."+hQueryList);
            return -1;
        }
    }

    //可定义录像类型文件查询
    public int  SearchRecFileEx(String Deviceno, Date_Time starttime,Date_Time endtime, int filetype){

        // Same flow as the default search, but the caller's filetype is passed to
        // Camera_SearchRecFile instead of -1.
        DeviceNo = Deviceno;
        if(Newstreamparser != null) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
            hQueryList = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        Newstreamparser = new NewAllStreamParser();
        if (playTimeOut >= 0){
            Newstreamparser.RTSSetPlayTimeout(playTimeOut);
        }
        if(Newstreamparser.Create_Camera(DeviceNo) != 0){
            Log.e("CreateCamera","CreateCamera success....");
        }else {
            Log.e("CreateCamera","CreateCamera fail....");
            return -1;
        }
        long nRet = Newstreamparser.Camera_Connect();
        if(nRet == 1){
            Log.e("Camera_Connect","Camera_Connect success....");
        }
        else{

            // The long connect result is narrowed to int, which keeps only its low 32 bits.
            return (int)nRet;
        }
        hQueryList = Newstreamparser.Camera_SearchRecFile(starttime, endtime, filetype);
        if (hQueryList != 0){
            // moveRet is only logged. The method returns 1 whenever the list handle is nonzero.
            int moveRet = Newstreamparser.Camera_SearchMoveFirst(hQueryList);
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile success...."+hQueryList + ",Camera_SearchMoveFirst:" + moveRet);
            return 1;


        }else{
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile failed...."+hQueryList);
            return -1;
        }
    }

    //定义录像类型文件查询扩展接口
    public long  SearchRecFile(String Deviceno, Date_Time starttime,Date_Time endtime, int filetype, int recfilemode, int aiid){

        // After connecting, this variant asks the device for its channel info. It then lists files
        // on that channel number with the given file type, record mode and aiid, passing -1 in the
        // fourth position.
        DeviceNo = Deviceno;
        if(Newstreamparser != null) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
            hQueryList = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        Newstreamparser = new NewAllStreamParser();
        if (playTimeOut >= 0){
            Newstreamparser.RTSSetPlayTimeout(playTimeOut);
        }
        if(Newstreamparser.Create_Camera(DeviceNo) != 0){
            Log.e("CreateCamera","CreateCamera success....");
        }else {
            Log.e("CreateCamera","CreateCamera fail....");
            return -1;
        }
        long nRet = Newstreamparser.Camera_Connect();
        if(nRet == 1){
            Log.e("Camera_Connect","Camera_Connect success....");
        }
        else{
            return nRet;
        }
        TDevNodeInfor nodeinfo = Newstreamparser.CameraQueryChInfo();
        // If no channel info comes back, no list is opened, hQueryList stays 0 and -1 is returned.
        if(nodeinfo != null){

            hQueryList = Newstreamparser.CameraQueryFileTimeRange(starttime, endtime, nodeinfo.iChNo, -1, filetype, recfilemode, aiid);
            if (hQueryList != 0){
                int moveRet = Newstreamparser.Camera_SearchMoveFirst(hQueryList);
                Log.e("Camera_SearchRecFile","Camera_SearchRecFile success...."+hQueryList + ",Camera_SearchMoveFirst:" + moveRet);
                return 1;

            }else{
                Log.e("Camera_SearchRecFile","Camera_SearchRecFile failed...."+hQueryList);
                return -1;
            }
        }else{

            Log.e("CameraQueryChInfo","CameraQueryChInfo failed....");
            return -1;
        }
    }

    //云中转可定义录像类型文件查询
    public int  SearchRecFileEx( String umid, String userName, String userPass, int channelNo, Date_Time starttime,Date_Time endtime, int filetype){


        // Cloud relay variant. DeviceNo is not updated, and the camera is built from the umid
        // and account on channelNo, with the last argument fixed at 1.
        if(Newstreamparser != null) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
            hQueryList = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        Newstreamparser = new NewAllStreamParser();
        if (playTimeOut >= 0){
            Newstreamparser.RTSSetPlayTimeout(playTimeOut);
        }
        // umid needs at least three characters, and a null umid throws here. This check
        // runs after the old parser has been destroyed and a new one created.
        if(umid.length() <= 2) {
            return -1;
        }

        // Only the first two characters decide the vendor, and the four checks cover every letter
        // case of "xm". For example "XmA100" selects HZXM while "abxm1" keeps UMSP.
        int vendorId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
        if(umid.substring(0,2).contains("xm") || umid.substring(0,2).contains("XM") || umid.substring(0,2).contains("Xm") || umid.substring(0,2).contains("xM")) {
            vendorId = Constants.NPC_D_MON_VENDOR_ID_HZXM;
        }

        if(Newstreamparser.RTS_CreateCameraOfCloud(vendorId,umid,userName,userPass,channelNo,1) != 0){
            Log.e("CreateCamera","CreateCamera success....");
        }else {
            Log.e("CreateCamera","CreateCamera fail....");
            return -1;
        }
        long nRet = Newstreamparser.Camera_Connect();
        if(nRet == 1){
            Log.e("Camera_Connect","Camera_Connect success....");
        }
        else{

            return (int)nRet;
        }

        hQueryList = Newstreamparser.Camera_SearchRecFile(starttime, endtime, filetype);
        if (hQueryList != 0){
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile success....");
            Newstreamparser.Camera_SearchMoveFirst(hQueryList);
            return 1;
        }else{
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile failed...."+hQueryList);
            return -1;
        }

    }

    //通过设备地址可定义录像类型文件查询
    public int  SearchRecFileEx(int ndevicevendorid,String sDevAddr,int nDevicePort,String username,String userpasswd,int devchanid,int streamtype,Date_Time starttime,Date_Time endtime, int filetype){

        // Address variant: the camera is built from vendor id, address, port, account, channel and
        // stream type. DeviceNo is left as it was.
        if(Newstreamparser != null) {
            Newstreamparser.Camera_SearchRelease(hQueryList);
            hQueryList = 0;
            Newstreamparser.Camera_Stop();
            Newstreamparser.Camera_Disconnect();
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }
        Newstreamparser = new NewAllStreamParser();
        if (playTimeOut >= 0){
            Newstreamparser.RTSSetPlayTimeout(playTimeOut);
        }
        if(Newstreamparser.RTS_CreateCameraOfAddr(ndevicevendorid,sDevAddr,nDevicePort,username,userpasswd,devchanid,streamtype) != 0){
            Log.e("CreateCamera","CreateCamera success....");
        }else {
            Log.e("CreateCamera","CreateCamera fail....");
            return -1;
        }
        long nRet = Newstreamparser.Camera_Connect();
        if(nRet == 1){
            Log.e("Camera_Connect","Camera_Connect success....");
        }
        else{

            return (int)nRet;
        }

        hQueryList = Newstreamparser.Camera_SearchRecFile(starttime, endtime, filetype);
        if (hQueryList != 0){
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile success....");
            Newstreamparser.Camera_SearchMoveFirst(hQueryList);
            return 1;
        }else{
            Log.e("Camera_SearchRecFile","Camera_SearchRecFile failed...."+hQueryList);
            return -1;
        }

    }

    /**
     * 设置回放拉流超时时间
     * 非立刻生效，在下次查询创建设备时使用。
     */
    public void RTSSetPlayTimeout(int timeout){
        // A negative value, such as the initial -1, makes later searches skip setting any timeout.
        playTimeOut = timeout;
    }

}
