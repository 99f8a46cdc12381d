/*
 * Talks to a JSON-over-HTTP user API in two steps. First it resolves serverUrl with DomainParser
 * and posts a best-server lookup to that entry host. It then caches the returned auth address as
 * bestServerUrl and bestWSServer. Each request method calls isServerConnected first, so the lookup
 * runs lazily on the first request and is skipped while a best server is cached for currentUserId.
 * All requests go through httpPost, and callers get null when the lookup or the post fails, or the
 * parsed reply otherwise.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PostClient {
	/**
	 * Shared instance created by the first getInstanse call; later calls return it unchanged and
	 * ignore their domainName argument.
	 */
	public static PostClient postClient;
	public static int TIME_OUT = 6000;

	public String serverUrl = "";
	/**
	 * Empty until a lookup succeeds; once set it serves as the connected flag for the cached user,
	 * and setServerUrl does not clear it.
	 */
	public String  bestServerUrl="";
	public  String bestWSServer="";
	/**
	 * Reset to zero when a new lookup starts, and set to the header code h.e when the lookup reply
	 * has a header but no success.
	 */
	public int returnState = 0;

	public static PostClient getInstanse(String domainName) {
		if (postClient == null)
			postClient = new PostClient(domainName);
		return postClient;
	}

	public ResponseServer responseServer;

	public PostClient(String domainName) {
		if (TextUtils.isEmpty(domainName))
			LogOut.e("PostClient", "域名传入空");
		serverUrl = domainName;
	}

	public String currentUserId = "";

	public boolean isServerConnected() {
		// Passes currentUserId itself, so the user check always matches and a new lookup runs only
		// while bestServerUrl is empty; 3 and 0 go in as clientType and noLoginMode.
		return isServerConnected(currentUserId, "", "", 3, 0);
	}

	/**
	 * Returns true at once when a best server is cached for this userId. Otherwise it resolves
	 * serverUrl, posts a lookup to the entry host and, on a 200 header with a body, caches the
	 * auth address and the user. userId must not be null, since equals is called on it.
	 */
	public boolean isServerConnected(String userId, String customFlag, String clientId, int clientType, int noLoginMode) {
		if (!TextUtils.isEmpty(bestServerUrl) && userId.equals(currentUserId))
			return true;
		if (TextUtils.isEmpty(serverUrl)) {
			LogOut.e("serverUrl", "serverUrl is NULL, calll setServerUrl(String serverUrl)");
			return false;
		}
		returnState = 0;
		String hostIp=new DomainParser().parser(serverUrl);
		if(TextUtils.isEmpty(hostIp)){
			LogOut.e("serverUrl", "没有解析到可用IP地址");
			return false;
		}
				String requestjson = TextRequest.getServer(100, userId, customFlag, clientId, clientType, noLoginMode);
				LogOut.d("serverUrl", "查询最优服务器：" + requestjson);
				// The lookup goes to the resolved IP on WebRequest.PORT rather than to
				// bestServerUrl, because no best server is known yet.
				String returnjson = this.httpPost( WebRequest.HTTP + hostIp + ":" + WebRequest.PORT + "/umeye_api", requestjson);
				if (TextUtils.isEmpty(returnjson))
					return false;
				LogOut.d("serverUrl", "查询最优服务器返回：" + returnjson);
				responseServer = TextResponse.getServer(100, returnjson);
				
				if (responseServer != null) {
					// Success needs a header, a body and header code 200; for example, code 200
					// with a missing body falls to the next branch and leaves returnState at 200.
					if (responseServer.b != null && responseServer.h != null && responseServer.h.e == 200) {
						setBestServerUrl(responseServer.b.auth_ip,responseServer.b.http_port);
						currentUserId = userId;
						LogOut.d("getServer", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
						return true;
					} else if (responseServer.h != null) {
						returnState = responseServer.h.e;
						return false;
					}
			}
			
		return false;
	}

	public void setBestServerUrl(String authServerIp,int authServerPort)
	{
		bestServerUrl = WebRequest.HTTP + authServerIp + ":" + authServerPort + "/umeye_api";
		bestWSServer = "ws://" + authServerIp + ":" + authServerPort + "/umeye_ws_api";
		LogOut.d("getServer", "bestServerUrl=" + bestServerUrl + ",bestWSServer=" + bestWSServer);
	}
	public  com.Player.web.response.ResponseDevState getDevState(String session_id, List<String> dev_ids) {
		String requestjson;
		// Every request method starts this way: it triggers the lazy lookup and returns null when
		// no best server can be found.
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.getDevStateContent(237, session_id, dev_ids);

		LogOut.i("getDevState", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("getDevState", ":" + returnjson);
			// Parsed with fastjson into the com.Player.web.response type, not the ResponseDevState
			// class of this package.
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
	public ResponseCommon Login(String username, String pwd,String customFlag,int clientType,String clientId,String clientVer) {
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.login(202, username, pwd, customFlag, clientType, clientId,clientVer);

		LogOut.i("Login", "requestjson sent");
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("Login", ":" + returnjson);
			return TextResponse.responseWithNoData(returnjson);
		}
		return null;
	}
	
	public ResponseCommon regist(String username, String pwd,String email,String nickName,String phone,String idCard,int emailActive,int langId){
		String requestjson;
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// Custom flag, client type 3 and client id come from WebRequest fields, not from the
		// caller.
		requestjson = TextRequest.regist(201, username, pwd, WebRequest.aCustomFlag, 3, WebRequest.aClientId, email, nickName, phone,idCard,emailActive,langId);
		LogOut.i("regist", "requestjson sent");
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("regist", ":" + returnjson);
			return TextResponse.responseWithNoData(returnjson);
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
		
		LogOut.i("setMobilePush", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("setMobilePush", ":" + returnjson);
			return TextResponse.responseWithNoData(returnjson);
		}
		return null;
	}
	
	/**
	 * Returns the whole response body decoded as UTF-8, or null on any exception. That includes an
	 * HTTP error status, since getInputStream then throws. The connection is disconnected in every
	 * case, and the request body is written through a PrintWriter in the platform default charset.
	 */
	public String httpPost(String Url, String content) {
		HttpURLConnection connection = null;
		try {
			URL postUrl = new URL(Url);
			connection = (HttpURLConnection) postUrl.openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(20 * 1000);
			connection.setReadTimeout(20 * 1000);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			out.write(content);
			out.flush();
			BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
			ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			byte[] dataBuffer = new byte[1024];
			int length;
			while ((length = in.read(dataBuffer)) != -1) {
				dataStream.write(dataBuffer, 0, length);
				dataStream.flush();
			}
			dataStream.close();
			return dataStream.toString("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public ResponseQueryUserInfo queryUserInfo(String userId, String customFlag, int clientType, String clientId) {
		String requestjson;
		// The connection check uses currentUserId, not the userId argument, so the cached server
		// is kept whichever user is queried.
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		requestjson = TextRequest.queryUserInfo(208, userId, customFlag, clientType, clientId);
		LogOut.i("Login", "requestjson:" + requestjson);
		String returnjson = this.httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(returnjson)) {
			LogOut.d("Login", ":" + returnjson);
			return TextResponse.queryUserInfo(returnjson);
		}
		return null;
	}
}
