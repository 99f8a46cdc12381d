/*
 * Builds the JSON command strings sent to the server, one static method per command, with no state
 * of its own. Each method fills a request object and its body from the arguments, attaches a
 * Header whose i is the caller's number and whose v is always 2, and returns toJsonString().
 * Session-bound commands also copy ClientCore.SESSION_ID into the header when the string is built.
 * The six pre-login ones (getServer, getServer1, regist, login, resetUserPassword and
 * getServerList) leave it unset. Passwords for regist, login and modifyPassword pass through
 * AesEncryptionUtil before reaching the body.
 */
package com.Player.web.websocket;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestAddDev;
import com.Player.web.request.RequestAddDevBody;
import com.Player.web.request.RequestAlarmSetting;
import com.Player.web.request.RequestAlarmSettingBody;
import com.Player.web.request.RequestBanner;
import com.Player.web.request.RequestBannerBody;
import com.Player.web.request.RequestCommon;
import com.Player.web.request.RequestDeleteAlarm;
import com.Player.web.request.RequestDeleteAlarmBody;
import com.Player.web.request.RequestDeleteDev;
import com.Player.web.request.RequestDeleteDevBody;
import com.Player.web.request.RequestDevList;
import com.Player.web.request.RequestDevListBody;
import com.Player.web.request.RequestDevState;
import com.Player.web.request.RequestDevStateBody;
import com.Player.web.request.RequestFindPwd;
import com.Player.web.request.RequestFindPwdBody;
import com.Player.web.request.RequestGetServerList;
import com.Player.web.request.RequestGetServerListBody;
import com.Player.web.request.RequestLogin;
import com.Player.web.request.RequestLoginBody;
import com.Player.web.request.RequestLogout;
import com.Player.web.request.RequestLogoutBody;
import com.Player.web.request.RequestModifyDev;
import com.Player.web.request.RequestModifyDevBody;
import com.Player.web.request.RequestModifyDevBodyNum;
import com.Player.web.request.RequestModifyDevNum;
import com.Player.web.request.RequestModifyPwd;
import com.Player.web.request.RequestModifyPwdBody;
import com.Player.web.request.RequestPushSetting;
import com.Player.web.request.RequestPushSettingBody;
import com.Player.web.request.RequestQueryAlarm;
import com.Player.web.request.RequestQueryAlarmBody;
import com.Player.web.request.RequestQueryAlarmSetting;
import com.Player.web.request.RequestQueryAlarmSettingBody;
import com.Player.web.request.RequestQueryUserInfo;
import com.Player.web.request.RequestQueryUserInfoBody;
import com.Player.web.request.RequestRegist;
import com.Player.web.request.RequestRegistBody;
import com.Player.web.request.RequestResetPassword;
import com.Player.web.request.RequestResetPasswordBody;
import com.Player.web.request.RequestServer;
import com.Player.web.request.RequestServerBody;

import java.util.List;

/**
 * 服务器指令文本类
 */
public class TextRequest {


    /**
     * 获取服务器信息
     * @return json字符串
     */
    public static String getServer(int i , String user_id, String custom_flag, String client_id, int client_type, int no_login_mode){
        // Server-info request sent without a session. custom_flag, client_type, client_id and
        // no_login_mode are copied unchanged, and no_login_mode also picks how user_id is filled.
        RequestServer server = new RequestServer();
        RequestServerBody b = new RequestServerBody();
        b.client_id = client_id;
        b.client_type = client_type ;
        b.custom_flag = custom_flag ;
        b.no_login_mode = no_login_mode ;
        // Only the exact value 1 selects no-login mode. In that case user_id is replaced by
        // AesEncryptionUtil.encryptUser over custom_flag, client_type and client_id, and the
        // user_id argument is ignored. Any other value, such as 0 or 2, sends user_id as given.
        if( no_login_mode == 1 )
        {
            b.user_id = AesEncryptionUtil.encryptUser(custom_flag, client_type, client_id);
        }else
        {
            b.user_id = user_id;
        }

        Header h = new Header();
        h.i = i;
        h.v = 2;
        server.b = b;
        server.h = h;
        return server.toJsonString();
    }


    /**
     * 获取服务器信息
     * @return json字符串
     */
    public static String getServer1(int i , String app_id , String client_id, int client_type , String client_ver )
    {
        // Variant of getServer that sends app_id and client_ver instead of custom_flag, user_id
        // and no_login_mode, leaving those body fields unassigned. It also attaches no session.
        RequestServer server = new RequestServer();
        RequestServerBody b = new RequestServerBody();
        b.client_id = client_id;
        b.client_type = client_type ;
        b.client_ver = client_ver ;
        b.app_id = app_id;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        server.b = b;
        server.h = h;
        return server.toJsonString();
    }


    /**
     * 账号注册请求
     * @param serialNum 序列号
     * @param user_id 用户长账号
     * @param user_passwd 用户密码
     * @param custom_flag  平台类型
     * @param client_type  手机操作系统类型
     * @param client_id    推送id
     * @param user_email
     * @param user_name
     * @param user_phone
     * @param user_id_card
     * @param email_active
     * @param client_lang 客户端语种
     * @return json字符串
     */
    public static String regist(int serialNum, String user_id,  String user_passwd, String custom_flag,
                                int client_type, String client_id, String user_email, String user_name, String user_phone, String user_id_card,
                                int email_active , int client_lang){

        // Profile fields, email_active and client_lang are copied as given. Only the password is
        // transformed before it is placed in the body.
        RequestRegist regist = new RequestRegist();
        RequestRegistBody b = new RequestRegistBody();
        b.user_id = user_id;
        b.client_id = client_id;
        b.custom_flag = custom_flag;
        b.client_type = client_type;
        b.user_name = user_name;
        b.user_phone = user_phone;
        b.user_email = user_email;
        b.user_id_card = user_id_card;
        b.email_active = email_active;
        b.client_lang = client_lang;

        //根据参数加密
        b.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id, user_passwd);

        // The header's s stays unset because registration is built without a session, like the
        // other pre-login commands.
        Header h = new Header();
        h.i = serialNum;
        h.v = 2;

        regist.b=b;
        regist.h=h;

        return regist.toJsonString();
    }

    /**
     * 登录请求
     * @return json字符串
     */
    public static String login(int serialNum, String loginAccount, String loginPassword,
                               String custom_flag,int client_type,String client_id,String client_ver){
        // The password goes to encryptPassword with the same custom_flag, client_type and
        // client_id that are written into the body, so all three travel both in clear and as
        // inputs to the encrypted value.
        RequestLogin login = new RequestLogin();
        RequestLoginBody b = new RequestLoginBody();
        b.user_id = loginAccount;
        b.client_id = client_id;
        b.custom_flag = custom_flag;
        b.client_type = client_type;
        b.client_ver = client_ver;
        b.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag, client_type, client_id, loginPassword);

        // No session in the header. Later session-bound commands read ClientCore.SESSION_ID, which
        // this method neither reads nor sets.
        Header h = new Header();
        h.i = serialNum;
        h.v = 2;

        login.b = b;
        login.h = h;

        return login.toJsonString();
    }

    /**
     * 注销用户
     * @return json字符串
     */
    public static String logout( int i , String custom_flag , int client_type , String client_id  , String client_token , int disable_push ){
        // client_token and disable_push are sent as given. The header carries whatever
        // ClientCore.SESSION_ID holds at the moment of this call.
        RequestLogout logout = new RequestLogout();
        RequestLogoutBody b = new RequestLogoutBody();
        b.client_id = client_id;
        b.custom_flag = custom_flag;
        b.client_type = client_type;
        b.client_token = client_token;
        b.disable_push = disable_push ;


        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        logout.b = b;
        logout.h = h;
        return logout.toJsonString();
    }



    /**
     * 修改密码请求
     * @return json字符串
     */
    public static String modifyPassword(int serialNum, String user_id, String custom_flag, int client_type , String client_id,  String old_passwd, String new_passwd){
        RequestModifyPwd modifyPwd = new RequestModifyPwd();
        RequestModifyPwdBody b =    new RequestModifyPwdBody();
        b.user_id = user_id;
        b.client_id = client_id;
        b.custom_flag = custom_flag;
        b.client_type = client_type;

        // Old and new passwords go through encryptPassword with identical custom_flag, client_type
        // and client_id, so they differ only by the password text. Unlike regist and login, this
        // request also attaches the session.
        b.old_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,old_passwd);
        b.new_passwd = AesEncryptionUtil.encryptPassword(custom_flag,client_type,client_id,new_passwd);

        Header h = new Header();
        h.i = serialNum;
        h.v = 2;
        h.s  = ClientCore.SESSION_ID;

        modifyPwd.b = b;
        modifyPwd.h = h;
        return modifyPwd.toJsonString();
    }

    /**
     * Password-recovery request sent without a session, carrying only user_id and send_lang.
     * resetPasswordContent builds a different request that attaches the session and sends
     * client_id instead of send_lang.
     */
    public static String resetUserPassword(int serialNum,String user_id, int send_lang) {

        RequestFindPwd findPwd = new RequestFindPwd();
        RequestFindPwdBody b = new RequestFindPwdBody();
        b.user_id = user_id;
        b.send_lang = send_lang ;
        Header h = new Header();
        h.i = serialNum;
        h.v = 2;
        findPwd.b = b;
        findPwd.h = h;
        return findPwd.toJsonString();
    }

    /**
     * 请求设备节点列表
     * @return json字符串
     */
    public static String nodeList(int i ,int parent_node_id , int  page_index , int page_size  ){
        // Requests one page of child nodes under parent_node_id. page_index and page_size are
        // passed through without range checks: page_index 0 with page_size 20 goes out exactly as
        // 0 and 20.
        RequestDevList devList = new RequestDevList();
        RequestDevListBody b = new RequestDevListBody();
        b.parent_node_id = parent_node_id;
        b.page_index = page_index;
        b.page_size = page_size;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        devList.b = b;
        devList.h = h;
        return devList.toJsonString();
    }

    /**
     * 添加设备节点
     * @return json字符串
     */
    public static String addNodeInfo(int i , int parent_node_id , int node_type , String node_name , int conn_mode ,  int vendor_id ,
                                     String dev_umid , String dev_addr , int dev_port , String dev_user , String dev_passwd ,int dev_ch_num , int dev_ch_no,
                                     int dev_stream_no ,String custom_param     ){


        // Copies every device field into the body, including conn_mode and dev_ch_num, which
        // modifyNodeInfo does not send. dev_passwd is copied as given, without going through
        // AesEncryptionUtil as the user passwords in this class do.
        RequestAddDev addDev = new RequestAddDev();
        RequestAddDevBody b = new RequestAddDevBody();
        b.parent_node_id = parent_node_id;
        b.node_type = node_type;
        b.node_name = node_name;
        b.conn_mode = conn_mode ;
        b.vendor_id = vendor_id ;
        b.dev_umid = dev_umid ;
        b.dev_addr = dev_addr ;
        b.dev_port = dev_port ;
        b.dev_user = dev_user ;
        b.dev_passwd = dev_passwd ;
        b.dev_ch_num = dev_ch_num ;
        b.dev_ch_no = dev_ch_no ;
        b.dev_stream_no = dev_stream_no ;
        b.custom_param = custom_param ;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        addDev.b = b;
        addDev.h = h;
        return addDev.toJsonString();

    }

    /**
     * 删除设备节点
     * @return json字符串
     */
    public static String deleteNodeInfo(int i , String node_id , int node_type , int id_type ){
        // node_id is taken as a String here, while nodeList takes parent_node_id as an int.
        // node_type and id_type are copied beside it as given.
        RequestDeleteDev deleteDev = new RequestDeleteDev();
        RequestDeleteDevBody b = new RequestDeleteDevBody();
        b.node_id = node_id;
        b.node_type = node_type;
        b.id_type = id_type;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        deleteDev.b = b;
        deleteDev.h = h;
        return deleteDev.toJsonString();
    }


    /**
     * 修改设备节点
     * @return json字符串
     */
    public static String modifyNodeInfo(int i , String node_id, String node_name, int node_type , int id_type ,  int vendor_id ,
                                        String dev_umid , String dev_addr , int dev_port , String dev_user , String dev_passwd  , int dev_ch_no , int dev_stream_no,
                                        String custom_param  ){
        // Sends the same device fields as addNodeInfo except parent_node_id, conn_mode and
        // dev_ch_num, and adds node_id and id_type. A channel-count change is built by
        // modifyNodeNum instead.
        RequestModifyDev modifyDev = new RequestModifyDev();
        RequestModifyDevBody b = new RequestModifyDevBody();

        b.node_type = node_type ;
        b.id_type = id_type ;
        b.vendor_id = vendor_id ;
        b.node_id = node_id ;
        b.dev_addr = dev_addr ;
        b.node_name = node_name ;
        b.dev_umid = dev_umid ;
        b.dev_port = dev_port ;
        b.dev_user = dev_user ;
        b.dev_passwd = dev_passwd ;
        b.dev_ch_no = dev_ch_no ;
        b.dev_stream_no = dev_stream_no ;
        b.custom_param = custom_param ;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        modifyDev.b = b;
        modifyDev.h = h;
        return modifyDev.toJsonString();
    }

    /**
     * 获取服务器列表
     * @return json字符串
     */
    public static String getServerList(int i , String custom_flag , int client_lang ){
        // Pre-login request with only custom_flag and client_lang in the body and no session in
        // the header.
        RequestGetServerList serverList = new  RequestGetServerList();
        RequestGetServerListBody b = new  RequestGetServerListBody();
        b.custom_flag = custom_flag;
        b.client_lang = client_lang;

        Header h = new Header();
        h.i = i;
        h.v = 2;

        serverList.b = b;
        serverList.h = h;
        return serverList.toJsonString();
    }

    /**
     * 告警查询列表
     * @return json字符串
     */
    public static String queryAlarm(int i , int page_index , int page_size , String sort  , String user_id ,
                                    String dev_id , int[] alarm_events , String start_time , String end_time ,String custom_flag , int client_type ,String client_id ,
                                    boolean no_login_mode ){
        // Paged alarm query. The boolean no_login_mode becomes 1 or 0 in the body, whereas
        // getServer takes it directly as an int. sort, alarm_events and the time strings are
        // passed through without checks, so their format is left to the caller.
        RequestQueryAlarm queryAlarm = new RequestQueryAlarm();
        RequestQueryAlarmBody b = new RequestQueryAlarmBody();
        b.page_index = page_index;
        b.page_size = page_size;
        b.sort = sort;
        b.user_id = user_id;
        b.dev_id = dev_id;
        b.alarm_events = alarm_events;
        b.start_time = start_time;
        b.end_time = end_time;
        b.client_id = client_id;
        b.custom_flag = custom_flag;
        b.client_type = client_type;
        b.no_login_mode = no_login_mode ? 1 : 0 ;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        queryAlarm.b = b;
        queryAlarm.h = h;
        return queryAlarm.toJsonString();
    }

    /**
     * 告警删除信息
     * @return json字符串
     */
    public static String deleteAlarm(int i , String  alarm_id , String[] alarm_ids ,  String user_id , String dev_id , int[] alarm_events ,
                                     String start_time , String end_time ,String custom_flag , int client_type ,String client_id ,  boolean no_login_mode  ){
        // Both the single alarm_id and the alarm_ids array are copied as given, whichever the
        // caller fills. The remaining filter and identity fields match queryAlarm's, without
        // paging or sort.
        RequestDeleteAlarm deleteAlarm = new  RequestDeleteAlarm();
        RequestDeleteAlarmBody b = new RequestDeleteAlarmBody();

        b.alarm_ids = alarm_ids ;
        b.alarm_id = alarm_id ;
        b.user_id = user_id ;
        b.dev_id = dev_id ;
        b.alarm_events = alarm_events  ;
        b.start_time = start_time ;
        b.end_time = end_time ;
        b.client_id = client_id ;
        b.custom_flag = custom_flag ;
        b.client_type = client_type ;
        b.no_login_mode = no_login_mode ? 1 : 0;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        deleteAlarm.b = b;
        deleteAlarm.h = h;
        return deleteAlarm.toJsonString();
    }

    /**
     * 告警查询设置信息
     * @return json字符串
     */
    public static String queryAlarmSettings(int i , String client_id, int client_type , Object  dev_id , String custom_flag ,
                                           boolean no_login_mode  ){
        // dev_id is typed Object, so whatever the caller passes is handed to the serializer in its
        // own shape. The boolean no_login_mode becomes 1 or 0, and the session is attached.
        RequestQueryAlarmSetting queryAlarm = new RequestQueryAlarmSetting();
        RequestQueryAlarmSettingBody b = new RequestQueryAlarmSettingBody();
        b.dev_id = dev_id ;
        b.client_id = client_id ;
        b.client_type = client_type ;
        b.custom_flag = custom_flag ;
        b.no_login_mode =  no_login_mode ? 1 : 0;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        queryAlarm.b = b;
        queryAlarm.h = h;
        return queryAlarm.toJsonString();
    }

    /**
     * 告警设置信息
     * @return json字符串
     */
    public static String alarmSettings(int i , int opcode , String client_id , int client_type ,  int notify_type , String notify_param ,
                                       int[] alarm_events , int disable_notify , String custom_flag , boolean no_login_mode , P2pConnectInfo[] dev_params , String ...devs     ){
        RequestAlarmSetting alarmSetting = new RequestAlarmSetting();
        RequestAlarmSettingBody b = new RequestAlarmSettingBody();
        // opcode, alarm_events, notify_type, notify_param and disable_notify are copied as given.
        // The client identity fields and the boolean-to-int no_login_mode follow the same pattern
        // as the other alarm commands.
        b.opcode = opcode ;
        b.alarm_events = alarm_events ;
        b.notify_type = notify_type;
        b.notify_param = notify_param ;
        b.disable_notify = disable_notify ;
        b.client_id = client_id ;
        b.client_type = client_type ;
        b.custom_flag = custom_flag ;
        b.no_login_mode = no_login_mode ? 1 : 0 ;
        // dev_params is copied in both modes. The branch below then decides which device list is
        // also filled.
        b.dev_params = dev_params ;
        // In no-login mode the same dev_params array is placed in no_login_devs and devs stays
        // unassigned. Otherwise devs receives the varargs array, which is empty rather than null
        // when no ids are given: calling with only dev_params sends an empty devs.
        if (no_login_mode)
        {
            b.no_login_devs = dev_params;
        }else
        {
            b.devs = devs;
        }
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        alarmSetting.b = b;
        alarmSetting.h = h;
        return alarmSetting.toJsonString();
    }

    /**
     * 设配获取推送设置
     * @return json字符串
     */
    public static String setUserPush(int i , int enable_push, String client_id, int client_type , int client_lang, String client_token,
                                     String custom_flag,int disable_push_other_users, int unread_count,
                                     boolean no_login_mode , String param_type , String param_content , String platform_flag  ){
        // Copies every push setting as given. enable_push, disable_push_other_users and
        // unread_count are ints supplied by the caller, while no_login_mode is converted from
        // boolean to 1 or 0.
        RequestPushSetting pushSetting = new RequestPushSetting();
        RequestPushSettingBody b = new RequestPushSettingBody();

        b.client_lang = client_lang ;
        b.client_token = client_token ;
        b.custom_flag = custom_flag ;
        b.disable_push_other_users = disable_push_other_users ;
        b.enable_push = enable_push ;
        b.client_id = client_id ;
        b.client_type = client_type ;
        b.unread_count = unread_count ;
        b.no_login_mode = no_login_mode ? 1 : 0  ;
        b.param_type = param_type ;
        b.param_content = param_content ;
        b.platform_flag = platform_flag ;

        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        pushSetting.b = b;
        pushSetting.h = h;
        return pushSetting.toJsonString();
    }


    //配置几个常用的请求
    public static String commonRequest(int i){
        // For commands that take no arguments, only a header with the caller's number, version 2
        // and the current session is serialized. No body is assigned.
        RequestCommon requestCommon = new RequestCommon();
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        requestCommon.h = h;
        return requestCommon.toJsonString();
    }
    //配置几个常用的请求
    public static String getDevState(int i, String custom_flag, int need_arm_state, List<String> devs){
        // Asks for the states of the listed device ids, with need_arm_state passed through as an
        // int. getDevStateContent builds the same request without setting that field.
        RequestDevState devState = new RequestDevState();
        RequestDevStateBody b = new RequestDevStateBody();
        b.custom_flag = custom_flag;
        b.devs = devs;
        b.need_arm_state = need_arm_state ;
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        devState.h = h;
        devState.b = b;
        return devState.toJsonString();
    }

    public static String getBanner(int i,String client_id ,int client_type, String custom_flag){
        // Session-bound request carrying only custom_flag, client_id and client_type in its body.
        RequestBanner requestBanner = new RequestBanner();
        RequestBannerBody b = new RequestBannerBody();
        b.custom_flag = custom_flag;
        b.client_id = client_id;
        b.client_type = client_type;
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        requestBanner.h = h;
        requestBanner.b = b;
        return requestBanner.toJsonString();
    }

    public static String resetPasswordContent(int i , String user_id, String client_id){
        // Unlike resetUserPassword, this attaches the session and sends client_id with user_id,
        // using RequestResetPassword rather than RequestFindPwd.
        RequestResetPassword resetPassword = new RequestResetPassword();
        RequestResetPasswordBody b = new RequestResetPasswordBody();
        b.user_id = user_id;
        b.client_id = client_id;
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        resetPassword.h = h;
        resetPassword.b = b;
        return resetPassword.toJsonString();
    }

    public static String getDevStateContent(int i, String custom_flag, List<String> devs){
        // Same as getDevState, except need_arm_state is never assigned, so the body keeps whatever
        // initial value RequestDevStateBody gives it.
        RequestDevState devState = new RequestDevState();
        RequestDevStateBody b = new RequestDevStateBody();
        b.custom_flag = custom_flag;
        b.devs = devs;
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        devState.h = h;
        devState.b = b;
        return devState.toJsonString();
    }

    public static String queryUserInfo(int i , String user_id, String custom_flag, int client_type, String client_id){
        // User lookup that sends user_id together with client_id, client_type and custom_flag,
        // under the current session.
        RequestQueryUserInfo queryUserInfo = new RequestQueryUserInfo();
        RequestQueryUserInfoBody b = new RequestQueryUserInfoBody();
        b.user_id =  user_id;
        b.client_id =  client_id;
        b.client_type =  client_type;
        b.custom_flag =  custom_flag;
        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;
        queryUserInfo.h = h;
        queryUserInfo.b = b ;
        return queryUserInfo.toJsonString();
    }


    public static String modifyNodeNum( int i , String node_id, String dev_id, int dev_ch_num) {

        // Changes only the channel count. node_id, dev_id and dev_ch_num are copied as given, and
        // the session is attached like the other node commands.
        RequestModifyDevNum request = new RequestModifyDevNum();
        RequestModifyDevBodyNum b = new RequestModifyDevBodyNum();

        b.dev_id = dev_id ;
        b.node_id = node_id ;
        b.dev_ch_num = dev_ch_num ;


        Header h = new Header();
        h.i = i;
        h.v = 2;
        h.s = ClientCore.SESSION_ID;

        request.b = b ;
        request.h = h;
        return request.toJsonString();

    }
}
