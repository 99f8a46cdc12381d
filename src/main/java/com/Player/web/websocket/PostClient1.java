/*
 * Same two-step client as PostClient, built on Apache HttpClient. isServerConnected finds a
 * reachable entry IP with NetTool.HostConnectable on port 8888 and posts a best-server lookup
 * there, using the identifiers stored by setPara. It caches the auth address on port 8888 as
 * bestServerUrl and bestWSServer. Once cached, the server is reused for every later call whatever
 * the user. Login also copies a returned session id into ClientCore.SESSION_ID, and sendRequst
 * lets callers post any prepared JSON to the cached server.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer1;
import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class PostClient1{
	public static PostClient1 postClient;
	public static int TIME_OUT = 10*1000;

	public String serverUrl="";
	public String  bestServerUrl="";
	public  String bestWSServer="";
	public int returnState = 0;

	public static PostClient1 getInstanse(String domainName) {
		if (postClient == null)
			postClient = new PostClient1(domainName);
		return postClient;
	}
	public ResponseServer1 responseServer;
	public PostClient1(String domainName){
		serverUrl = domainName;
	}
	/**
	 * Lookup identifiers filled by setPara; setPara leaves client_type alone, and as an int field
	 * it starts at 0.
	 */
	String custom_flag;
	String client_id;
	int client_type;
	String client_ver;
	
	/**
	 * Call before the first request, since isServerConnected builds the lookup from these fields.
	 */
	public void setPara(String custom_flag,String client_id,String client_ver){
		this.custom_flag=custom_flag;
		this.client_id=client_id;
		this.client_ver=client_ver;
	}
	
	public boolean isServerConnected() {
		// Any cached best server counts as connected; no user check is made, and setServerUrl does
		// not clear the cache.
		if(!TextUtils.isEmpty(bestServerUrl)) return true;
		if(TextUtils.isEmpty(serverUrl)){
			LogOut.e("serverUrl","serverUrl is NULL, calll setServerUrl(String serverUrl)");
			return false;
		}
		returnState	= 0;	
		
		// The result is used as the entry IP; empty means none was found, and the lookup is not
		// attempted.
		String hostIp=NetTool.HostConnectable(serverUrl,8888);
		if(TextUtils.isEmpty(hostIp)){
			LogOut.e("serverUrl", "没有解析到可用IP地址");
			return false;
		}
		
				String requestjson = TextRequest.getServer1(41001, custom_flag, client_id, client_type,client_ver);
				LogOut.d("serverUrl","查询最优服务器："+ requestjson);
				String returnjson = this.httpPost( "http://" + hostIp + ":" + 8888 + "/umeye_api", requestjson);
				if(TextUtils.isEmpty(returnjson)) return false;

				LogOut.d("serverUrl","查询最优服务器返回："+  returnjson);
				responseServer = TextResponse.getServer1(41001, returnjson);
				if (responseServer!=null) {
					if (responseServer.b!=null&&responseServer.h!=null&&responseServer.h.e == 200) {
						bestServerUrl = "http://" + responseServer.b.auth_ip + ":" + 8888 + "/umeye_api";
						bestWSServer = "ws://" + responseServer.b.auth_ip + ":" + 8888 + "/umeye_ws_api";
						LogOut.d("getServer","bestServerUrl="+bestServerUrl+",bestWSServer="+bestWSServer);
						return true;
					}else if(responseServer.h!=null){
						returnState = responseServer.h.e;
					}
				}
		return false;
	}

	public  com.Player.web.response.ResponseDevState getDevState(String session_id, List<String> dev_ids) {
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.getDevStateContent(237, session_id, dev_ids);

		LogOut.i("getDevState", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("getDevState", ":" + returnjson);
			return JSON.parseObject(returnjson, com.Player.web.response.ResponseDevState.class);
		}
		return null;
	}
	public  ResponseCommon resetPassword(String account,String newPassword){
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.resetPasswordContent(212, account, newPassword);

		LogOut.i("resetPassword", "requestjson sent");
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("resetPassword", ":" + returnjson);
			return JSON.parseObject(returnjson, ResponseCommon.class);
		}
		return null;
	}	
	public  ResponseCommon Login(String username, String pwd,String customFlag,int clientType,String clientId,String clientVer) {
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.login(202, username, pwd, customFlag, clientType, clientId, clientVer);

		LogOut.i("Login", "requestjson sent");
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("Login", ":" + returnjson);
			ResponseCommon rs = TextResponse.responseWithNoData(returnjson);
			// The session id is stored globally only for a 200 reply with a non-empty h.s; the
			// reply is returned either way.
			if (rs != null && rs.h != null && rs.h.e == 200 && !TextUtils.isEmpty(rs.h.s))
				ClientCore.SESSION_ID = rs.h.s;
			return rs;
		}
		return null;
	}
		
	public ResponseCommon setMobilePush(int enablePush,String customFlag,int clientType,String clientId,int langId,String clientToken,String platformFlag){
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.setUserPush(279, enablePush, clientId, clientType, langId, clientToken, customFlag,1,0,false,"", "",platformFlag);
		LogOut.i("Login", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("Login", ":" + returnjson);
			return TextResponse.responseWithNoData(returnjson);
		}
		return null;
	}
	
	/**
	 * Returns an empty string rather than null when no best server is available, matching
	 * httpPost's empty result on failure.
	 */
	public String sendRequst(String requestjson) {
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return "";
		}
		LogOut.i("sendRequst", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("sendRequst", ":" + returnjson);
		}
		return returnjson;
	}
	/**
	 * Each call builds a new DefaultHttpClient with 20 s connect and socket timeouts and sends
	 * content as a UTF-8 string entity. The connection manager is shut down in finally. It returns
	 * an empty string on an IOException or a null response.
	 */
	public  String httpPost(String Url, String content) {
		HttpClient client = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(Url);
			HttpEntity entity = new StringEntity(content, "UTF-8");
			httpPost.setEntity(entity);
			client.getParams().setParameter("http.connection.timeout", 20000);
			client.getParams().setParameter("http.socket.timeout", 20000);
			HttpResponse httpResponse = client.execute(httpPost);
			if (httpResponse == null)
				return "";
			HttpEntity httpEntity = httpResponse.getEntity();
			try {
				InputStream instr = httpEntity.getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(instr));
				// readLine drops line breaks, so a multi-line body comes back as its lines joined
				// with nothing between them; the stream is decoded in the platform default
				// charset.
				String line, returnjson = "";
				while ((line = br.readLine()) != null)
					returnjson += line;
				return returnjson;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return "";
	}
	
	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public  ResponseQueryUserInfo queryUserInfo( String userId, String customFlag,int clientType, String clientId){
		String requestjson;
		// As in PostClient, the userId argument plays no part in the connection check.
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.queryUserInfo( 208,  userId,  customFlag, clientType, clientId);
			LogOut.i("Login", "requestjson:" + requestjson);
			String returnjson = this.httpPost(bestServerUrl, requestjson);
			if (!TextUtils.isEmpty(returnjson)) {
				LogOut.d("Login", ":" + returnjson);
				return TextResponse.queryUserInfo(returnjson);
			}
			return null;
	}
}
