/*
 * Wraps a native stream parser client and a static web request layer behind one shared instance.
 * It picks a relay server, starts or stops the long-lived native client, and forwards account,
 * device-node, alarm and push operations to WebRequest as numeric request codes, with results sent
 * to a caller-supplied Handler. Server discovery chains a network check, a dated cached record, a
 * reachability probe and a fresh server query, and the client starts made there run on one
 * single-thread executor. When the local-list flag is set, node operations instead read and
 * rewrite a JSON file of DevItemInfo records, and alarm and push calls answer
 * CLIENT_UNSUPPORT_LOCAL_PUSH unless local push support is on. setupHost is expected before
 * discovery, since the host, client ID and custom flag it stores feed cache matching and device ID
 * encryption.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.PlayerClient;
import com.Player.Source.LogOut;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.web.request.ConnectInfo;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServerBody;
import com.alibaba.fastjson.JSON;
import com.stream.NewAllStreamParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClientCore {
    public static final String ERROR = "ClientCore_error";
    public static final String WebSdkApi_Error = "WebSdkApi_Error";
    //UST服务器地址及端口，Tcp连接使用8300，WebScoket连接使用8888
    public static String ustServerAddress = "";
    /**
     * Updated together with ustServerAddress after each server lookup and reused by
     * restartClientCore to reconnect; the fallback with no server data resets it to 8300.
     */
    public static int ustServerPort = 8300;
    /**
     * Path of the local device list file; it stays empty until setContext builds it from the
     * package name, and the local node operations refuse to run with -102 while it is empty.
     */
    public  String localFilePath = "";
    //云端请求超时时间
    public static int TIME_OUT = 8000;
    /**
     * IsLogin reports a session only while this is non-empty, and RelaseClient clears it.
     */
    public static String SESSION_ID = "";
    //不支持本地报警推送时返回的消息码
    public static final int CLIENT_UNSUPPORT_LOCAL_PUSH = 4;
    public static final int LUNCH_FAILED = -1;

    //是否支持本地离线报警手机推送
    public static boolean isSuportLocalAlarmPush;

    //是否先返回缓存的设备列表
    public boolean isDevListCache = false;

    //用户缓存设备列表存储路径
    public String cacheListPath = "";

    /**
     * 客户端单例工具类
     */
    static ClientCore clientCore;

    //客户端摄像机连接/解码库组件
    NewAllStreamParser Newstreamparser = null;

    /**
     * WebSocket连接模式
     */
    public static boolean isWebSocket = false;
    /**
     * 客户端消息接口版本
     */
    public static final int CLIENT_MESSAGE_VERSION = 2;
    /**
     * Set by setupHost. It is also stored in the cached server record and compared with it, so a
     * record saved for another host is not reused, and it is the relay address when
     * isAppointServer is set.
     */
    String aHost;
    int aPort;
    /**
     * Passed to encryptDevId together with aCustomFlag, so the device IDs made for local nodes
     * depend on the values given to setupHost.
     */
    String aClientId;
    int aLangId;
    String aCustomFlag;
    /**
     * 客户端版本
     */
    String aClientVer;
    String aClientTime;
    /**
     * When set, getDevState runs NewAllStreamParser.kedaOffset on each device ID before sending
     * the state request.
     */
    public static boolean isKeDaDev = false;
    /**
     * When set, getCurrentBestServer skips the cache and the server query and connects straight to
     * aHost on WebRequest.appointUstPort.
     */
    public static boolean isAppointServer = false;
    /**
     * Replaced by setContext and by loginServerAtUserId; setUserPushWithNoLogin passes it on to
     * WebRequest.
     */
    private Context context;
    int no_login_mode;

    /**
     * Runs native client starts and the reachability probe one at a time in submission order, so
     * two discovery paths cannot create clients at once, and a probe has finished before the start
     * its callback queues is run.
     */
    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();


    /**
     * Creates the native parser up front and sets the parser class's static run flag; createClient
     * only builds a new parser if this field is null.
     */
    public ClientCore() {
        //长连接模式，始终运行
        Newstreamparser = new NewAllStreamParser();
        NewAllStreamParser.saveModeisRun = true;
    }

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards,
     * so all state held here is shared across the app.
     */
    public static ClientCore getInstance() {
        if (clientCore == null) {
            clientCore = new ClientCore();
        }
        return clientCore;
    }

    //设置服务器Ip地址和端口号
    public void setupHost(Context context, String Host, int Port, String ClientId, int LangId, String CustomFlag, String ClientVer, String ClientTime) {
        // setContext also derives localFilePath, so this call prepares the local list path as well
        // as the host settings.
        setContext(context);
        this.aHost = Host;
        this.aPort = Port;
        this.aClientId = ClientId;
        this.aLangId = LangId;
        this.aCustomFlag = CustomFlag;
        this.aClientVer = ClientVer;
        this.aClientTime = ClientTime;
        // WebRequest keeps its own static copy of these connection settings, and every request
        // built afterwards uses it.
        WebRequest.setupHost(Host, Port, ClientId, LangId, CustomFlag, ClientVer, ClientTime);
        LogOut.d("setupHost", "setupHost:" + Host);
        // Certain hosts switch the parser's static vendor settings; any other host leaves those
        // values as they were.
        if ("v4.api.vendor-one.example".equals(Host)) {
            LogOut.d("sDevVendorFlag", "sDevVendorFlag: hzts");
            NewAllStreamParser.sDevVendorFlag = "hzts";
        } else if ("api.vendor-two.example".equals(Host)) {
            LogOut.d("sDevVendorFlag", "sDevVendorFlag: tdks");

            NewAllStreamParser.SetVendorClientFlag("tdks", "vendortwo");
        }
    }

    /**
     * 设置客户端定制标识
     *
     * @param flag
     * @param SrvFlagNum
     */
    public static void setClientCustomFlag(String flag, int SrvFlagNum) {
        // Writes static parser fields, so the flag applies to every parser instance and not only
        // to this object's parser.
        NewAllStreamParser.CustomFlag = flag;
        NewAllStreamParser.clientFlagNum = SrvFlagNum;
    }

    //启动本地P2p穿透长连接通信
    public long CLTStartClient(ResponseServer response) {
        // A response without a body or relay IP returns -1 and leaves any existing client running;
        // otherwise the running client is replaced.
        if (response.b == null || TextUtils.isEmpty(response.b.ust_ip)) {
            return -1;
        }
        return createClient(response.b.ust_ip, response.b.ust_port);
    }

    //启动本地P2p穿透长连接通信
    public long CLTStartClient(String ust_ip, int ust_port) {
        return createClient(ust_ip, ust_port);
    }

    /**
     * Synchronized so that concurrent starts cannot interleave. The previous native client is
     * destroyed before a new one is created, which keeps at most one client per parser. Returns
     * the value of RTS_CreateClient, and the cached-server path treats 0 as failure.
     */
    private synchronized long createClient(String ust_ip, int ust_port) {
        CLTStopClient();
        if (Newstreamparser == null) {
            Newstreamparser = new NewAllStreamParser();
        }
        return Newstreamparser.RTS_CreateClient(ust_ip, ust_port);
    }

    //停止长连接客户端运行
    public int CLTStopClient() {
        // Returns -1 when there is no parser; otherwise it returns the native destroy result.
        if (Newstreamparser != null) {
            return Newstreamparser.RTS_DestroyClient();
        }
        return -1;
    }

    public String CLTLogData(int iClear) {
        // Returns an empty string rather than null when no parser exists; iClear goes straight to
        // the native log call.
        if (Newstreamparser == null) {
            return "";
        }
        return Newstreamparser.CLTGetLogData(iClear);
    }

    public void setPushToken(String token) {
        WebRequest.setPushToken(token);
    }


    /**
     * 获取穿透服务器
     */
    public void authUstServerAtUserId(String user, String password, final Handler handler) {
        // Issues request code 100 and delivers the answer to handler; authUstServer expects
        // msg.obj to be a ResponseServer or null.
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(100, handler);
    }

    /**
     * 获取ust服务器，并设置，开启长连接服务器
     *
     * @param handler
     */
    private void authUstServer(Context context, String user, final Handler handler) {
        // Clears the shared WebRequest address before the new server query; getCurrentServer
        // derives its second entry from this field.
        WebRequest.ipAddress = "";
        authUstServerAtUserId(user, "", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final ResponseServer responseServer = (ResponseServer) msg.obj;
                // With no usable answer, the cached record is used when it has a body; otherwise
                // the client falls back to a fixed address.
                if (responseServer == null || responseServer.b == null) {
                    ResponseServer loginInfo = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
                    if (loginInfo != null && loginInfo.b != null) {
                        ustServerAddress = loginInfo.b.ust_ip;
                        ustServerPort = loginInfo.b.ust_port;
                        // The start and the reply run on the executor, so the native call does not
                        // block the thread handling this message.
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                CLTStartClient(loginInfo);
                                handler.sendMessage(Message.obtain(handler, 200, loginInfo));
                            }
                        });
                    } else {
                        // With no server data at all, the client is started at a fixed address on
                        // port 8300, and the caller gets -101 with no object instead of 200.
                        ustServerPort = 8300;
                        LogOut.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                CLTStartClient("8.8.8.8", 8300);
                                handler.sendEmptyMessage(-101);
                            }
                        });
                    }
                } else {
                    // A fresh answer is stored in the static fields and saved with today's date,
                    // so a later getCurrentBestServer on the same day can reuse it after a
                    // reachability probe.
                    ustServerAddress = responseServer.b.ust_ip;
                    ustServerPort = responseServer.b.ust_port;
                    setCurrentBestServer(context, responseServer.b.ust_ip, responseServer.b.ust_port);
                    singleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The caller receives 200 with the server response whatever value the
                            // start returns.
                            long ustClientId = CLTStartClient(responseServer);
                            LogOut.i("getCurrentBestServer", "获取到新的UST服务器：" + responseServer.b.ust_ip + ",启动客户端：" + ustClientId);
                            handler.sendMessage(Message.obtain(handler, 200, responseServer));
                        }
                    });
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * 获取就近的UST服务器,获取不到，启动局域网连接
     * <p>
     * 1.存储ust登录信息，如果有，则启动客户端连接，如果连接失败，则重新获取
     * 2.如果没有，则请求ust，如果有反馈，则启动客户端连接
     * 3.如果得不到ust服务器信息，则启动局域网连接
     *
     * @param context
     * @param handler
     */
    public void getCurrentBestServer(final Context context, final Handler handler) {
        // Appointed mode replies 200 with a newly built ResponseServer rather than a server
        // answer, and it needs aHost from setupHost.
        if (isAppointServer) {
            LogOut.d("isAppointServer", "指定穿透服务器连接：" + aHost + ":" + WebRequest.appointUstPort);
            ClientCore.ustServerAddress = aHost;
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    CLTStartClient(aHost, WebRequest.appointUstPort);
                    handler.sendMessage(Message.obtain(handler, 200, new ResponseServer()));
                }
            });
        } else {
            // The normal discovery path is taken with an empty user.
            this.getCurrentBestServer(context, "", handler);
        }
    }

    /**
     * Steps are taken in this order. With no cached record and no network, a LAN-only client
     * starts. With no cached record but a network, a server is queried. With a cached record and
     * no network, the client starts from the record. With both, the record is reused only if it
     * was saved today for the current host and its relay answers a probe; otherwise a new server
     * is queried.
     */
    public void getCurrentBestServer(final Context context, final String user, final Handler handler) {
        setContext(context);
        //缓存的服务器请求信息
        final ResponseServer responseServer = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
        // A msg.what of 0 from NetTool.isNetWorkAvailable is treated as having no external
        // network.
        if (responseServer == null) {
            NetTool.isNetWorkAvailable(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the authUstServer fallback, this path uses port 8888, and
                                // its 200 reply carries the null cached record as its object.
                                CLTStartClient("8.8.8.8", 8888);
                                handler.sendMessage(Message.obtain(handler, 200, responseServer));
                            }
                        });
                    } else {
                        authUstServer(context, user, handler);
                    }
                }
            });
        } else {
            NetTool.isNetWorkAvailable(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动缓存服务器局域网模式");
                        singleThreadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                CLTStartClient(responseServer);
                                handler.sendMessage(Message.obtain(handler, 200, responseServer));
                            }
                        });
                    } else {
                        // Today's month and day are computed the same way setCurrentBestServer
                        // stamps them. For example, a record saved when the format gave 03-15
                        // matches only when it gives 03-15 again, and the year is not compared. If
                        // the split does not yield two parts, month and day stay 0.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                        Date curDate = new Date(System.currentTimeMillis());
                        String[] dateStr = sdf.format(curDate).split("-");
                        int month = 0, day = 0;
                        if (dateStr != null && dateStr.length == 2) {
                            month = Integer.parseInt(dateStr[0]);
                            day = Integer.parseInt(dateStr[1]);
                        }
                        // All three conditions must hold: the same month, the same day, and a
                        // non-empty aHost equal to the host saved with the record.
                        if (month == responseServer.month && day == responseServer.day && !TextUtils.isEmpty(aHost) && aHost.equals(responseServer.host)) {
                            // The probe runs on the executor, and its handler reports what 1 when
                            // the cached relay can be reached.
                            HostConnectableRunable hostConnectableRunable = new HostConnectableRunable(responseServer.b.ust_ip, responseServer.b.ust_port, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    if (msg.what == 1) {
                                        LogOut.i("getCurrentBestServer", "读取到" + responseServer.month + "-" + responseServer.day + "号保存记录：" + responseServer.b.ust_ip);
                                        ustServerAddress = responseServer.b.ust_ip;
                                        singleThreadExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On this path a start result of 0 counts as failure
                                                // and is reported as -101; any other value counts as
                                                // success.
                                                long value = CLTStartClient(responseServer);
                                                if (value != 0) {
                                                    handler.sendMessage(Message.obtain(handler, 200, responseServer));
                                                } else {
                                                    handler.sendEmptyMessage(-101);
                                                    LogOut.e(WebSdkApi_Error, "启动客户端失败");
                                                }
                                            }
                                        });
                                    } else {
                                        LogOut.e("getCurrentBestServer", "读取到保存记录：" + responseServer.b.ust_ip + ",该服务器无法连接，正在重新获取ust服务器");
                                        // An unreachable cached relay leads to a fresh server
                                        // query, not to a LAN fallback.
                                        authUstServer(context, user, handler);
                                    }
                                    super.handleMessage(msg);
                                }
                            });
                            singleThreadExecutor.execute(hostConnectableRunable);
                        } else {
                            LogOut.i("getCurrentBestServer", "读取到" + responseServer.month + "-" + responseServer.day + "号保存记录：" + responseServer.b.ust_ip + ",保存记录超过一天，重新获取ust服务器");
                            authUstServer(context, user, handler);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置就近的UST服务器
     *
     * @param context
     */
    public boolean setCurrentBestServer(Context context, String ust_ip, int ust_port) {
        // When nothing is cached, this creates a record with header code 200, empty auth fields
        // and isSelect true. Otherwise only the relay IP, port and host are overwritten, and the
        // other cached fields are kept. Either way the record is stamped with today's month and
        // day, which getCurrentBestServer checks.
        ResponseServer loginInfo = SharedPrefsUtil.getLoginInfo(context, "loginInfo");
        if (loginInfo == null) {
            loginInfo = new ResponseServer();
            Header header = new Header();
            header.e = 200;
            loginInfo.h = header;
            ResponseServerBody body = new ResponseServerBody();
            body.ust_ip = ust_ip;
            body.ust_port = ust_port;
            body.auth_ip = "";
            body.auth_port = 0;
            loginInfo.b = body;
            loginInfo.isSelect = true;
            loginInfo.userName = "";
            loginInfo.host = aHost;
        } else {
            loginInfo.b.ust_ip = ust_ip;
            loginInfo.b.ust_port = ust_port;
            loginInfo.host = aHost;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String[] dateStr = sdf.format(curDate).split("-");
        if (dateStr != null && dateStr.length == 2) {
            loginInfo.month = Integer.parseInt(dateStr[0]);
            loginInfo.day = Integer.parseInt(dateStr[1]);
        }
        // Returns whatever SharedPrefsUtil reports for the write.
        return SharedPrefsUtil.setLoginInfo(context, "loginInfo", loginInfo);
    }

    /**
     * 注册
     */
    public void registeredUser(String strUserName, String strPassword, String strEmail, String strPhoneNo,
                               String strFullNameUnicode, String strFullNameUTF8, int iAreaId, Handler handler) {
        // Username, password and email must be non-empty. The first empty one is logged and
        // answered with what 0, and no request is sent. The phone and name fields are not checked.
        WebRequest mWebRequest = new WebRequest(this);
        if (TextUtils.isEmpty(strUserName)) {
            LogOut.e(ERROR, "用户名为空");
            handler.sendEmptyMessage(0);
            return;
        }
        if (TextUtils.isEmpty(strPassword)) {
            LogOut.e(ERROR, "密码为空");
            handler.sendEmptyMessage(0);
            return;
        }
        if (TextUtils.isEmpty(strEmail)) {
            LogOut.e(ERROR, "邮箱为空");
            handler.sendEmptyMessage(0);
            return;
        }
        mWebRequest.registeredUser(strUserName, strPassword, strEmail, strFullNameUnicode, strPhoneNo, strFullNameUTF8, iAreaId, handler);
    }

    /**
     * 指定语言的注册
     *
     * @param strUserName
     * @param strPassword
     * @param strEmail
     * @param strPhoneNo
     * @param strFullNameUnicode
     * @param strFullNameUTF8
     * @param iAreaId
     * @param aLangId            指定具体语言
     * @param handler
     */
    public void registeredUser(String strUserName, String strPassword, String strEmail, String strPhoneNo,
                               String strFullNameUnicode, String strFullNameUTF8, int iAreaId, int aLangId, Handler handler) {
        // Sets a static language ID on WebRequest, so it stays in effect for later requests as
        // well as this registration.
        WebRequest.aLangId = aLangId;
        registeredUser(strUserName, strPassword, strEmail, strPhoneNo, strFullNameUnicode, strFullNameUTF8, iAreaId, handler);
    }

    /**
     * 用户登录
     */
    public void loginServerAtUserId(Context context, String user, String password, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        this.context = context;
        // In local-list mode without local push support no server login happens; the handler gets
        // 200 with a ResponseCommon flagged isLocalLogin.
        if (!isSuportLocalAlarmPush && isLocalList) {
            ResponseCommon responseCommon = new ResponseCommon();
            responseCommon.h = new Header();
            responseCommon.isLocalLogin = true;
            responseCommon.h.e = 200;
            handler.sendMessage(Message.obtain(handler, 200, responseCommon));
        } else {
            mWebRequest.loginServerAtUserId(context, isLocalList, user, password, handler);
            // The cache path combines package, host and user, so each account on each host gets
            // its own cached list; for example, host h and user u give
            // //data//data//<package>//devlisthu.data. The path is set only in this server branch.
            cacheListPath = "//data//data//" + context.getPackageName() + "//devlist" + aHost + user + ".data";
        }
    }

    /**
     * 登出
     */
    public void logoutServer(int iReason, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // Local mode answers 200 at once and also leaves local-list mode, so later node calls go
        // to the server unless the flag is set again.
        if (isLocalList) {
            ResponseCommon responseCommon = new ResponseCommon();
            responseCommon.h = new Header();
            responseCommon.h.e = 200;
            handler.sendMessage(Message.obtain(handler, 200, responseCommon));
            isLocalList = false;
        } else {
            mWebRequest.logoutServer(iReason);
            mWebRequest.excute(203, handler);//登出
        }

    }

    /**
     * 获取多级复合列表
     *
     * @param parent_node_id 所属父节点ID
     * @param page_index     页面索引号
     * @param page_nums      每个分页个数
     * @param handler
     */
    public void getNodeList(boolean isLocalList, int parent_node_id, int page_index, int page_nums, Handler handler) {
        // Stores the mode flag, so this call decides whether later add, modify and delete calls
        // use the local file or the server.
        this.isLocalList = isLocalList;
        if (isLocalList) {//本地模式读取本地list
            // The local file is read on a new thread. The reply is 200 with every node in the
            // file, and the list is marked as root when parent_node_id is 0. Paging arguments are
            // not applied here.
            new Thread() {
                @Override
                public void run() {
                    // Locks on the path string object, so readers holding the same object do not
                    // read the file at the same time.
                    synchronized (localFilePath) {
                        ResponseDevList responseDevList = readLocalNodeList(localFilePath);
                        if (responseDevList != null && parent_node_id == 0) {
                            responseDevList.isRootDir = true;
                        }
                        handler.sendMessage(Message.obtain(handler, 200, responseDevList));
                    }
                    super.run();
                }
            }.start();

        } else {
            //读取缓存列表信息
            if (isDevListCache) {
                // With caching on, a non-empty cached list is sent first, flagged isDevListCache,
                // and the server request still follows, so the handler can get two 200 messages
                // for one call.
                ResponseDevList responseDevList = readLocalNodeList(cacheListPath);
                if (responseDevList != null && !responseDevList.b.nodes.isEmpty()) {
                    responseDevList.isDevListCache = true;
                    if (parent_node_id == 0) {
                        responseDevList.isRootDir = true;
                    }
                    handler.sendMessage(Message.obtain(handler, 200, responseDevList));
                }
            }
            WebRequest mWebRequest = new WebRequest(this);
            mWebRequest.getNodeList(parent_node_id, page_index, page_nums);
            mWebRequest.excute(231, handler);
        }
    }


    /**
     * 获取多级复合列表
     *
     * @param parent_node_id 所属父节点ID
     * @param page_index     页面索引号
     * @param page_size      每个分页个数
     * @param handler
     */
    public void getNodeList(int parent_node_id, int page_index, int page_size, Handler handler) {
        // Reuses the current mode flag, so it keeps whatever mode the last getNodeList or
        // setLocalList chose.
        getNodeList(isLocalList, parent_node_id, page_index, page_size, handler);
    }

    /**
     * 修改密码
     */
    public void modifyUserPassword(String email, String user_password, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.modifyUserPassword(email, null, user_password);
        mWebRequest.excute(210, handler);//修改密码
    }

    /**
     * 修改密码
     */
    public void modifyUserPassword(String email, String old_user_password, String user_password, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.modifyUserPassword(email, old_user_password, user_password);
        mWebRequest.excute(210, handler);//修改密码
    }

    /**
     * 重置密码
     */
    public void resetUserPassword(String email, int iModifyFlag, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.resetUserPassword(email, iModifyFlag);
        mWebRequest.excute(211, handler);//重置密码
    }

    /**
     * 增加分组或设备节点
     *
     * @param node_name      节点昵称
     * @param parent_node_id 所属父节点ID
     * @param node_type      1：设备节点，2：设备通道
     * @param conn_mode      连接模式
     * @param dev_cloud_id   厂商ID
     * @param dev_id         设备ID
     * @param dev_ip         设备IP
     * @param dev_port       设备端口
     * @param dev_user       设备用户名
     * @param dev_passaword  设备密码
     * @param dev_ch_num     通道数量
     * @param dev_ch_no      通道号
     * @param dev_stream_no  码流号
     * @param handler
     */
    public void addNodeInfo(String node_name, int parent_node_id, int node_type, int conn_mode, int dev_cloud_id, String dev_id, String dev_ip,
                            int dev_port, String dev_user, String dev_passaword, int dev_ch_num, int dev_ch_no, int dev_stream_no, Handler handler) {
        // Same as the full overload with an empty custom_param.
        addNodeInfo(node_name, parent_node_id, node_type, conn_mode, dev_cloud_id, dev_id, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_num, dev_ch_no, dev_stream_no, "", handler);
    }

    /**
     * 增加分组或设备节点
     *
     * @param node_name      节点昵称
     * @param parent_node_id 所属父节点ID
     * @param node_type      1：设备节点，2：设备通道
     * @param conn_mode      连接模式
     * @param dev_cloud_id   厂商ID
     * @param dev_id         设备ID
     * @param dev_ip         设备IP
     * @param dev_port       设备端口
     * @param dev_user       设备用户名
     * @param dev_passaword  设备密码
     * @param dev_ch_num     通道数量
     * @param dev_ch_no      通道号
     * @param dev_stream_no  码流号
     * @param custom_param   附带自定义参数
     * @param handler
     */
    public void addNodeInfo(String node_name, int parent_node_id, int node_type, int conn_mode, int dev_cloud_id, String dev_id, String dev_ip,
                            int dev_port, String dev_user, String dev_passaword, int dev_ch_num, int dev_ch_no, int dev_stream_no, String custom_param, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // In the local branch the whole list is read, the new node is appended (for a device, one
        // channel node per channel as well), and the list is rewritten. -102 reports an empty path
        // or a failed write, and 200 reports success.
        if (isLocalList) {//本地添加设备
            if (isLocalList && TextUtils.isEmpty(localFilePath)) {
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfoList = readList(localFilePath);
            // Null or empty IP and device ID are stored as empty strings.
            dev_ip = TextUtils.isEmpty(dev_ip) ? "" : dev_ip;
            dev_id = TextUtils.isEmpty(dev_id) ? "" : dev_id;
            // Node IDs are the millisecond clock modulo Integer.MAX_VALUE plus the list size at
            // the moment each node is built. For example, with a base of 1000 and 5 existing
            // nodes, the device gets 1005 and its channels 1006, 1007 and so on.
            int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

            DevItemInfo devItemInfo = FileUtils.toDevItemInfo(node_name, parent_node_id, node_type, conn_mode, dev_cloud_id, id + devItemInfoList.size(), dev_id, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_num, dev_ch_no, dev_stream_no, custom_param);
            // The stored dev_id is encrypted from the new node ID, the raw device ID, and either
            // the channel count (device) or the channel number (channel); other node types keep
            // the value toDevItemInfo set.
            if (node_type == 1) {
                devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), dev_id, dev_ch_num);
            } else if (node_type == 2) {
                devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id), dev_id, dev_ch_no);
            }
            devItemInfoList.add(devItemInfo);
            if (node_type == 1) {
                // Each channel gets the name suffix i+1, the 0-based channel number i, and the
                // device's node ID as parent. For example, dev_ch_num 2 on device Cam yields Cam 1
                // with channel 0 and Cam 2 with channel 1.
                for (int i = 0; i < dev_ch_num; i++) {
                    DevItemInfo channelItemInfo = FileUtils.toDevItemInfo(node_name + " " + String.valueOf(i + 1), devItemInfo.node_id, 2, conn_mode, dev_cloud_id, id + devItemInfoList.size(), dev_id, dev_ip, dev_port, dev_user, dev_passaword, i, i, dev_stream_no, custom_param);
                    channelItemInfo.dev_id = encryptDevId(String.valueOf(channelItemInfo.node_id), dev_id, i);
                    devItemInfoList.add(channelItemInfo);
                }
            }
            if (writeLocalNodeList(localFilePath, devItemInfoList)) {
                ResponseCommon responseCommon = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                responseCommon.h = header;
                handler.sendMessage(Message.obtain(handler, 200, responseCommon));
            } else {
                handler.sendEmptyMessage(-102);
            }
        } else {
            mWebRequest.addNodeInfo(node_name, parent_node_id, node_type, conn_mode, dev_cloud_id, dev_id, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_num, dev_ch_no, dev_stream_no, custom_param);
            mWebRequest.excute(232, handler);//设置设备参数信息
        }

    }

    /**
     * 修改分组或设备节点信息
     *
     * @param node_id         节点ID
     * @param node_name       节点昵称
     * @param parent_node_id  所属父节点ID
     * @param node_type       1：设备节点，2：设备通道
     * @param conn_mode       连接模式
     * @param dev_vendor_flag 设备厂商标志
     * @param dev_ip          设备IP
     * @param dev_port        设备端口
     * @param dev_user        设备用户名
     * @param dev_passaword   设备密码
     * @param dev_ch_no       通道号
     * @param dev_stream_no   码流号
     * @param custom_param    附带自定义参数
     * @param handler
     */
    public void modifyNodeInfo(String node_id, String node_name, int parent_node_id, int node_type, int conn_mode, String dev_vendor_flag, String dev_ip, int dev_port,
                               String dev_user, String dev_passaword, int dev_ch_no, int dev_stream_no, String custom_param, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // The matching node gets the new name, connection parameters and custom_param. Its direct
        // children get the same connection settings and custom_param, but their names are
        // unchanged. If nothing matches, the file is still rewritten and the reply is 200.
        if (isLocalList) {//本地修改设备
            if (isLocalList && TextUtils.isEmpty(localFilePath)) {
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfoList = readList(localFilePath);
            for (int i = 0; i < devItemInfoList.size(); i++) {
                DevItemInfo devItemInfo = devItemInfoList.get(i);
                if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
                    devItemInfo.node_name = node_name;
                    devItemInfo.conn_params = DevItemInfo.toConnectParams(conn_mode, dev_vendor_flag, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_no, dev_ch_no, dev_stream_no);
                    devItemInfo.custom_param = custom_param;
                } else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
                    ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                    // Each child keeps its own channel number, read back from its stored
                    // parameters before they are rebuilt.
                    devItemInfo.conn_params = DevItemInfo.toConnectParams(conn_mode, dev_vendor_flag, dev_ip, dev_port, dev_user, dev_passaword, connectInfo.DevChNo, connectInfo.DevChNo, dev_stream_no);
                    devItemInfo.custom_param = custom_param;
                }
            }
            if (writeLocalNodeList(localFilePath, devItemInfoList)) {
                ResponseCommon responseCommon = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                responseCommon.h = header;
                handler.sendMessage(Message.obtain(handler, 200, responseCommon));
            } else {
                handler.sendEmptyMessage(-102);
            }
        } else {
            mWebRequest.modifyNodeInfo(node_id, node_name, parent_node_id, node_type, conn_mode, dev_vendor_flag, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_no, dev_stream_no, custom_param);
            mWebRequest.excute(234, handler);//修改设备参数信息
        }

    }

    /**
     * 修改分组或设备节点信息
     *
     * @param node_id         节点ID
     * @param node_name       节点昵称
     * @param parent_node_id  所属父节点ID
     * @param node_type       1：设备节点，2：设备通道
     * @param conn_mode       连接模式
     * @param dev_vendor_flag 设备厂商标志
     * @param dev_ip          设备IP
     * @param dev_port        设备端口
     * @param dev_user        设备用户名
     * @param dev_passaword   设备密码
     * @param dev_ch_no       通道号
     * @param dev_stream_no   码流号
     * @param handler
     */
    public void modifyNodeInfo(String node_id, String node_name, int parent_node_id, int node_type, int conn_mode, String dev_vendor_flag, String dev_ip, int dev_port,
                               String dev_user, String dev_passaword, int dev_ch_no, int dev_stream_no, Handler handler) {
        // Same as the full overload with an empty custom_param.
        modifyNodeInfo(node_id, node_name, parent_node_id, node_type, conn_mode, dev_vendor_flag, dev_ip, dev_port, dev_user, dev_passaword, dev_ch_no, dev_stream_no, "", handler);
    }

    /***
     * 删除节点
     * 本地模式下同时删除其子节点，并注销相关设备的本地报警
     *
     * @param node_id        节点ID
     * @param parent_node_id
     * @param del_mode
     * @param handler
     */
    public void deleteNodeInfo(String node_id, int parent_node_id, int del_mode, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // Removes the node itself and its direct children only; deeper descendants are not
        // matched.
        if (isLocalList) {//本地删除设备
            if (isLocalList && TextUtils.isEmpty(localFilePath)) {
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfoList = readList(localFilePath);
            //待删除列表
            List<DevItemInfo> deleteDevItemInfoList = new ArrayList<DevItemInfo>();
            //保存时报警分组设备列表
            List<DevItemInfo> saveAlarmDevItemInfoList = new ArrayList<DevItemInfo>();
            for (int i = 0; i < devItemInfoList.size(); i++) {
                DevItemInfo devItemInfo = devItemInfoList.get(i);
                // IDs are compared as strings, so node_id must be in the same decimal form that
                // String.valueOf produces.
                if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
                    deleteDevItemInfoList.add(devItemInfo);
                } else if (String.valueOf(devItemInfo.parent_node_id).equals(node_id)) {
                    deleteDevItemInfoList.add(devItemInfo);
                    // Only the children, not the node itself, are collected for the alarm
                    // connection update.
                    saveAlarmDevItemInfoList.add(devItemInfo);
                }
            }

            // All sixteen listed alarm types go into the unregister request that follows.
            int alarmTypes[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 22};
            //删除报警设置
            int saveAlarmDevItemInfoListSize = saveAlarmDevItemInfoList.size();
            //设置的设备列表
            P2pConnectInfo[] infos = new P2pConnectInfo[saveAlarmDevItemInfoListSize];
            for (int i = 0; i < saveAlarmDevItemInfoListSize; i++) {
                DevItemInfo devItemInfo = saveAlarmDevItemInfoList.get(i);
                //设置关联设备的连接信息
                P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
                p2pConnectInfo.umid = devItemInfo.umid;
                p2pConnectInfo.user = devItemInfo.dev_user;
                p2pConnectInfo.passwd = devItemInfo.dev_passaword;
                p2pConnectInfo.dev_name = devItemInfo.node_name;
                p2pConnectInfo.dev_id = devItemInfo.dev_id;
                p2pConnectInfo.channel = devItemInfo.dev_ch_no;
                infos[i] = p2pConnectInfo;
            }
            //更新关联设备的报警p2p连接信息
            alarmSettings(infos);
            //注销本地报警
            alarmSettings(2, "", alarmTypes, new Handler(), "");

            // Both alarm calls above report to a throwaway Handler, so their results are not seen,
            // and the file is rewritten whatever they return.
            devItemInfoList.removeAll(deleteDevItemInfoList);
            if (writeLocalNodeList(localFilePath, devItemInfoList)) {
                ResponseCommon responseCommon = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                responseCommon.h = header;
                handler.sendMessage(Message.obtain(handler, 200, responseCommon));
            } else {
                handler.sendEmptyMessage(-102);
            }

        } else {
            mWebRequest.deleteNodeInfo(node_id, parent_node_id, del_mode);
            mWebRequest.excute(233, handler);//设备节点删除
        }
    }

    /**
     * 设备节点默认播放记录，同一用户下，默认播放一个
     *
     * @param node_id          节点ID
     */
    public boolean setPlayHistory(String node_id) {
        // Only the node whose ID matches is flagged and all others are cleared, so at most one
        // node is the default. Returns false in server mode, on an empty path or for an empty
        // list; otherwise it returns the write result.
        if (isLocalList) {//本地列表
            if (isLocalList && TextUtils.isEmpty(localFilePath)) {
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return false;
            }
            List<DevItemInfo> devItemInfoList = readList(localFilePath);
            for (int i = 0; i < devItemInfoList.size(); i++) {
                DevItemInfo devItemInfo = devItemInfoList.get(i);
                if (String.valueOf(devItemInfo.node_id).equals(node_id)) {
                    devItemInfo.isSelectToPlay = true;
                } else {
                    devItemInfo.isSelectToPlay = false;
                }
            }
            if (!devItemInfoList.isEmpty()) {
                return writeLocalNodeList(localFilePath, devItemInfoList);
            }
        }
        return false;
    }

    /**
     * 获取UST服务器列表
     *
     * @param handler
     */
    public void getServerList(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(101, handler);
    }

    /***
     * 获取警报列表，按"alarm_time"排序
     * iPageNum         请求页数
     * iPageSize         请求每页数量
     * strOpenTime     开始时间         可以为空
     * strEndTime         结束时间     可以为空
     * iAlarmType   报警类型         可以为空
     * pDevId             摄像机ID     可以为空
     * pNodeId         分组或设备ID 可以为空
     * handler
     */
    public void queryAlarm(int iPageNum, int iPageSize, String strOpenTime, String strEndTime,
                           int[] iAlarmType, String pDevId, String pNodeId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // Results are requested sorted by alarm_time.
        mWebRequest.queryAlarm(iPageNum, iPageSize, "alarm_time", null, pDevId, iAlarmType, strOpenTime, strEndTime);
        mWebRequest.excute(261, handler);//警报信息查询
    }

    /**
     * 获取所有警报列表
     *
     * @param handler
     */
    public void queryAlarmList(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // In local-list mode without local push support, the handler gets what
        // CLIENT_UNSUPPORT_LOCAL_PUSH with no object and nothing is sent; the other guarded alarm
        // methods do the same.
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            // Zeros and nulls leave every paging and filter field unset.
            mWebRequest.queryAlarm(0, 0, "alarm_time", null, null, null, null, null);
            mWebRequest.excute(261, handler);
        }
    }

    /***
     * 按结束时间获取警报列表
     * strEndTime 查询结束时间
     * handler
     */
    public void queryAlarmList(String strEndTime, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.queryAlarm(0, 0, "alarm_time", null, null, null, null, strEndTime);
            mWebRequest.excute(261, handler);
        }
    }

    /***
     * 删除警报
     * AlarmId       报警ID
     *
     * @param handler
     */
    public void deleteAlarm(String AlarmId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            // The single-ID form fills the first argument, and the array form fills the second.
            mWebRequest.deleteAlarm(AlarmId, null, null, null, null, null, null);
            mWebRequest.excute(262, handler);//警报信息删除
        }
    }

    /***
     * 删除警报
     * strAlarmId[] 报警ID
     * handler
     */
    public void deleteAlarm(String[] strAlarmId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.deleteAlarm(null, strAlarmId, null, null, null, null, null);
            mWebRequest.excute(262, handler);//警报信息删除
        }
    }

    /***
     * 按条件删除警报
     * AlarmId       报警ID
     * strOpenTime 开始时间         可以为空
     * strEndTime     结束时间         可以为空
     * iAlarmType     报警类型         可以为空
     * pDevId         摄像机ID         可以为空
     * pNodeId         分组或设备ID     可以为空
     * handler
     */
    public void deleteAllAlarm(String AlarmId, String strOpenTime, String strEndTime, int[] iAlarmType,
                               String pDevId, String pNodeId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.deleteAlarm(AlarmId, null, null, pDevId, iAlarmType, strOpenTime, strEndTime);
            mWebRequest.excute(262, handler);//警报信息删除
        }
    }

    /***
     * 删除所有警报
     * handler
     */
    public void deleteAllAlarm(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            // Every ID and filter argument is null.
            mWebRequest.deleteAlarm(null, null, null, null, null, null, null);
            mWebRequest.excute(262, handler);//警报信息删除
        }
    }

    /**
     * 查询单个设备报警设置信息
     *
     * @param pDevId
     * @param handler
     */
    public void queryAlarmSettings(String pDevId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.queryAlarmSettings(pDevId);
            mWebRequest.excute(271, handler);//警报设置信息
        }
    }

    /**
     * 查询多个设备报警设置信息
     *
     * @param pDevId
     * @param handler
     */
    public void queryAlarmSettings(String[] pDevId, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.queryAlarmSettings(pDevId);
            mWebRequest.excute(271, handler);//警报设置信息
        }
    }

    /**
     * 获取最新业务资讯
     *
     */
    public void queryInfomation(Handler handler) {
        // Request codes 401 to 404 take no parameters and only differ by code.
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(401, handler);
    }

    /**
     * 获取宝宝成长信息
     *
     */
    public void getBabyInfo(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(402, handler);
    }

    /**
     * 获取营养菜谱推荐
     *
     */
    public void getCookbook(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(403, handler);
    }

    /**
     * 获取课程信息
     *
     */
    public void getCoursesInfo(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(404, handler);
    }

    public boolean IsLogin() {
        // True whenever SESSION_ID holds any non-empty value.
        return !TextUtils.isEmpty(SESSION_ID);
    }

    /**
     * Stops the native client and resets shared state: local-list mode is turned off, the
     * WebRequest address and client are cleared, and the session is emptied, so IsLogin returns
     * false afterwards. The log writer is stopped too.
     */
    public void RelaseClient() {
        CLTStopClient();
        isLocalList = false;
        WebRequest.ipAddress = "";
        WebRequest.postClient = null;
        SESSION_ID = "";
        LogOut.stopWriteLog();
    }


    /**
     * P2p报警开关设置
     *
     * @param alarmFlag   设置模式
     * @param dev_id      设备ID
     * @param iAlarmMode  报警类型
     * @param handler     结果返回
     * @param umids
     */
    public void alarmSettings(int alarmFlag, String dev_id, int[] iAlarmMode, Handler handler, String... umids) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.alarmSettings(alarmFlag, dev_id, iAlarmMode, umids);
            mWebRequest.excute(272, handler);
        }
    }

    /**
     * P2p报警开关设置
     *
     * @param alarmFlag   设置模式
     * @param dev_id      设备ID
     * @param iAlarmMode  报警类型
     * @param alarmTaskId 报警任务ID
     * @param handler     结果返回
     * @param umids
     */
    public void alarmSettingsEx(int alarmFlag, String dev_id, int[] iAlarmMode, int alarmTaskId, Handler handler, String... umids) {

        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            mWebRequest.alarmSettingsEx(alarmFlag, dev_id, iAlarmMode, alarmTaskId, umids);
            mWebRequest.excute(272, handler);
        }
    }

    /**
     * P2p报警开关设置
     *
     * @param type       设置模式，2，注销
     * @param dev_id     设备ID
     * @param iAlarmMode 报警类型
     * @param handler    结果返回
     * @param p2pConn    对应设备的p2p连接信息
     * @param umids
     */
    public void alarmSettings(int type, String dev_id, int[] iAlarmMode, Handler handler, P2pConnectInfo[] p2pConn, String... umids) {
        WebRequest mWebRequest = new WebRequest(this);
        if (!isSuportLocalAlarmPush && isLocalList) {
            handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
        } else {
            // The P2P connection info is written into WebRequest's static state before this
            // request is built.
            WebRequest.alarmSettings(p2pConn);
            mWebRequest.alarmSettings(type, dev_id, iAlarmMode, umids);
            mWebRequest.excute(272, handler);
        }
    }

    /**
     * 更新p2pConnectInfo
     *
     * @param p2pConn
     */
    public void alarmSettings(P2pConnectInfo[] p2pConn) {
        // Only updates WebRequest's static connection info; no request is sent.
        WebRequest.alarmSettings(p2pConn);
    }

    /**
     * 设置用户推送信息
     *
     * @param login_status
     * @param type
     * @param pushId           推送ID
     * @param day
     * @param time
     */
    public void setUserPush(int login_status, int type, String pushId, int day, int time, String tousipline, String tousiptoken, String tousid, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // The unsupported case differs from the alarm methods: it sends what 4 together with a
        // ResponseCommon whose header code is also 4.
        if (!isSuportLocalAlarmPush && isLocalList) {
            ResponseCommon responseCommon = new ResponseCommon();
            responseCommon.h = new Header();
            responseCommon.h.e = CLIENT_UNSUPPORT_LOCAL_PUSH;
            handler.sendMessage(Message.obtain(handler, CLIENT_UNSUPPORT_LOCAL_PUSH, responseCommon));
        } else {
            mWebRequest.setUserPush(login_status, type, pushId, day, time, tousipline, tousiptoken, tousid);
            mWebRequest.excute(279, handler);
        }
    }

    /**
     * 设置用户推送信息
     *
     * @param login_status
     * @param strTousid    推送ID
     * @param day
     * @param time
     */
    public void setUserPush(int login_status, int type, String strTousid, int day, int time, String msg, Handler handler) {
        // This overload sends msg as the tousid argument, with null line and token values.
        setUserPush(login_status, type, strTousid, day, time, null, null, msg, handler);
    }

    /**
     * The local list path is rebuilt on each call as //data//data//<package>//localFile.data.
     */
    public void setContext(Context context) {
        this.context = context;
        localFilePath = "//data//data//" + context.getPackageName() + "//localFile.data";
    }


    /**
     * 是否使用本地保存的列表
     */
    private boolean isLocalList;


    /**
     * Always returns a new response with header 200. Its body holds whatever readList returns, so
     * empty file content gives an empty node list rather than an error.
     */
    public ResponseDevList readLocalNodeList(String list_path) {
        ResponseDevList responseDevList = new ResponseDevList();
        Header header = new Header();
        header.e = 200;
        ResponseDevListBody responseDevListBody = new ResponseDevListBody();
        List<DevItemInfo> devItemInfoList = readList(list_path);
        responseDevListBody.nodes = devItemInfoList;
        responseDevList.b = responseDevListBody;
        responseDevList.h = header;
        return responseDevList;
    }

    /**
     * Returns an empty list when the file content is empty; otherwise it returns the fastjson
     * parse result. For each parsed node with connection parameters, conn_mode 2 copies DevId into
     * umid and conn_mode 0 copies DevIp into ip. Other modes, and nodes without parameters, are
     * left as stored.
     */
    private List<DevItemInfo> readList(String filePath) {
        String devItemInfos = FileUtils.readFile(filePath);
        List<DevItemInfo> devItemInfoList = new ArrayList<DevItemInfo>();
        if (!TextUtils.isEmpty(devItemInfos)) {
            devItemInfoList = JSON.parseArray(devItemInfos, DevItemInfo.class);
            if (devItemInfoList != null) {
                LogOut.d("DevItemInfo", "DevItemInfo size:" + devItemInfoList.size());
                for (int i = 0; i < devItemInfoList.size(); i++) {
                    DevItemInfo devItemInfo = devItemInfoList.get(i);
                    if (TextUtils.isEmpty(devItemInfo.conn_params)) {
                        LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
                    } else {
                        // The parameters are parsed per node, and only umid or ip is derived from
                        // them.
                        ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                        //按连接模式从连接参数中取出UMID或IP
                        if (devItemInfo.conn_mode == 2) {
                            devItemInfo.umid = connectInfo.DevId;
                        } else if (devItemInfo.conn_mode == 0) {
                            devItemInfo.ip = connectInfo.DevIp;
                        }
                    }
                }
            } else {
                LogOut.e("readLocalNodeList", "读取记录出错");
            }
        }
        return devItemInfoList;
    }

    /**
     * Serializes the full list to JSON and overwrites the file. A null list or empty JSON returns
     * false without writing, while an empty list still writes [].
     */
    public boolean writeLocalNodeList(String list_path, List<DevItemInfo> devItemInfoList) {
        if (devItemInfoList != null) {
            String devItemInfos = JSON.toJSONString(devItemInfoList);
            if (!TextUtils.isEmpty(devItemInfos)) {
                return FileUtils.writeFile(list_path, devItemInfos);
            } else {
                LogOut.e("writeLocalNodeList", "写入记录出错，设备列表json串为null");
                return false;
            }
        } else {
            LogOut.e("writeLocalNodeList", "写入记录出错，设备列表为null");
            return false;
        }


    }

    public boolean isLocalList() {
        return isLocalList;
    }

    /**
     * Changes which branch every node operation takes, the same way getNodeList does.
     */
    public void setLocalList(boolean localList) {
        isLocalList = localList;
    }

    /**
     * P2p设备状态查询
     *
     * @param devIds
     * @param handler
     */
    public void getDevState(List<String> devIds, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // A null list skips the per-ID step but is still passed to the request.
        if (isKeDaDev && devIds != null) {
            for (String devId : devIds) {
                NewAllStreamParser.kedaOffset(devId);
            }
        }
        mWebRequest.getDevState(devIds);
        mWebRequest.excute(235, handler);
    }

    /**
     * 根据CameraType批量P2p设备状态查询
     *
     * @param handler
     */
    public void getDevState(int cameraType, List<String> devIds, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // This variant adds the camera type, uses request 237, and has no per-ID step.
        mWebRequest.getDevState(cameraType, devIds);
        mWebRequest.excute(237, handler);
    }

    /***
     * 广告海报查询
     */
    public void getBanners(Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.excute(312, handler);
    }


    public String getSaveDirName() {
        return saveDirName;
    }

    public void setSaveDirName(String saveDirName) {
        this.saveDirName = saveDirName;
    }

    String saveDirName = "";


    /**
     * Returns -1 without a parser; restartClientCore treats 2 as connected and 1 as connecting.
     */
    public int QueryP2pServerConnState() {
        if (Newstreamparser == null) {
            return -1;
        }
        return Newstreamparser.QueryP2pServerConnState();
    }


    /**
     * Combines aCustomFlag and aClientId from setupHost with the fixed value 3, the node ID, the
     * raw device ID and the channel number.
     */
    public String encryptDevId(String node_id, String dev_id, int dev_ch_no) {
        //对DevId进行加密
        return AesEncryptionUtil.encryptDevId(aCustomFlag, 3, aClientId, node_id, dev_id, dev_ch_no);
    }

    /**
     * 返回穿透服务器的IP地址和接收WebSocket消息的地址
     *
     * @return
     */
    public String[] getCurrentServer() {
        String[] strings = new String[2];
        strings[0] = ustServerAddress;
        if (WebRequest.ipAddress.contains("ws://")) {
            String host = WebRequest.ipAddress;
            host = host.substring(host.indexOf("//") + 2, host.indexOf(":8888"));
            strings[1] = host;
        } else {
            strings[1] = WebRequest.ipAddress;
        }
        return strings;
    }

    /**
     * 免登录推送
     *
     * @param strRegId   推送ID
     * @param strTousid     推送ID
     * @param strMsgInfo 推送消息
     */
    public void setUserPushWithNoLogin(int iPushType, String strRegId, String strTousid, String strMsgInfo, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // Uses the context last saved by setContext or loginServerAtUserId.
        mWebRequest.setMobilePush(context, strRegId, strTousid, iPushType, strMsgInfo, handler);
    }

    /**
     * 查询用户基本信息
     * @param context
     * @param user
     * @param handler
     */
    public void queryUserInfo(Context context, String user, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        mWebRequest.queryUserInfo(context, user, handler);
    }


    /**
     * 修改设备通道数
     *
     * @param node_id     节点ID
     * @param dev_id      P2P设备ID
     * @param dev_ch_num  设备通道数量
     * @param handler
     */
    public void modifyDevNum(String node_id, String dev_id, int dev_ch_num, Handler handler) {
        WebRequest mWebRequest = new WebRequest(this);
        // The local branch needs the node to exist and to be a device (node_type 1); otherwise it
        // answers -103 without writing.
        if (isLocalList) {
            if (isLocalList && TextUtils.isEmpty(localFilePath)) {
                handler.sendEmptyMessage(-102);
                LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
                return;
            }
            List<DevItemInfo> devItemInfoList = readList(localFilePath);
            DevItemInfo devItemInfo = null;
            int index = 0;
            for (int i = 0; i < devItemInfoList.size(); i++) {
                DevItemInfo item = devItemInfoList.get(i);
                if (String.valueOf(item.node_id).equals(node_id)) {
                    devItemInfo = item;
                    index = i;
                    break;
                }
            }
            if (devItemInfo == null) {
                handler.sendEmptyMessage(-103);
                return;
            }
            if (devItemInfo.node_type != 1) {//不是设备节点不处理
                LogOut.e("modifyDevNum", "修改的不是设备节点");
                handler.sendEmptyMessage(-103);
                return;
            } else {//当前为设备节点
                // An equal count is only logged; the count is reassigned and the list is still
                // rewritten.
                if (devItemInfo.dev_ch_num == dev_ch_num) {
                    LogOut.w("modifyDevNum", "设备通道数已经是" + dev_ch_num);
                }
            }
            List<DevItemInfo> deleteDevItemInfoList = new ArrayList<DevItemInfo>();
            List<DevItemInfo> saveDevItemInfoList = new ArrayList<DevItemInfo>();
            // Shrinking removes children whose channel number is at or above the new count; for
            // example, going from 4 to 2 removes channels 2 and 3.
            if (devItemInfo.dev_ch_num > dev_ch_num) {
                for (int i = 0; i < devItemInfoList.size(); i++) {
                    DevItemInfo devItem = devItemInfoList.get(i);
                    if (String.valueOf(devItem.parent_node_id).equals(node_id) && devItem.dev_ch_no >= dev_ch_num) {
                        deleteDevItemInfoList.add(devItem);
                    }
                }
                devItemInfoList.removeAll(deleteDevItemInfoList);
            } else if (devItemInfo.dev_ch_num < dev_ch_num) {
                // Growing builds channels from the old count up to the new one, so 2 to 4 adds
                // Name 3 (channel 2) and Name 4 (channel 3). Port, user, password and stream are
                // copied from the device's parameters, and each new node gets node ID 0.
                for (int i = devItemInfo.dev_ch_num; i < dev_ch_num; i++) {
                    ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                    DevItemInfo channelItemInfo = FileUtils.toDevItemInfo(devItemInfo.node_name + " " + String.valueOf(i + 1), devItemInfo.node_id, 2, devItemInfo.conn_mode, devItemInfo.vendor_id, 0, devItemInfo.umid, devItemInfo.ip, connectInfo.DevPort, connectInfo.DevUserName, connectInfo.DevUserPwd, i, i, connectInfo.DevStreamNo, devItemInfo.custom_param);
                    saveDevItemInfoList.add(channelItemInfo);
                }
                // Inserts at index plus the old channel count plus one, which falls right after
                // the device's channels when they directly follow it, as addNodeInfo writes them.
                devItemInfoList.addAll(index + devItemInfo.dev_ch_num + 1, saveDevItemInfoList);
            }
            devItemInfo.dev_ch_num = dev_ch_num;
            //为新增的通道节点分配节点ID
            for (int i = 0; i < devItemInfoList.size(); i++) {
                DevItemInfo devItem = devItemInfoList.get(i);
                // A node with ID 0 gets the clock value modulo Integer.MAX_VALUE plus its list
                // position, and a dev_id encrypted from the device's umid and its own channel
                // number.
                if (devItem.node_id == 0) {
                    int ts = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
                    ts += i;
                    Log.d("currentTimeMillis", "PlayNode.dwNodeId" + ts);
                    devItem.node_id = ts;
                    devItem.dev_id = encryptDevId(String.valueOf(devItem.node_id), devItemInfo.umid, devItem.dev_ch_no);
                }
            }

            if (writeLocalNodeList(localFilePath, devItemInfoList)) {
                ResponseCommon responseCommon = new ResponseCommon();
                Header header = new Header();
                header.e = 200;
                responseCommon.h = header;
                handler.sendMessage(Message.obtain(handler, 200, responseCommon));
            } else {
                handler.sendEmptyMessage(-102);
            }

        } else {
            mWebRequest.modifyDevNum(node_id, dev_id, dev_ch_num);
            mWebRequest.excute(238, handler);

        }


    }

    /**
     * 预连接设备
     *
     * @param devItemInfos 按顺序排列的设备列表，只取UMID连接的设备
     * @param lineNum      预连接的线程数，最多连接10条线程
     */
    public void preConnectDev(List<DevItemInfo> devItemInfos, int lineNum) {
        // Collects conn_params of UMID-mode nodes in list order (devices, plus channels with no
        // parent) until lineNum slots are filled. It then starts one PreConnectDevThread per
        // non-empty slot, never more than ten; for example, lineNum 12 may collect 12 entries but
        // starts only the first 10.
        String[] testConnectInfo = new String[lineNum];
        if (devItemInfos != null) {
            int index = 0;
            for (int i = 0; i < devItemInfos.size(); i++) {
                DevItemInfo devItemInfo = devItemInfos.get(i);
                if (devItemInfo.conn_mode == 2) {
                    if (devItemInfo.node_type == 1) {
                        testConnectInfo[index] = devItemInfo.conn_params;
                        // The check comes before the increment, so the slot at lineNum - 1 is
                        // filled and the loop stops without writing past the array.
                        if (index == lineNum - 1) {
                            break;
                        }
                        index++;
                    } else if (devItemInfo.node_type == 2) {
                        if (devItemInfo.parent_node_id == 0) {//独立设备通道
                            testConnectInfo[index] = devItemInfo.conn_params;
                            if (index == lineNum - 1) {
                                break;
                            }
                            index++;
                        }
                    }
                }
            }
            for (int i = 0; i < lineNum; i++) {
                if (!TextUtils.isEmpty(testConnectInfo[i])) {
                    if (i < 10) {
                        PreConnectDevThread mPreConnectDevThread = new PreConnectDevThread(testConnectInfo[i]);
                        mPreConnectDevThread.start();
                    }
                }
            }
        }
    }


    /**
     * Builds DevItemInfo records from the old native list's nodes, skipping any whose
     * QueryDevNodeInfo returns null. The local list file at localFilePath is overwritten only when
     * at least one record was built, and a 200 response holding the records is always returned.
     */
    private ResponseDevList getLocalDevParaList(PlayerClient playerclient, List<TFileListNode> localList) {
        Log.d("GetOldVersionLocalDevList", "NodeList.size():" + localList.size());
        List<DevItemInfo> devItemInfos = new ArrayList<DevItemInfo>();
        for (int i = 0; i < localList.size(); i++) {
            TFileListNode tmpFileListNode = localList.get(i);
            TDevNodeInfor devNodeInfor = playerclient.QueryDevNodeInfo(tmpFileListNode);
            Log.d("GetOldVersionLocalDevList", "TFileListNode.sNodeName:" + tmpFileListNode.sNodeName + ",tmpFileListNode.iNodeType:" + tmpFileListNode.iNodeType);
            if (devNodeInfor != null) {
                Log.d("GetOldVersionLocalDevList", "TFileListNode.sNodeName:" + tmpFileListNode.sNodeName + ",info.pDevId:" + devNodeInfor.pDevId + ",tmpFileListNode.dwNodeId:" + tmpFileListNode.dwNodeId + ",tmpFileListNode.iConnMode:" + tmpFileListNode.iConnMode);
                //连接信息
                DevItemInfo devItemInfo = FileUtils.toDevItemInfo(tmpFileListNode.sNodeName, tmpFileListNode.dwParentNodeId,
                        tmpFileListNode.iNodeType, devNodeInfor.iConnMode, devNodeInfor.dwVendorId, tmpFileListNode.dwNodeId,
                        devNodeInfor.pDevId, devNodeInfor.pAddress, devNodeInfor.devport, devNodeInfor.pDevUser, devNodeInfor.pDevPwd,
                        devNodeInfor.iChNo, devNodeInfor.iChNo, devNodeInfor.streamtype, "");
                devItemInfos.add(devItemInfo);
            } else {
                Log.e("GetOldVersionLocalDevList", "获取参数错误");
            }
        }
        Log.d("GetOldVersionLocalDevList", "devItemInfos.size():" + devItemInfos.size());
        ResponseDevList responseDevList = new ResponseDevList();
        Header header = new Header();
        header.e = 200;
        ResponseDevListBody responseDevListBody = new ResponseDevListBody();
        responseDevListBody.nodes = devItemInfos;
        responseDevList.b = responseDevListBody;
        responseDevList.h = header;
        if (devItemInfos.size() > 0) {//读取到记录再存储
            boolean value = writeLocalNodeList(localFilePath, devItemInfos);
            LogOut.d("writeLocalNodeList", "writeLocalNodeList:" + value);
        }
        return responseDevList;
    }

    //递归读取旧版本本地设备列表节点
    public List<TFileListNode> GetDevList(PlayerClient playerclient, int pNodeId, List<TFileListNode> NodeList) {
        // Walks the native list depth-first. Nodes of type 0 and 1 are added and then their
        // children are fetched recursively, so each parent comes before its subtree; type 2 nodes
        // are added as leaves, and other types are skipped. A query handle of 0 means there is
        // nothing to walk, and each handle is released after its iteration.
        long LocalDeviceList = playerclient.DevListQuery(pNodeId);
        if (LocalDeviceList != 0) {
            Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList LocalDeviceList:" + LocalDeviceList);
            Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList DevListMoveFirst:" + playerclient.DevListMoveFirst(LocalDeviceList));
            while (true) {
                TFileListNode tmpFileListNode = playerclient.DevListGetNextNode(LocalDeviceList);
                if (tmpFileListNode == null) {
                    break;
                }
                Log.d("GetOldVersionLocalDevList", "GetOldVersionLocalDevList DevListGetNextNode:" + tmpFileListNode.sNodeName);
                // Top-level nodes get parent 0 whatever the native list reports for them.
                if (pNodeId == 0) {
                    tmpFileListNode.dwParentNodeId = 0;
                }
                if (tmpFileListNode.iNodeType == 0
                        || tmpFileListNode.iNodeType == 1) {
                    //分组节点
                    NodeList.add(tmpFileListNode);
                    GetDevList(playerclient, tmpFileListNode.dwNodeId, NodeList);
                } else if (tmpFileListNode.iNodeType == 2) {
                    //通道节点
                    NodeList.add(tmpFileListNode);
                } else {
                    System.out.println("其他类型的节点");
                }
            }
            playerclient.DevListRelease(LocalDeviceList);
        }
        return NodeList;
    }

    /**
     * 应用层设置设备创建P2p服务超时时间
     *
     * @param timeout 超时时间
     */
    public int SetDevP2pConnTimeout(int timeout) {
        // Returns -1 without a parser; otherwise it returns the native result.
        if (Newstreamparser != null) {
            return Newstreamparser.SetDevP2pConnTimeout(timeout);
        }
        return -1;
    }

    /**
     * 判断p2p服务连接状态进行恢复操作
     */
    public void restartClientCore(final Context context) {
        // Does nothing without a parser or when already connected. With a known relay address it
        // waits 2 s once if a connection is still under way, then restarts on the saved address
        // and port. Without an address it runs full discovery with a new Handler, so that result
        // goes unhandled.
        if (Newstreamparser != null) {
            int connectedState = QueryP2pServerConnState();
            if (connectedState == 2) {//已连接，不再进行其他操作
                return;
            }
            if (!TextUtils.isEmpty(ustServerAddress)) {
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //正在连接中，稍等
                        if (QueryP2pServerConnState() == 1) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // CLTStartClient destroys the current client first, so this replaces any
                        // half-open connection.
                        CLTStartClient(ustServerAddress, ustServerPort);
                    }
                });
            } else {
                getCurrentBestServer(context, new Handler());
            }
        }
    }

}
