/*
 * Wraps one alarm-linkage session of NewAllStreamParser behind a lazily created shared instance.
 * The native handle returned at start marks the session: nonzero means running, zero means
 * stopped. Every public method is synchronized on the instance, so start, poll, query and stop
 * never interleave, and starting always stops any previous session first.
 */
package com.Player.Core;

import com.Player.Source.TAlarmPushInfor;
import com.stream.NewAllStreamParser;

/**
 * 报警联动服务类
 *
 */

public class AlarmServerClient {
	NewAllStreamParser newAllStreamParser=new NewAllStreamParser();//报警联动包
	public static AlarmServerClient alarmServerClient = null;
	/**
	 * Nonzero only between a successful startAlarmServer and the next stopAlarmServer; the other
	 * methods test it before touching the parser.
	 */
	public long handle;

	public static AlarmServerClient getInstanse()
	{
		if (alarmServerClient == null) {
			alarmServerClient = new AlarmServerClient();
		}
		return alarmServerClient;
	}

	/**
	 * 启动报警联动服务
	 * @param sServerPath		联动登录服务器地址
	 * @param nServerPort		联动登录服务器端口
	 * @param sLoginName		登录名
	 * @param userID            登录用户ID
	 * @param sLoginPwd			登录密码
	 * @param sAppID			AppID
	 * @param sAppKey			AppKey
	 * @param sApnsCerPwd		ApnsCerPwd
	 * @return 成功返回true，失败返回false
	 */
	public synchronized boolean startAlarmServer(String sServerPath, int nServerPort,
                                                 String sLoginName,int userID, String sLoginPwd,
                                                 String sAppID, String sAppKey, String sApnsCerPwd) {
		// Closes any running session and clears the parser, so the null check below always builds
		// a new one on each start.
		stopAlarmServer();

		if(newAllStreamParser==null)
		{
			newAllStreamParser=new NewAllStreamParser();
		}

		handle=newAllStreamParser.startAlarmServer(sServerPath,  nServerPort, sLoginName,userID,  sLoginPwd, sAppID, sAppKey, sApnsCerPwd);
		if (handle != 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取报警服务信息
	 * @return TAlarmPushInfor
	 */
	public  synchronized TAlarmPushInfor getAlarmServerMsg() {
		TAlarmPushInfor alarmPushInfor = null;
		if(handle!=0&& newAllStreamParser!=null){
			alarmPushInfor = newAllStreamParser.getAlarmServerMsg(handle);
		}
		return alarmPushInfor;
	}

	/**
	 * 获取报警服务状态
	 * @return   报警服务状态，服务未启动时返回-1
	 */
	public synchronized int queryAlarmServerState() {
		if(handle!=0&& newAllStreamParser!=null){
			return newAllStreamParser.queryAlarmServerState(handle);
		}
		// Reached whenever no session is running, whether it was never started, failed to start or
		// was stopped.
		return -1;
	}

	/**
	 * 停止报警服务
	 */
	public  synchronized void stopAlarmServer() {
		if(handle!=0&& newAllStreamParser!=null){
			newAllStreamParser.stopAlarmServer(handle);
		}
		newAllStreamParser=null;
		handle=0;
	}
	
}
