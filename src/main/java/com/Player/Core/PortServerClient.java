package com.Player.Core;

import com.stream.NewAllStreamParser;

/**
 * Wraps one native port-server handle, where 0 means no server. With no server every call returns
 * 0 without reaching the native layer, so 0 can also mean the server was never created.
 */
public class PortServerClient {

    long jiPortSrvHandle = 0;

    /**
     * 创建端口服务
     * @param remoteServerIp 服务器地址
     * @param remoteServerPort 服务器端口
     * @param remoteUserName 用户名
     * @param remotePassword 用户密码
     * @return 端口服务句柄
     */
    public long DNPCreatePortServer(String remoteServerIp, int remoteServerPort, String remoteUserName, String remotePassword){

        // A server this object still holds is destroyed first. The handle is stored exactly as
        // returned. If it is 0, the other methods do nothing.
        DNPDestroyPortServer();
        jiPortSrvHandle = NewAllStreamParser.DNPCreatePortServer(remoteServerIp, remoteServerPort, remoteUserName, remotePassword);

        return jiPortSrvHandle;
    }

    /**
     * 删除端口服务
     * @return 删除结果，未创建服务时为0
     */
    public int DNPDestroyPortServer(){
        System.out.println("jiPortSrvHandle is " + jiPortSrvHandle);
        if (jiPortSrvHandle != 0)
        {
            long handle = jiPortSrvHandle;
            jiPortSrvHandle = 0;
            return NewAllStreamParser.DNPDestroyPortServer(handle);

        }

        return 0;
    }

    /**
     * 添加端口
     * @param jstrCameraID 摄像头标识
     * @return 添加结果，未创建服务时为0
     */
    public int DNPAddPort(String jstrCameraID){
        if (jiPortSrvHandle != 0)
        {
            return NewAllStreamParser.DNPAddPort(jiPortSrvHandle, jstrCameraID);
        }
        return 0;
    }

    /**
     * 根据通道号添加端口
     * @param jcamID 摄像头标识
     * @param jiChnNo 通道号
     * @return 添加结果，未创建服务时为0
     */
    public int DNPAddPortByChNo(String jcamID, int jiChnNo) {
        if (jiPortSrvHandle != 0) {
            return NewAllStreamParser.DNPAddPortByChNo(jiPortSrvHandle, jcamID, jiChnNo);
        }
        return 0;
    }

    /**
     * 删除端口
     * @param jiPortNo 端口号
     * @return 删除结果，端口号无效或未创建服务时为0
     */
    public int DNPDelPort(int jiPortNo){
        // Port numbers of 0 or less are rejected before the handle is checked.
        if (jiPortNo > 0)
        {
            if (jiPortSrvHandle != 0)
            {
                return NewAllStreamParser.DNPDelPort(jiPortSrvHandle, jiPortNo);

            }
        }
        return 0;
    }
    /**
     * 查询服务
     * @return 服务状态
     */
    public int DNPCheckSrvConnState(){
        if (jiPortSrvHandle != 0)
        {
            return NewAllStreamParser.DNPCheckSrvConnState(jiPortSrvHandle);
        }
        return 0;
    }
}
