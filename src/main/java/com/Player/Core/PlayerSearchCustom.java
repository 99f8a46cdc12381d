/*
 * Connects to one device by vendor, address and port, and lists either its channels or its record
 * types through a single shared list handle. ConnectDev must return 0 before the queries do
 * anything. Each query releases the previous list, opens a new one and moves to its first entry.
 * The matching GetNext method then returns one entry per call, or null without a parser or list.
 * DisconnectDev releases the list, ends the session and clears the parser, and ConnectDev calls it
 * first.
 */
package com.Player.Core;

import android.util.Log;

import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevRecordType;
import com.stream.NewAllStreamParser;

public class PlayerSearchCustom {
    public NewAllStreamParser Newstreamparser = null;
    /**
     * Shared by the channel and record-type queries, so only one list is open at a time.
     */
    long hQueryList = 0;

    //初始化并连接设备
    public int ConnectDev(int ndevicevendorid, String sDevAddr, int nDevicePort, String user, String password){
        //先断开并销毁设备
        DisconnectDev();

        // Returns 9 before any parser is created, so the object stays disconnected.
        if(PlayerClient.ClientID == 0) {
            Log.e("PlayerMp3Core","ConnectDev PlayerClient.ClientID == -1.");
            return 9;
        }

        Newstreamparser = new NewAllStreamParser();

        // Channel 0 and stream type 1 are fixed. Returns 1 on create failure, 2 on connect failure
        // and 0 on success.
        if(Newstreamparser.RTS_CreateCameraOfAddr(ndevicevendorid,sDevAddr,nDevicePort,user,password,0,1) == 0){
            Log.e("PlayerMp3Core","ConnectDev Create_Camera fail.");
            return 1;
        }else {
            Log.e("PlayerMp3Core","CreateCamera success....");
        }

        long nRet = Newstreamparser.Camera_Connect();
        //大于0表示连接成功
        if(nRet <= 0){
            Log.e("PlayerMp3Core","ConnectDev Camera_Connect fail.");
            return 2;
        }

        Log.e("PlayerMp3Core","Camera_Connect success....");

        return 0;
    }

    //断开并销毁设备
    public void DisconnectDev(){
        if(Newstreamparser == null) {
            return;
        }


        Log.e("PlayerMp3Core","DisconnectDev....");

        if(hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }
        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        if(PlayerClient.ClientID != -1) {
            Newstreamparser.DestroyCamera(PlayerClient.ClientID);
        }

        // Clearing the parser makes later queries return 1 until ConnectDev succeeds again.
        Newstreamparser = null;
    }

    //查询通道列表
    public int QueryChannleList(String chname){
        if(Newstreamparser == null) {
            return 1;
        }

        if(hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }

        hQueryList = Newstreamparser.Camera_DevCHName(chname);
        // On 2 the handle stays 0, so GetNextChannel returns null.
        if (hQueryList == 0){
            return 2;
        }else{
            Newstreamparser.Camera_MoveFirst(hQueryList);
            return 0;
        }
    }

    public TDevChannelInfo GetNextChannel() {
        if(Newstreamparser != null) {
            if (hQueryList != 0) {
                return Newstreamparser.Camera_GetNextChannelInfo(hQueryList);
            }
        }
        return null;
    }

    public int QueryRecordTypeList(String chname){
        if(Newstreamparser == null) {
            return 1;
        }

        if(hQueryList != 0) {
            Newstreamparser.Camera_ReleaseList(hQueryList);
            hQueryList = 0;
        }
        
        hQueryList = Newstreamparser.CameraCallCustomFuncQueryDevRecordType(chname);
        if(hQueryList == 0) {
            return 2;
        }else {
            Newstreamparser.Camera_MoveFirst(hQueryList);
            return 0;
        }
    }

    public TDevRecordType GetNextRecordType() {
        if(Newstreamparser != null) {
            if (hQueryList != 0) {
                return Newstreamparser.Camera_GetNextRecordType(hQueryList);
            }
        }
        return null;
    }
}
