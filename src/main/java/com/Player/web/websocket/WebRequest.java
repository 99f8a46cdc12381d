/*
 * Builds and runs account, device-node, alarm and push requests against an authentication server,
 * either as one-shot WebSocket exchanges or as HTTP posts through a shared PostClient, and reports
 * each outcome to an Android Handler. Callers set the host with setupHost, stage request
 * parameters into fields through setter-style methods, then call excute with a function code.
 * sendMessage turns the staged fields into request text, and reciveMessage parses the reply,
 * updates shared state and posts it. For WebSocket use, the endpoint is cached in the static
 * ipAddress, found by resolving the host, probing each address and then asking the server. Login,
 * registration, push and user-info calls run on their own threads, choose a server through
 * PostClient, update ClientCore's session id and P2P client, and save the chosen server per user
 * in shared preferences.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSONException;
import com.tool.websocket.WebSocket;
import com.tool.websocket.WebSocketConnection;
import com.tool.websocket.WebSocketConnectionHandler;
import com.tool.websocket.WebSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Instances hold staged request parameters. Host, client identity, user name, login mode, push
 * token and the WebSocket URL are static and shared by every instance, so setting them through one
 * instance changes what all others send.
 */
public class WebRequest {
    /**
     * Last device list parsed by reciveMessage; the root-directory flag and the local cache write
     * are applied to the same object that is posted.
     */
    private ResponseDevList responseDevList;

    public static String HTTP = "http://";
    public static String HTTPS = "https://";
    public static boolean USER_HTTPS = true;
    public static int PORT = 8888;

    /**
     * Set by the static alarmSettings overload and passed into every later alarm-settings request
     * until it is replaced.
     */
    private static P2pConnectInfo[] p2pConnectInfos;

    /**
     * Host, port and client identity set by setupHost. An empty aHost makes excute, login, push
     * and user-info calls stop at once with SERVER_IS_NULL.
     */
    public static String aHost;
    public static int aPort;
    public static String aClientId = "";
    public static String aCustomFlag = "";
    public static int aLangId;
    public static String aClientVer = "";
    public static String aClientTime = "";
    /**
     * Static, so the name written by registeredUser, loginServerAtUserId or a modify or reset call
     * is the one that every later request from any instance sends.
     */
    public static String userName = "";
    private String password = "";

    /**
     * Client type sent with server selection, login and most requests; setMobilePush and
     * queryUserInfo pass the literal 3 instead, which equals this default.
     */
    public int aClientType = 3;

    /**
     * Serves both as Message.what meaning a reply was obtained and as the server success code in
     * h.e. A message whose what is 200 can still carry a failing h.e or a null obj, so callers
     * must check the response itself.
     */
    public static final int SERVER_RESPONSE_SUCCEED = 200;

    /**
     * Negative values are local outcomes sent as Message.what by this class rather than codes
     * parsed from a server reply.
     */
    public static final int SERVER_IS_NULL = -100;
    public static final int SERVER_CONNECT_FAILED = -101;
    public static final int LOCAL_DEV_CACHE_PATH_NULL = -102;
    public static final int PARSE_DATA_FAILED = -103;
    public static final int USER_NO_LOGIN = -102;

    /**
     * Function codes passed to excute. sendMessage and reciveMessage both switch on them: a code
     * missing from sendMessage builds empty text, and one missing from reciveMessage posts no
     * reply.
     */
    public static final int CLIENT_MESSAGE_GET_SERVER = 100;
    public static final int CLIENT_MESSAGE_GET_SERVER_LIST = 101;
    public static final int CLIENT_MESSAGE_REGIST = 201;
    public static final int CLIENT_MESSAGE_LOGIN = 202;
    public static final int CLIENT_MESSAGE_LOGOUT = 203;
    public static final int CLIENT_MESSAGE_MODIFY_PAWSSWORD = 210;
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD = 211;
    public static final int CLIENT_MESSAGE_RESET_PAWSSWORD1 = 212;
    public static final int CLIENT_MESSAGE_GET_DEV_LIST = 231;
    public static final int CLIENT_MESSAGE_ADD_DEV = 232;
    public static final int CLIENT_MESSAGE_DELETE_DEV = 233;
    public static final int CLIENT_MESSAGE_MODIFY_DEV = 234;
    public static final int CLIENT_MESSAGE_MODIFY_DEV_NUM = 238;
    public static final int CLIENT_MESSAGE_QUERY_ALARM_LIST = 261;
    public static final int CLIENT_MESSAGE_DELETE_ALARM_LIST = 262;
    public static final int CLIENT_MESSAGE_PUSH_SETTINGS = 279;
    public static final int CLIENT_MESSAGE_QUERY_ALARM_SETTINGS = 271;
    public static final int CLIENT_MESSAGE_ALARM_SETTINGS = 272;
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE = 235;
    public static final int CLIENT_MESSAGE_QUERY_DEV_STATE1 = 237;
    public static final int CLIENT_MESSAGE_QUERY_BANNER = 312;
    public static final int CLIENT_MESSAGE_QUERY_USER_RIGHT = 206;
    public static final int CLIENT_MESSAGE_QUERY_USER_INFO = 208;
    public static final int CLIENT_MESSAGE_QUERY_INFOMATION = 401;
    public static final int CLIENT_MESSAGE_QUERY_BABY_INFO = 402;
    public static final int CLIENT_MESSAGE_QUERY_COOKBOOK = 403;
    public static final int CLIENT_MESSAGE_QUERY_COURSES = 404;
    /**
     * Shared HTTP client. registeredUser and loginServerAtUserId always recreate it, excute and
     * InitePostClient create it on demand, and a logout reply sets it to null.
     */
    public static PostClient postClient;
    /**
     * True after a local login. It makes server selection use mode 1, skips the real login call,
     * and is passed into alarm and push request text.
     */
    static boolean localLogin;

    public static int appointUstPort = 8300;
    /**
     * Port used for aHost when ClientCore.isAppointServer forces aHost as the best authentication
     * server.
     */
    public static int specifiedServerPort = 8888;

    /**
     * Cached WebSocket endpoint; an empty value makes excute resolve and probe the host first. It
     * is filled by a successful probe or by a successful CLIENT_MESSAGE_GET_SERVER reply, and no
     * method of this class clears it.
     */
    public static String ipAddress = "";

    /**
     * Staged by modifyUserPassword and read only when the CLIENT_MESSAGE_MODIFY_PAWSSWORD request
     * text is built.
     */
    private String old_passwd = "";
    private String new_passwd = "";
    /**
     * 注册
     */
    private String user_email = "";
    private String nickName = "";
    private String user_phone = "";
    private String user_id_card = "";
    private int email_active;
    /**
     * 获取设备列表
     * 节点列表
     */
    private int parent_node_id;
    private int node_type;
    private String node_name;
    private int conn_mode;
    private int vendor_id;
    private String dev_umid;
    private String dev_addr;
    private int dev_port;
    private String dev_user;
    private String dev_passwd;
    private int dev_ch_num;
    private int dev_ch_no;
    private int dev_stream_no;
    private String custom_param = "";
    /**
     * Besides paging, this decides caching: reciveMessage writes the node list to the local cache
     * only when page_size is 0.
     */
    private int page_size;
    private int page_index;
    /**
     * Set by alarmSettings and alarmSettingsEx and sent with CLIENT_MESSAGE_ALARM_SETTINGS.
     */
    private int opcode;
    /**
     * 获取设备列表 修改节点
     */
    private String node_id;
    /**
     * 获取设备列表
     * 删除节点
     */
    private int id_type;
    private int unread_count;
    private String param_type;
    private String param_content;
    private String platform_flag;
    /**
     * 获取设备列表
     * 修改节点的通道数量
     */
    private String dev_id;

    /**
     * 查询告警
     * 删除告警
     */
    private String sort;
    private String user_id;
    private String start_time;
    private String end_time;
    private int[] alarm_events;
    private String alarm_id;
    private String[] alarm_ids;
    /**
     * 查询告警配置
     */
    private Object dev_ids;
    /**
     * 告警配置
     */
    private int disable_notify;
    /**
     * An empty value is replaced by client_token when the alarm-settings text is built, and the
     * replacement stays in this field for later requests.
     */
    private String notify_param;
    private int[] alarm_event;
    private String[] devs;
    /**
     * 开启推送后是否禁止其他用户告警
     */
    private int disable_push_other_users;
    private int enable_push;
    /**
     * 设备告警
     */
    private int disableAlarm;
    private List<String> devsUmid;
    private List<String> deviceids;
    /**
     * Sent with both device-state queries; the one-argument getDevState forces it to 0.
     */
    private int need_arm_state;
    /**
     * Used to start and stop the P2P client, query its connection state, record the best server
     * and write the device-list cache.
     */
    ClientCore clientCore;
    /**
     * 域名解析相关
     */
    InetAddress[] inetAddresses = null;

    /**
     * Push token sent with logout and push settings, and used as the default notify_param for
     * alarm settings.
     */
    public static String client_token = "";

    public WebRequest(ClientCore clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * Stores the server host and client identity used by every later request; call it before any
     * request, since most methods first check aHost.
     */
    public static void setupHost(String host, int port, String clinetId, int langId, String customFlag, String clientVer, String clientTime) {
        aHost = host;
        aPort = port;
        aClientId = clinetId;
        aLangId = langId;
        aCustomFlag = customFlag;
        aClientVer = clientVer;
        aClientTime = clientTime;
    }

    /**
     * Makes sure postClient exists with a server URL. An existing usable client is kept, but its
     * chosen best HTTP and WebSocket servers are cleared, leaving readServerByUser free to preset
     * them from the per-user cache.
     */
    private void InitePostClient() {
        if (null == postClient) {
            postClient = new PostClient(aHost);
        } else {
            if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClient(aHost);
            } else {
                postClient.bestServerUrl = "";
                postClient.bestWSServer = "";
            }
        }
    }

    /**
     * Reads the server saved under userInfo-<name>; for user name demo the key is userInfo-demo.
     * When the entry has an auth_ip and the same user name, it presets postClient's best server
     * and copies the server block into best, then overwrites the entry with an empty string, so a
     * saved server is used once until login saves one again. postClient must be set before
     * calling. The key is returned so login can save its new choice under it.
     */
    private String readServerByUser(Context context, String userName, ResponseServer best) {
        String userInfoKey = "userInfo-" + userName;
        ResponseServer responseServer = SharedPrefsUtil.getLoginInfo(context, userInfoKey);
        if (responseServer != null) {
            if (responseServer.b != null && !TextUtils.isEmpty(responseServer.b.auth_ip)) {
                if (userName.equals(responseServer.userName)) {
                    postClient.setBestServerUrl(responseServer.b.auth_ip, responseServer.b.http_port);
                    best.b = responseServer.b;
                    SharedPrefsUtil.putValue(context, userInfoKey, "");
                }
            }
        }
        return userInfoKey;
    }

    /**
     * Only sets the static token; later logout, push and alarm-settings requests pick it up.
     */
    public static void setPushToken(String token) {
        client_token = token;
    }

    /**
     * Registers a user over HTTP on a worker thread. Once a server is reachable it posts
     * SERVER_RESPONSE_SUCCEED with the reply, which may be null; otherwise it posts
     * SERVER_CONNECT_FAILED with a header holding postClient.returnState. A success code with a
     * session string sets ClientCore.SESSION_ID, and any other reply clears it.
     */
    public void registeredUser(String userName, String password, final String user_email, final String nickName, final String user_phone, final String user_id_card, final int email_active, final Handler handler) {
        this.userName = userName;
        this.password = password;
        this.user_email = user_email;
        this.nickName = nickName;
        this.user_phone = user_phone;
        this.user_id_card = user_id_card;
        this.email_active = email_active;
        // A fresh client each time, so no best server chosen earlier carries over unless the
        // appointed-server override below sets one.
        postClient = new PostClient(aHost);
        if (ClientCore.isAppointServer) {
            LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + specifiedServerPort);
            postClient.setBestServerUrl(aHost, specifiedServerPort);
        }
        new Thread() {
            @Override
            public void run() {
                // Server selection here runs with an empty user name and mode 0, unlike login.
                if (postClient.isServerConnected("", aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon rs = postClient.regist(WebRequest.userName, WebRequest.this.password, user_email, nickName, user_phone, user_id_card, email_active, aLangId);
                    if (rs != null && rs.h != null) {
                        if (rs.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(rs.h.s)) {
                            ClientCore.SESSION_ID = rs.h.s;
                        } else {
                            ClientCore.SESSION_ID = null;
                        }
                    } else {
                        ClientCore.SESSION_ID = null;
                    }
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                } else {
                    ResponseCommon rs = new ResponseCommon();
                    rs.h = new Header();
                    rs.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, rs));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Logs in over HTTP on a worker thread: it picks the auth server, saves it for this user,
     * makes sure the P2P client is connected, then logs in or, for a local login, builds a success
     * reply itself. Each path posts one message to handler: SERVER_IS_NULL,
     * SERVER_RESPONSE_SUCCEED or SERVER_CONNECT_FAILED.
     */
    public void loginServerAtUserId(final Context context, boolean isLocalLogin, final String userName, String password, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("loginServerAtUserId", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        this.userName = userName;
        this.password = password;
        // Static, so the login mode also affects later excute calls and request text from every
        // instance.
        localLogin = isLocalLogin;
        postClient = new PostClient(aHost);
        new Thread() {
            @Override
            public void run() {
                if (localLogin) {
                    // A local login clears the user name before the cache lookup and server
                    // selection, so the userInfo- key and the selection request carry no name.
                    WebRequest.this.userName = "";
                }
                ResponseServer best = new ResponseServer();
                // Must run after postClient is recreated above, because the lookup may preset its
                // best server.
                String userInfoKey = readServerByUser(context, WebRequest.this.userName, best);
                // Applied after the cache lookup, so the appointed server overrides a cached one.
                if (ClientCore.isAppointServer) {
                    LogOut.d("isAppointServer", "指定认证服务器连接：" + aHost + ":" + specifiedServerPort);
                    postClient.setBestServerUrl(aHost, specifiedServerPort);
                }
                if (postClient.isServerConnected(WebRequest.this.userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                    // Keeps the WebSocket server chosen during selection so later WebSocket excute
                    // calls skip address resolution.
                    WebRequest.ipAddress = postClient.bestWSServer;
                    // A fresh successful server answer is saved for next time and passed to
                    // ClientCore; otherwise the server from readServerByUser is used, whose block
                    // stays null when nothing was cached.
                    if (postClient.responseServer != null && postClient.responseServer.b != null && postClient.responseServer.h.e == SERVER_RESPONSE_SUCCEED) {
                        postClient.responseServer.userName = WebRequest.this.userName;
                        clientCore.setCurrentBestServer(context, postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);
                        SharedPrefsUtil.setLoginInfo(context, userInfoKey, postClient.responseServer);
                    } else {
                        postClient.responseServer = best;
                    }
                    // The P2P client is restarted only when a server block exists and checkConnect
                    // does not see state 2 within its polling, which can hold this thread for
                    // about five seconds.
                    if ((postClient.responseServer != null && postClient.responseServer.b != null) && !checkConnect()) {
                        clientCore.CLTStopClient();
                        clientCore.CLTStartClient(postClient.responseServer.b.ust_ip, postClient.responseServer.b.ust_port);
                        ClientCore.ustServerAddress = postClient.responseServer.b.ust_ip;
                        ClientCore.ustServerPort = postClient.responseServer.b.ust_port;
                    }
                    ResponseCommon rs;
                    // A local login never calls the server login; it reports success with
                    // isLocalLogin set and leaves SESSION_ID as it was.
                    if (localLogin) {
                        rs = new ResponseCommon();
                        rs.h = new Header();
                        rs.isLocalLogin = true;
                        rs.h.e = SERVER_RESPONSE_SUCCEED;
                    } else {
                        rs = postClient.Login(WebRequest.this.userName, WebRequest.this.password, aCustomFlag, aClientType, aClientId, aClientVer);
                        if (rs != null && rs.h != null) {
                            if (rs.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(rs.h.s)) {
                                ClientCore.SESSION_ID = rs.h.s;
                            } else {
                                ClientCore.SESSION_ID = null;
                            }
                        } else {
                            ClientCore.SESSION_ID = null;
                        }
                    }
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                } else if (localLogin) {
                    ResponseCommon rs = new ResponseCommon();
                    rs.h = new Header();
                    rs.isLocalLogin = true;
                    rs.h.e = SERVER_RESPONSE_SUCCEED;
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                } else {
                    ResponseCommon rs = new ResponseCommon();
                    rs.h = new Header();
                    rs.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, rs));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Stages old and new passwords for a later excute with CLIENT_MESSAGE_MODIFY_PAWSSWORD;
     * nothing is sent here.
     */
    public void modifyUserPassword(String oldPassword, String newPassword) {
        old_passwd = oldPassword;
        new_passwd = newPassword;
    }

    /**
     * Like the two-argument form, but it also replaces the static user name that every later
     * request sends.
     */
    public void modifyUserPassword(String userName, String oldPassword, String newPassword) {
        this.userName = userName;
        old_passwd = oldPassword;
        new_passwd = newPassword;
    }

    /**
     * Stages CLIENT_MESSAGE_RESET_PAWSSWORD; the language id is static and stays changed for all
     * later requests.
     */
    public void resetUserPassword(String userName, int langId) {
        this.userName = userName;
        aLangId = langId;
    }

    /**
     * Stages the flag sent with CLIENT_MESSAGE_LOGOUT.
     */
    public void logoutServer(int disable) {
        disableAlarm = disable;
    }


    /**
     * Sends the request for function and posts the parsed result to handler. In WebSocket mode a
     * new connection is opened per call, after resolving and probing the host when ipAddress is
     * empty; otherwise the request is posted over HTTP on a worker thread. Either way the result
     * arrives later, and the staged fields are read when the text is built rather than when excute
     * is called, so staging another request meanwhile changes what is sent.
     */
    public void excute(int function, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("ClientCore_error", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        if (ClientCore.isWebSocket) {
            WebSocket websocket = new WebSocketConnection();//需要每次重新创建
            if (TextUtils.isEmpty(ipAddress)) {
                // Once an address is found, GetAddressHandler runs CLIENT_MESSAGE_GET_SERVER
                // before the requested function.
                getAddress(aHost, new GetAddressHandler(function, websocket, handler));
            } else {
                LogOut.d("excuteHost", "" + ipAddress);
                try {
                    websocket.connect(ipAddress, new MyHandler(function, websocket, handler));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }
        } else {
            // Reuses the shared client unless it is missing or has no server URL, unlike login,
            // which always recreates it.
            if (null == postClient) {
                postClient = new PostClient(aHost);
            } else if (TextUtils.isEmpty(postClient.serverUrl)) {
                postClient = new PostClient(aHost);
            }
            new Thread() {
                @Override
                public void run() {
                    // Server selection uses the static user name and login mode as they stand when
                    // this thread runs.
                    if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, localLogin ? 1 : 0)) {
                        String messageText = sendMessage(function);
                        String msg = postClient.httpPost(postClient.bestServerUrl, messageText);
                        try {
                            // An empty HTTP reply counts as SERVER_CONNECT_FAILED with a null obj;
                            // a JSONException from parsing becomes PARSE_DATA_FAILED.
                            if (TextUtils.isEmpty(msg)) {
                                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                            } else {
                                reciveMessage(function, msg, handler);
                            }
                        } catch (JSONException e) {
                            handler.sendMessage(Message.obtain(handler, PARSE_DATA_FAILED, null));
                        }
                    } else {
                        handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, null));
                    }
                }
            }.start();
        }
    }

    /**
     * 获取主机ip
     *
     * @param host
     * @param handler
     */
    void getAllByName(final String host, final Handler handler) {
        // Resolves host on a worker thread into inetAddresses and then notifies handler. It is
        // cleared first so a result from an earlier lookup is not read. The delayed message makes
        // sure handler hears back after five seconds even if the lookup blocks; when the lookup
        // finishes first, handler gets a second message later, so handler runs twice.
        inetAddresses = null;
        new Thread() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 5000);
                try {
                    // On UnknownHostException inetAddresses stays null and handler is still
                    // notified.
                    inetAddresses = InetAddress.getAllByName(host);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
                super.run();
            }
        }.start();
    }

    /**
     * Finds a reachable WebSocket endpoint for host: every resolved address is probed on its own
     * thread, while a watcher thread waits until ipAddress is filled or the timeout passes and
     * then sends what 1 to handler. The message is the same on success and timeout, so handler
     * must check ipAddress itself.
     */
    void getAddress(String host, final Handler handler) {
        getAllByName(host, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (inetAddresses != null) {
                    for (int i = 0; i < inetAddresses.length; i++) {
                        excute("ws://" + inetAddresses[i].getHostAddress() + ":8888/umeye_ws_api");
                    }
                }
                super.handleMessage(msg);
            }
        });
        new Thread() {
            @Override
            public void run() {
                try {
                    int count = 0;
                    // Polls every 100 ms; with a TIME_OUT of 5000 that is at most 50 polls, about
                    // five seconds. If the sleep is interrupted, handler is told at once.
                    while (TextUtils.isEmpty(ipAddress) && count < ClientCore.TIME_OUT / 100) {
                        count++;
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        }.start();
    }

    /**
     * Probes one candidate URL on its own thread and stores it in ipAddress only if the URL is
     * available and ipAddress is still empty when checked, so a URL stored earlier is not
     * replaced.
     */
    private void excute(final String ipadress) {
        try {
            new Thread() {
                @Override
                public void run() {
                    WebSocketConnection websocket = new WebSocketConnection();//需要每次重新创建
                    if (websocket.isAvailable(ipadress) && TextUtils.isEmpty(ipAddress)) {
                        ipAddress = ipadress;
                        LogOut.d("getAddress", "快速解析域名，查找能连接的服务器ip:" + ipAddress);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the lookup in getAddress ends. With no ipAddress it reports SERVER_CONNECT_FAILED;
     * otherwise it asks the server for CLIENT_MESSAGE_GET_SERVER over a new socket, starts the P2P
     * client from the answer, and then either forwards that answer or sends the requested function
     * over another new socket.
     */
    class GetAddressHandler extends Handler {
        Handler handler;
        int function;

        public GetAddressHandler(int function, WebSocket websocket, Handler handler) {
            this.function = function;
            this.handler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            LogOut.d("ipAddress", "GetAddressHandler:" + ipAddress);
            if (TextUtils.isEmpty(ipAddress)) {
                handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
            } else {
                try {
                    WebSocket lookupSocket = new WebSocketConnection();//需要每次重新创建
                    lookupSocket.connect(ipAddress, new MyHandler(CLIENT_MESSAGE_GET_SERVER, lookupSocket, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // This inner handler also receives failure messages from MyHandler,
                            // whose obj is null; those fall through to the fixed address below.
                            ResponseServer responseServer = (ResponseServer) msg.obj;
                            if (responseServer != null && responseServer.b != null) {
                                clientCore.CLTStartClient(responseServer);
                            } else {
                                clientCore.CLTStartClient("8.8.8.8", 8300);
                            }
                            // A CLIENT_MESSAGE_GET_SERVER request gets this answer directly
                            // without a second round trip; its what is SERVER_RESPONSE_SUCCEED
                            // even when the lookup failed, so callers must check obj for null.
                            if (function == CLIENT_MESSAGE_GET_SERVER) {
                                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseServer));
                            } else {
                                WebSocket webSocket = new WebSocketConnection();//需要每次重新创建
                                try {
                                    webSocket.connect(ipAddress, new MyHandler(function, webSocket, handler));
                                } catch (WebSocketException e) {
                                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
                } catch (WebSocketException e) {
                    LogOut.e("ClientCore_error", "WebSocket连接异常");
                    handler.sendEmptyMessage(SERVER_CONNECT_FAILED);
                    e.printStackTrace();
                }
            }


            super.handleMessage(msg);
        }

    }


    /**
     * Ties one WebSocket connection to one request: on open it sends the request text for
     * function, on a text reply it parses, posts to handler and disconnects, and on a close with a
     * code other than 1 it reports SERVER_CONNECT_FAILED.
     */
    class MyHandler extends WebSocketConnectionHandler {
        Handler handler;
        private WebSocket webSocket;
        private int function;

        public MyHandler(int function, WebSocket webSocket, Handler handler) {
            this.handler = handler;
            this.function = function;
            this.webSocket = webSocket;
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            super.onBinaryMessage(payload);
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
            super.onRawTextMessage(payload);
        }

        @Override
        public void onClose(int code, String reason) {
            // Close code 1 reports nothing; any other code posts SERVER_CONNECT_FAILED with arg1
            // and arg2 of 0 and a null obj.
            if (code != 1) {
                LogOut.e("onClose", "onClose code=" + code + ",reason=" + reason);
                handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, 0, 0, null));
            }
            super.onClose(code, reason);
        }

        @Override
        public void onOpen() {
            onOpenToSendMessage(function, webSocket);
            super.onOpen();
        }

        @Override
        public void onTextMessage(String payload) {
            try {
                // dealMessage disconnects even when parsing throws, so each connection carries one
                // request and its reply.
                dealMessage(function, payload, webSocket, handler);
            } catch (JSONException e) {
                handler.sendEmptyMessage(PARSE_DATA_FAILED);
                e.printStackTrace();
            }
            super.onTextMessage(payload);
        }
    }


    /**
     * Builds the request text for function from the staged fields and static client settings, for
     * both transports; an unknown code yields an empty string.
     */
    String sendMessage(int function) {
        String webMessage = "";
        switch (function) {
            case CLIENT_MESSAGE_GET_SERVER:
                webMessage = TextRequest.getServer(function, userName, aCustomFlag, aClientId, aClientType, 0);
                break;
            case CLIENT_MESSAGE_GET_SERVER_LIST:
                webMessage = TextRequest.getServerList(function, aCustomFlag, aLangId);
                break;
            case CLIENT_MESSAGE_REGIST:
                webMessage = TextRequest.regist(function, userName, password, aCustomFlag, aClientType, aClientId, user_email, nickName, user_phone, user_id_card, email_active, aLangId);
                break;
            case CLIENT_MESSAGE_LOGIN:
                webMessage = TextRequest.login(function, userName, password, aCustomFlag, aClientType, aClientId, aClientVer);
                break;
            case CLIENT_MESSAGE_MODIFY_PAWSSWORD:
                webMessage = TextRequest.modifyPassword(function, userName, aCustomFlag, aClientType, aClientId, old_passwd, new_passwd);
                break;
            case CLIENT_MESSAGE_RESET_PAWSSWORD:
                webMessage = TextRequest.resetUserPassword(function, userName, aLangId);
                break;
            case CLIENT_MESSAGE_GET_DEV_LIST:
                webMessage = TextRequest.nodeList(function, parent_node_id, page_index, page_size);
                break;
            case CLIENT_MESSAGE_ADD_DEV:
                webMessage = TextRequest.addNodeInfo(function, parent_node_id, node_type, node_name, conn_mode, vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_num, dev_ch_no, dev_stream_no, custom_param);
                break;
            case CLIENT_MESSAGE_DELETE_DEV:
                webMessage = TextRequest.deleteNodeInfo(function, node_id, node_type, id_type);
                break;
            case CLIENT_MESSAGE_MODIFY_DEV:
                webMessage = TextRequest.modifyNodeInfo(function, node_id, node_name, node_type, id_type, vendor_id, dev_umid, dev_addr, dev_port, dev_user, dev_passwd, dev_ch_no, dev_stream_no, custom_param);
                break;
            case CLIENT_MESSAGE_MODIFY_DEV_NUM:
                webMessage = TextRequest.modifyNodeNum(function, node_id, dev_id, dev_ch_num);
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_LIST:
                webMessage = TextRequest.queryAlarm(function, page_index, page_size, sort, user_id, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;
            case CLIENT_MESSAGE_DELETE_ALARM_LIST:
                webMessage = TextRequest.deleteAlarm(function, alarm_id, alarm_ids, user_id, dev_id, alarm_events, start_time, end_time, aCustomFlag, aClientType, aClientId, localLogin);
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_SETTINGS:
                webMessage = TextRequest.queryAlarmSettings(function, aClientId, aClientType, dev_ids, aCustomFlag, localLogin);
                break;
            case CLIENT_MESSAGE_ALARM_SETTINGS:
                // The fallback stays in notify_param, so later alarm-settings requests reuse the
                // token until alarmSettings or alarmSettingsEx stages a new value.
                if (TextUtils.isEmpty(notify_param)) {
                    notify_param = client_token;
                }
                webMessage = TextRequest.alarmSettings(function, opcode, aClientId, aClientType, 1, notify_param, alarm_event, disable_notify, aCustomFlag, localLogin, p2pConnectInfos, devs);
                break;
            case CLIENT_MESSAGE_PUSH_SETTINGS:
                webMessage = TextRequest.setUserPush(function, enable_push, aClientId, aClientType, aLangId, client_token, aCustomFlag, disable_push_other_users, unread_count, localLogin, param_type, param_content, platform_flag);
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE:
                webMessage = TextRequest.getDevState(function, aCustomFlag, need_arm_state, devsUmid);
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE1:
                webMessage = TextRequest.getDevState(function, aCustomFlag, need_arm_state, deviceids);
                break;
            case CLIENT_MESSAGE_QUERY_BANNER:
                webMessage = TextRequest.getBanner(function, aClientId, aClientType, aCustomFlag);
                break;
            // These four queries carry nothing but the function code.
            case CLIENT_MESSAGE_QUERY_INFOMATION:
            case CLIENT_MESSAGE_QUERY_BABY_INFO:
            case CLIENT_MESSAGE_QUERY_COOKBOOK:
            case CLIENT_MESSAGE_QUERY_COURSES:
                webMessage = TextRequest.commonRequest(function);
                break;
            case CLIENT_MESSAGE_LOGOUT:
                webMessage = TextRequest.logout(function, aCustomFlag, aClientType, aClientId, client_token, disableAlarm);
                break;
            default:
                break;
        }
        // the request text may carry passwords, so only the function code is logged
        LogOut.d("ConnectServer", "sendTextMessage:" + function);
        return webMessage;
    }

    /**
     * Sends the request on a connection that has just opened; an unknown function builds empty
     * text, which is logged and not sent.
     */
    public void onOpenToSendMessage(int function, WebSocket mConnection) {
        String webMessage = sendMessage(function);
        if (!TextUtils.isEmpty(webMessage)) {
            mConnection.sendTextMessage(webMessage);
        } else {
            LogOut.e("Error", "请求文本为空");
        }
    }

    /**
     * Parses payload for function, updates shared state where the reply matters (session id,
     * WebSocket URL, node cache, logout) and posts one SERVER_RESPONSE_SUCCEED message whose obj
     * is the parsed response, possibly null. Codes without a case post nothing, and a
     * JSONException reaches the caller.
     */
    void reciveMessage(int function, String payload, Handler handler) throws JSONException {
        // Every {} becomes [], so an empty object is parsed as an empty list; for example
        // {"h":{"e":200},"b":{}} becomes {"h":{"e":200},"b":[]}.
        payload = payload.replace("{}", "[]");
        LogOut.d("ConnectServer", "onTextMessage:" + payload);
        switch (function) {
            case CLIENT_MESSAGE_GET_SERVER:
                ResponseServer rs = TextResponse.getServer(function, payload);
                if (rs != null && rs.b != null && rs.h != null && rs.h.e == SERVER_RESPONSE_SUCCEED) {
                    // A successful answer pins the WebSocket endpoint to auth_ip on port 8888,
                    // replacing any probed address.
                    ipAddress = "ws://" + rs.b.auth_ip + ":8888/umeye_ws_api";
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                break;
            case CLIENT_MESSAGE_GET_SERVER_LIST:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getServerList(function, payload)));
                break;
            case CLIENT_MESSAGE_REGIST:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_LOGIN:
                ResponseCommon rsWs = TextResponse.responseWithNoData(payload);
                if (rsWs != null && rsWs.h != null) {
                    // The session is kept only for a success code with a non-empty session string;
                    // any other code, or a null reply or header, clears it.
                    if (rsWs.h.e == SERVER_RESPONSE_SUCCEED && !TextUtils.isEmpty(rsWs.h.s)) {
                        ClientCore.SESSION_ID = rsWs.h.s;
                    } else {
                        ClientCore.SESSION_ID = null;
                    }
                } else {
                    ClientCore.SESSION_ID = null;
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rsWs));

                break;
            case CLIENT_MESSAGE_MODIFY_PAWSSWORD:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_RESET_PAWSSWORD:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_GET_DEV_LIST:
                responseDevList = TextResponse.nodeList(function, payload);
                // parent_node_id 0 marks the top level, so that list is flagged as the root
                // directory.
                if (responseDevList != null && parent_node_id == 0) {
                    responseDevList.isRootDir = true;
                }
                // The local cache is rewritten only when nodes are present, a cache path is set,
                // caching is on and page_size is 0.
                if (responseDevList != null && responseDevList.b != null && responseDevList.b.nodes != null && !TextUtils.isEmpty(clientCore.cacheListPath) && clientCore.isDevListCache && page_size == 0) {
                    clientCore.writeLocalNodeList(clientCore.cacheListPath, responseDevList.b.nodes);
                }
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, responseDevList));
                break;
            case CLIENT_MESSAGE_ADD_DEV:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_DELETE_DEV:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_MODIFY_DEV:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_MODIFY_DEV_NUM:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_LIST:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.queryAlarm(function, payload)));
                break;
            case CLIENT_MESSAGE_DELETE_ALARM_LIST:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_QUERY_ALARM_SETTINGS:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.queryAlarmSettings(function, payload)));
                break;
            case CLIENT_MESSAGE_ALARM_SETTINGS:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_PUSH_SETTINGS:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                break;
            case CLIENT_MESSAGE_QUERY_DEV_STATE:
            case CLIENT_MESSAGE_QUERY_DEV_STATE1:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getDevState(function, payload)));
                break;
            case CLIENT_MESSAGE_QUERY_BANNER:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getBanner(function, payload)));
                break;
            case CLIENT_MESSAGE_QUERY_INFOMATION:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.queryInfomation(function, payload)));
                break;
            case CLIENT_MESSAGE_QUERY_BABY_INFO:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getBabyInfo(function, payload)));
                break;
            case CLIENT_MESSAGE_QUERY_COOKBOOK:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getCookbook(function, payload)));
                break;
            case CLIENT_MESSAGE_QUERY_COURSES:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.getCoursesInfo(function, payload)));
                break;
            case CLIENT_MESSAGE_LOGOUT:
                handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, TextResponse.responseWithNoData(payload)));
                // After the reply is posted, logout empties the session id and sets postClient to
                // null, so the next HTTP excute builds a new client.
                ClientCore.SESSION_ID = "";
                postClient = null;
                break;
            default:
                break;
        }
    }

    /**
     * Disconnects in finally so the socket closes after success and after a parse error alike,
     * while the JSONException still reaches MyHandler.
     */
    public void dealMessage(int function, String payload, WebSocket mConnection, Handler handler) throws JSONException {
        try {
            reciveMessage(function, payload, handler);
        } finally {
            mConnection.disconnect();
        }
    }

    /**
     * 获取设备列表
     * 节点列表
     */
    public void getNodeList(int parent_node_id, int page_index, int page_size) {
        // Stages node-list paging for CLIENT_MESSAGE_GET_DEV_LIST; a page_size of 0 also allows
        // the local cache write in reciveMessage.
        this.parent_node_id = parent_node_id;
        this.page_index = page_index;
        this.page_size = page_size;
    }

    /**
     * 获取设备列表
     * 增加节点
     */
    public void addNodeInfo(String node_name, int parent_node_id, int node_type, int conn_mode, int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user, String dev_passwd, int dev_ch_num, int dev_ch_no, int dev_stream_no, String custom_param) {
        // Stages every field of CLIENT_MESSAGE_ADD_DEV. These fields are shared with modify and
        // delete, so each staging call overwrites what the others set.
        this.parent_node_id = parent_node_id;
        this.node_type = node_type;
        this.node_name = node_name;
        this.conn_mode = conn_mode;
        this.vendor_id = vendor_id;
        this.dev_umid = dev_umid;
        this.dev_addr = dev_addr;
        this.dev_port = dev_port;
        this.dev_user = dev_user;
        this.dev_passwd = dev_passwd;
        this.dev_ch_num = dev_ch_num;
        this.dev_ch_no = dev_ch_no;
        this.dev_stream_no = dev_stream_no;
        this.custom_param = custom_param;
    }

    /**
     * 获取设备列表
     * 修改节点
     */
    public void modifyNodeInfo(String node_id, String node_name, int node_type, int id_type, int vendor_id, String dev_umid, String dev_addr, int dev_port, String dev_user, String dev_passwd, int dev_ch_no, int dev_stream_no, String custom_param) {
        // Stages CLIENT_MESSAGE_MODIFY_DEV; the channel count is not part of this request and
        // changes only through modifyDevNum.
        this.node_id = node_id;
        this.node_name = node_name;
        this.node_type = node_type;
        this.id_type = id_type;
        this.vendor_id = vendor_id;
        this.dev_umid = dev_umid;
        this.dev_addr = dev_addr;
        this.dev_port = dev_port;
        this.dev_user = dev_user;
        this.dev_passwd = dev_passwd;
        this.dev_ch_no = dev_ch_no;
        this.dev_stream_no = dev_stream_no;
        this.custom_param = custom_param;
    }

    /**
     * 获取设备列表
     * 删除节点
     *
     * @param node_id
     * @param node_type
     * @param id_type
     */
    public void deleteNodeInfo(String node_id, int node_type, int id_type) {
        // Stages the node to delete; node_type and id_type are also read by the modify request.
        this.node_id = node_id;
        this.node_type = node_type;
        this.id_type = id_type;
    }

    /**
     * 获取设备列表
     * 修改节点的通道数量
     *
     * @param node_id
     * @param dev_id
     * @param dev_ch_num
     */
    public void modifyDevNum(String node_id, String dev_id, int dev_ch_num) {
        // Stages CLIENT_MESSAGE_MODIFY_DEV_NUM; dev_id is shared with the alarm query and delete
        // requests.
        this.node_id = node_id;
        this.dev_id = dev_id;
        this.dev_ch_num = dev_ch_num;
    }

    /**
     * 查询告警
     *
     * @param page_index
     * @param page_size
     * @param sort
     * @param user_id
     * @param dev_id
     * @param alarm_events
     * @param start_time
     * @param end_time
     */
    public void queryAlarm(int page_index, int page_size, String sort, String user_id, String dev_id, int[] alarm_events, String start_time, String end_time) {
        // Stages an alarm query. user_id, dev_id, alarm_events and the time range are shared with
        // deleteAlarm, so whichever call ran last decides what both requests send.
        this.page_index = page_index;
        this.page_size = page_size;
        this.sort = sort;
        this.user_id = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * 删除告警
     *
     * @param alarm_id
     * @param alarm_ids
     * @param user_id
     * @param dev_id
     * @param alarm_events
     * @param start_time
     * @param end_time
     */
    public void deleteAlarm(String alarm_id, String[] alarm_ids, String user_id, String dev_id, int[] alarm_events, String start_time, String end_time) {
        // Stages a delete by one alarm_id or several alarm_ids plus filter fields; paging fields
        // are left untouched.
        this.alarm_id = alarm_id;
        this.alarm_ids = alarm_ids;
        this.user_id = user_id;
        this.dev_id = dev_id;
        this.alarm_events = alarm_events;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    /**
     * 查询告警配置
     *
     * @param dev_ids 设备id 可能是多个 也可能是一个 所以用Object
     */
    public void queryAlarmSettings(Object dev_ids) {
        // Kept as Object and passed unchanged to the request builder.
        this.dev_ids = dev_ids;
    }

    /**
     * 告警配置
     *
     * @param opcode       0:为关闭 1:为打开
     * @param alarm_event
     * @param notify_param
     * @param devs
     */
    public void alarmSettings(int opcode, String notify_param, int[] alarm_event, String... devs) {
        // opcode 1 gives disable_notify 0; any other value, such as 0, gives 1.
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;
        if (opcode == 1) {
            disable_notify = 0;
        } else {
            disable_notify = 1;
        }
    }

    /**
     * 告警配置
     *
     * @param opcode         0:为关闭 1:为打开
     * @param notify_param
     * @param alarm_event
     * @param disable_notify
     * @param devs
     */
    public void alarmSettingsEx(int opcode, String notify_param, int[] alarm_event, int disable_notify, String... devs) {
        // Unlike alarmSettings, disable_notify is taken as given, so it need not follow opcode.
        this.opcode = opcode;
        this.notify_param = notify_param;
        this.alarm_event = alarm_event;
        this.devs = devs;
        this.disable_notify = disable_notify;
    }

    public static void alarmSettings(P2pConnectInfo[] p2pConnectInfo) {
        // Static: the array goes into every later alarm-settings request from any instance.
        p2pConnectInfos = p2pConnectInfo;
    }

    /**
     * 手机推送设置
     *
     * @param enable_push
     * @param client_token
     * @param disable_push_other_users
     * @param unread_count
     * @param param_type
     * @param param_content
     */
    public void setUserPush(int enable_push, int aLangId, String client_token, int disable_push_other_users, int unread_count, String param_type, String param_content, String platform_flag) {
        // aLangId and client_token are static, so these assignments change the language and push
        // token for every instance, including later logout and alarm-settings requests.
        this.enable_push = enable_push;
        this.platform_flag = platform_flag;
        this.aLangId = aLangId;
        this.client_token = client_token;
        this.disable_push_other_users = disable_push_other_users;
        this.unread_count = unread_count;
        this.param_type = param_type;
        this.param_content = param_content;
    }

    //查询设备布撤防状态
    public void getDevState(List<String> devsUmid) {
        // Forces need_arm_state to 0 and fills the list read by CLIENT_MESSAGE_QUERY_DEV_STATE.
        need_arm_state = 0;
        this.devsUmid = devsUmid;
    }

    //查询设备布撤防状态
    public void getDevState(int need_arm_state, List<String> deviceids) {
        // Fills the list read by CLIENT_MESSAGE_QUERY_DEV_STATE1 and keeps the caller's
        // need_arm_state.
        this.need_arm_state = need_arm_state;
        this.deviceids = deviceids;
    }


    public ClientCore getClientCore() {
        return clientCore;
    }

    /**
     * Replacing it redirects P2P start, state queries, best-server updates and cache writes for
     * later requests.
     */
    public void setClientCore(ClientCore clientCore) {
        this.clientCore = clientCore;
    }

    /**
     * Turns push on or off over HTTP on a worker thread, reusing postClient but first presetting
     * the user's saved server. It posts SERVER_RESPONSE_SUCCEED with the reply or
     * SERVER_CONNECT_FAILED with a header holding postClient.returnState. The token goes straight
     * into the request and does not update client_token.
     */
    public void setMobilePush(final Context context, final String userName, final String token, int enable_push, final String platform_flag, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("setMobilePush", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        this.enable_push = enable_push;
        InitePostClient();
        new Thread() {
            @Override
            public void run() {
                ResponseServer best = new ResponseServer();
                // The returned key is not needed here; only the best-server preset matters, and
                // the saved entry is emptied by the lookup.
                readServerByUser(context, userName, best);
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseCommon rs = postClient.setMobilePush(enable_push, aCustomFlag, 3, aClientId, 0, token, platform_flag);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                } else {
                    ResponseCommon rs = new ResponseCommon();
                    rs.h = new Header();
                    rs.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, rs));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Fetches user info the same way setMobilePush sends its request; on connection failure obj is
     * a new ResponseQueryUserInfo whose header holds postClient.returnState.
     */
    public void queryUserInfo(final Context context, final String userName, final Handler handler) {
        if (TextUtils.isEmpty(aHost)) {
            LogOut.e("queryUserInfo", "服务器地址为空");
            handler.sendEmptyMessage(SERVER_IS_NULL);
            return;
        }
        InitePostClient();
        new Thread() {
            @Override
            public void run() {
                ResponseServer best = new ResponseServer();
                readServerByUser(context, userName, best);
                if (postClient.isServerConnected(userName, aCustomFlag, aClientId, aClientType, 0)) {
                    ResponseQueryUserInfo rs = postClient.queryUserInfo(userName, aCustomFlag, 3, aClientId);
                    handler.sendMessage(Message.obtain(handler, SERVER_RESPONSE_SUCCEED, rs));
                } else {
                    ResponseQueryUserInfo rs = new ResponseQueryUserInfo();
                    rs.h = new Header();
                    rs.h.e = postClient.returnState;
                    handler.sendMessage(Message.obtain(handler, SERVER_CONNECT_FAILED, rs));
                }
                super.run();
            }
        }.start();
    }

    /**
     * Polls the P2P server connection state and treats 2 as connected. It queries once, then up to
     * five more times with a one-second sleep after each, so a client that never connects costs
     * six queries and about five seconds. For example, states 0, 0, 2 return true after two
     * sleeps. It blocks, so it belongs on worker threads, as in loginServerAtUserId.
     */
    protected boolean checkConnect() {
        int connStatus = clientCore.QueryP2pServerConnState();
        Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + connStatus);
        int connCnt = 0;
        while (connStatus != 2 && connCnt < 5) {
            connStatus = clientCore.QueryP2pServerConnState();
            Log.d("QueryP2pServerConnState", "QueryP2pServerConnState:" + connStatus);
            connCnt++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return connStatus == 2;
    }

}
