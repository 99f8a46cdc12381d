/*
 * Stand-in for libNewAllStreamParser, client side: the natives of NewAllStreamParser that reach the
 * maker's cloud servers (client handles, connect, log in, accounts, device tree, sharing, arming, alarm
 * records, pushes, groups, LAN search, lists, port server, alarm server, smart home).
 * A Robolectric shadow over the world in StubWorld. Where the callers of a native agree on what a slot
 * carries, the slot is taken as they pass it, whatever the native declaration calls the parameter.
 * The class initialiser runs as written: Robolectric already makes its System.loadLibrary a no-op.
 */
package com.stream;

import com.Player.Core.Constants;
import com.Player.Source.Date_Time;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSearchDev;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TVendor;
import com.stream.StubWorld.Account;
import com.stream.StubWorld.Arm;
import com.stream.StubWorld.Node;

import android.os.SystemClock;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

/**
 * Nothing here goes over the network, unlike the natives, which reach the servers: a server counts
 * as answering only when "host:port" is listed in StubWorld.servers, and accounts, device nodes,
 * shares, arming, alarm records and pushes are read from and written to StubWorld's in-memory
 * tables. Client handles and this class's other tables are static, so every caller in the process
 * shares them, and a StubWorld reset hook clears them between runs.
 */
@Implements(NewAllStreamParser.class)
@DoNotInstrument
public class NasClientNatives {
	/** A client handle: the server it was made for, its state (Constants: 2 connected, 3 logged in), its user. */
	public static class Client {
		public String server, user, error = "";
		public int port, state, errno, notify;
		public boolean rts;
	}

	public static final Map<Long, Client> clients = new ConcurrentHashMap<>();
	/** The flag CLTSetClientFlag set last (process-wide, as the Java side assumes). */
	public static int clientFlag;
	/** The library's own operation log, the P2P server it was started for, whether its environment is up. */
	static final StringBuffer log = new StringBuffer();
	static String p2p;
	static boolean env;
	/** Pending security codes (check id -> e-mail, code), reset handles (-> server), the last popped push. */
	static final Map<Integer, String[]> codes = new HashMap<>();
	static final Map<Long, String> resetHandles = new HashMap<>();
	static Object[] lastPush;
	/** The snapshots the handle-less natives read: accepters, vendors, the last LAN search. */
	static List<TAccepterUser> accepters = new ArrayList<>();
	static List<TVendor> vendors = new ArrayList<>();
	static List<TSearchDev> lanSearch = new ArrayList<>();
	/** Server file orders handed out and not answered yet, port servers (-> local ports), alarm servers (-> user). */
	static final Map<Integer, String[]> orders = new HashMap<>();
	static final Map<Long, Set<Integer>> portServers = new HashMap<>();
	static final Map<Long, String> alarmServers = new HashMap<>();
	static int nextPort = 20000;
	/** Smart home: the caller that initialised it, the gateway row it is connected to, paired sensor slots per gateway. */
	static String homeCaller;
	static String[] gateway;
	static final Map<String, List<Integer>> paired = new HashMap<>();
	static final byte[] ALL_POPS = {60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70};

	static {
		StubWorld.resetHooks.add(() -> {
			clients.clear();
			clientFlag = 0;
			log.setLength(0);
			p2p = null;
			codes.clear();
			resetHandles.clear();
			lastPush = null;
			accepters = new ArrayList<>();
			vendors = new ArrayList<>();
			lanSearch = new ArrayList<>();
			orders.clear();
			portServers.clear();
			alarmServers.clear();
			nextPort = 20000;
			homeCaller = null;
			gateway = null;
			paired.clear();
		});
	}

	static void log(String s) {
		log.append(s).append('\n');
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static boolean known(String server, int port) {
		return StubWorld.servers.contains(server + ":" + port);
	}

	/** The client if it is connected (logged in or not), else null. */
	static Client conn(long h) {
		Client c = clients.get(h);
		return c != null && (c.state == 2 || c.state == 3) ? c : null;
	}

	/** The account the client is logged in with, else null. */
	static Account acc(long h) {
		Client c = clients.get(h);
		return c != null && c.state == 3 ? StubWorld.accounts.get(c.user) : null;
	}

	/** Keeps the error for CLTGetLastError(Ex) and returns its code. */
	static int err(long h, int code, String text) {
		Client c = clients.get(h);
		if (c != null) {
			c.errno = code;
			c.error = text;
		}
		log(text);
		return code;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- Client environment, client handles, connect and log in ----

	@Implementation
	protected int CLTInitClientEnv() {
		env = true;
		return 1;
	}

	@Implementation
	protected int CLTUninitClientEnv() {
		env = false;
		return 1;
	}

	@Implementation
	protected String CLTGetLogData(int iClear) {
		String s = log.toString();
		if (iClear != 0) {
			log.setLength(0);
		}
		return s;
	}

	@Implementation
	protected int CLTSetNetState(int iNetState) {
		log("net state " + iNetState);
		return 1;
	}

	/** Starts the P2P client for a server: 1 when the environment is up and the server answers, else -1. */
	@Implementation
	protected int CLTStartClient(String ip, int port) {
		if (!env) {
			return -1;
		}
		p2p = ip + ":" + port;
		log("P2P client started for " + p2p);
		return known(ip, port) ? 1 : -1;
	}

	@Implementation
	protected int CLTStopClient() {
		p2p = null;
		return 1;
	}

	/** 2 connected, 1 connecting (server not answering), 0 not started; -1 for an unknown client. */
	@Implementation
	protected int QueryP2pServerConnState(long clientHandle) {
		Client c = clients.get(clientHandle);
		String s = c == null ? null : c.rts ? c.server + ":" + c.port : p2p;
		return c == null ? -1 : s == null ? 0 : StubWorld.servers.contains(s) ? 2 : 1;
	}

	@Implementation
	protected static int SetClientCode(String clientCode) {
		log("client code " + clientCode);
		return 1;
	}

	@Implementation
	protected static int CLTSetCharset(long mClient, int iCharsetFlag) {
		log("charset " + iCharsetFlag);
		return clients.containsKey(mClient) ? 1 : -1;
	}

	@Implementation
	protected boolean SetClientPush(long clientHandle, boolean bIsPush) {
		log("push " + bIsPush);
		return clients.containsKey(clientHandle);
	}

	@Implementation
	protected static int SetDevP2pConnTimeout(long clientHandle, int iP2pConnTimeout) {
		log("P2P connect timeout " + iP2pConnTimeout);
		return clients.containsKey(clientHandle) ? 1 : -1;
	}

	@Implementation
	protected static long CLTCreateClient(String sServerAddr, int iLocalPort, int iDevListSaveMode) {
		return newClient(sServerAddr, iLocalPort);
	}

	@Implementation
	protected static long RTSCreateClientEx(String sServerAddr, int iSvrPort, boolean bUseLocalDevUdp, int iHeadType) {
		long h = newClient(sServerAddr, iSvrPort);
		if (h != 0) {
			clients.get(h).rts = true;
		}
		return h;
	}

	static synchronized long newClient(String server, int port) {
		if (empty(server)) {
			return 0;
		}
		Client c = new Client();
		c.server = server;
		c.port = port;
		long h = StubWorld.newHandle();
		clients.put(h, c);
		log("client " + h + " " + server + ":" + port);
		return h;
	}

	@Implementation
	protected static synchronized int CLTDestroyClient(long PMonClient) {
		return clients.remove(PMonClient) != null ? 1 : -1;
	}

	@Implementation
	protected static int RTSDestroyClient(long PMonClient) {
		return CLTDestroyClient(PMonClient);
	}

	@Implementation
	protected static int CLTSetVendorClientFlag(long PMonClient, String sDevVendorFlag, String sClientCustomFlag) {
		log("vendor flags " + sDevVendorFlag + "/" + sClientCustomFlag);
		return clients.containsKey(PMonClient) ? 1 : -1;
	}

	@Implementation
	protected static int CLTSetVendorClientFlagEx(long PMonClient, String sDevVendorFlag, String sClientCustomFlag,
			String sClientCustomFlag1, int iflagNum) {
		log("vendor flags " + sDevVendorFlag + "/" + sClientCustomFlag + "/" + sClientCustomFlag1 + "/" + iflagNum);
		return clients.containsKey(PMonClient) ? 1 : -1;
	}

	@Implementation
	protected static int CLTSetClientFlag(int iClientFlag) {
		clientFlag = iClientFlag;
		log("client flag " + iClientFlag);
		return 1;
	}

	/** The real transform of these ids is not known; the stand-in keeps the id as it is. */
	@Implementation
	protected static String StrOffset(String str, int iOffset) {
		return str;
	}

	/** 1 when the server answers; -2 (never 0) when it does not. */
	@Implementation
	protected static synchronized int CLTConnectServer(long PMonClient, int iTimeout) {
		Client c = clients.get(PMonClient);
		if (c == null) {
			return -1;
		}
		if (!known(c.server, c.port)) {
			c.state = 4;
			return err(PMonClient, -2, "server " + c.server + ":" + c.port + " does not answer");
		}
		c.state = 2;
		return 1;
	}

	@Implementation
	protected static synchronized int CLTDisconnectServer(long PMonClient) {
		Client c = clients.get(PMonClient);
		if (c == null) {
			return -1;
		}
		c.state = 4;
		return 1;
	}

	/** The Java passes user, password and extra in slots 2-4. Fills the back param from the account. */
	@Implementation
	protected static synchronized int CLTLoginEx(long PMonClient, String sUser, String sPwd, String sExtra,
			TLoginParam tLoginParam, TLoginBackParam back) {
		Client c = conn(PMonClient);
		Account a = StubWorld.accounts.get(sUser);
		if (c == null) {
			return err(PMonClient, -1, "not connected");
		}
		if (a == null) {
			return err(PMonClient, -2, "no such user");
		}
		if (!a.pwd.equals(sPwd)) {
			return err(PMonClient, -3, "wrong password");
		}
		c.state = 3;
		c.user = sUser;
		back.bIfAllPop = a.pops == null ? 1 : 0;
		back.iUserPopNum = a.pops == null ? 0 : a.pops.length;
		System.arraycopy(a.pops == null ? new byte[0] : a.pops, 0, back.ucUserPopTable, 0, back.iUserPopNum);
		log("logged in as " + sUser);
		return 1;
	}

	@Implementation
	protected static synchronized int CLTLogout(long PMonClient) {
		Client c = clients.get(PMonClient);
		if (c == null || c.state != 3) {
			return -1;
		}
		c.state = 2;
		return 1;
	}

	@Implementation
	protected static int GetClientState(long PMonClient) {
		Client c = clients.get(PMonClient);
		return c == null ? 0 : c.state;
	}

	@Implementation
	protected int GetLoginStatus(long clientHandle) {
		return acc(clientHandle) != null ? 1 : 0;
	}

	@Implementation
	protected boolean checkServerState(long handle) {
		return conn(handle) != null;
	}

	@Implementation
	protected static String CLTGetLastError(long PMonClient) {
		Client c = clients.get(PMonClient);
		return c == null ? "" : c.error;
	}

	@Implementation
	protected static int CLTGetLastErrorEx(long PMonClient) {
		Client c = clients.get(PMonClient);
		return c == null ? -1 : c.errno;
	}

	// ---- Permissions and account flags ----

	static boolean has(byte[] table, int n, int code) {
		for (int i = 0; i < n; i++) {
			if (table[i] == code) {
				return true;
			}
		}
		return false;
	}

	@Implementation
	protected static int CLTCheckGlobalPop(long PMonClient, int iReqType) {
		Account a = acc(PMonClient);
		return a == null ? -1 : a.pops == null || has(a.pops, a.pops.length, iReqType) ? 1 : 0;
	}

	@Implementation
	protected static int CLTCheckDevPop(long PMonClient, TFileListNode ptFileInfo, int iReqType) {
		return acc(PMonClient) == null ? -1 : has(ptFileInfo.ucDevPopTable, ptFileInfo.iDevPopNum, iReqType) ? 1 : 0;
	}

	@Implementation
	protected static int CLTGetBindLoginUser(long PMonClient) {
		Account a = acc(PMonClient);
		return a == null ? -1 : a.bind;
	}

	@Implementation
	protected static int CLTSetBindLoginUser(long PMonClient, int iNum) {
		Account a = acc(PMonClient);
		if (a == null) {
			return -1;
		}
		a.bind = iNum;
		return 1;
	}

	@Implementation
	protected static int CLTGetDevLimitAddPop(long PMonClient, String sDevid) {
		Account a = acc(PMonClient);
		return a == null ? -1 : a.addLimit.getOrDefault(sDevid, 0);
	}

	@Implementation
	protected static int CLTSetDevLimitAddPop(long PMonClient, String sDevid, int iNum) {
		Account a = acc(PMonClient);
		if (a == null) {
			return -1;
		}
		a.addLimit.put(sDevid, iNum);
		return 1;
	}

	// ---- Accounts: register, passwords; mails are not sent but written to the log ----

	/** Sends a security code: the check id (> 0); the mail with the code goes to the log. */
	@Implementation
	protected static int CLTRequestSendSecurityCode(long PMonClient, String sToEmail) {
		if (conn(PMonClient) == null || empty(sToEmail)) {
			return err(PMonClient, -1, "not connected or no e-mail address");
		}
		int id = (int) StubWorld.newHandle();
		String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
		codes.put(id, new String[] {sToEmail, code});
		log("mail to " + sToEmail + ": security code " + code);
		return id;
	}

	/** The Java passes user, password and e-mail in slots 2-4, then the check id and the code. */
	@Implementation
	protected static int CLTRegisterBySecurityCode(long hRegisterHandle, String sUser, String sPwd, String sEmail, int iFlag,
			String sSecurityCode) {
		String[] c = codes.get(iFlag);
		if (conn(hRegisterHandle) == null || c == null || !c[0].equals(sEmail) || !c[1].equals(sSecurityCode)) {
			return err(hRegisterHandle, -1, "wrong security code");
		}
		return register(hRegisterHandle, sUser, sPwd, sEmail, "");
	}

	static int register(long h, String user, String pwd, String email, String phone) {
		if (conn(h) == null || empty(user) || empty(pwd)) {
			return err(h, -1, "not connected or user name or password empty");
		}
		if (StubWorld.accounts.containsKey(user)) {
			return err(h, -2, "user exists");
		}
		Account a = StubWorld.newAccount(user, pwd);
		a.email = email;
		a.phone = phone;
		return 1;
	}

	@Implementation
	protected static int CLTRegisterAccountByNoActive(long PMonClient, String sUserName, int iRegisterType, String sUserPwd,
			String sEmail, String sPhone, String sNickName, String sCountry) {
		return register(PMonClient, sUserName, sUserPwd, sEmail, sPhone);
	}

	@Implementation
	protected static int CLTRegisterAccountByNoActiveV2(long PMonClient, String sUserName, int iRegisterType, String sUserPwd,
			String sEmail, String sPhone, String sNickName, String sCountry, String sBirthday) {
		return register(PMonClient, sUserName, sUserPwd, sEmail, sPhone);
	}

	@Implementation
	protected static int CLTModifyUserPwd(long PMonClient, String sUser, String sOldPwd, String sNewPwd) {
		Account a = StubWorld.accounts.get(sUser);
		if (conn(PMonClient) == null || a == null || !a.pwd.equals(sOldPwd) || empty(sNewPwd)) {
			return err(PMonClient, -1, "no such user, wrong password or new password empty");
		}
		a.pwd = sNewPwd;
		push(a, Constants.NPC_D_MPI_MON_PUSH_TYPE_PWD_MODIFYED, null, sUser);
		msg(a, "Password changed", "The password of " + sUser + " was changed.");
		return 1;
	}

	static Account byUserOrPhone(String s) {
		for (Account a : StubWorld.accounts.values()) {
			if (!empty(s) && (s.equals(a.user) || s.equals(a.phone))) {
				return a;
			}
		}
		return null;
	}

	/** Mails the reset link of an account with an e-mail address: 1, else -1. */
	static int resetMail(long h, Account a, String language) {
		if (a == null || empty(a.email)) {
			return err(h, -1, "no such user or no e-mail address");
		}
		log("mail to " + a.email + ": reset link for " + a.user + (language == null ? "" : " (" + language + ")"));
		return 1;
	}

	@Implementation
	protected static int CLTForgetPwd(long PMonClient, String sUserOrPhone) {
		return conn(PMonClient) == null ? -1 : resetMail(PMonClient, byUserOrPhone(sUserOrPhone), null);
	}

	@Implementation
	protected static String CLTQueryRegEmail(long PMonClient, String sUserName) {
		Account a = StubWorld.accounts.get(sUserName);
		return conn(PMonClient) == null || a == null ? "" : a.email;
	}

	@Implementation
	protected static int CLTSendResetPasswordEmail(long PMonClient, String sUserName) {
		return conn(PMonClient) == null ? -1 : resetMail(PMonClient, StubWorld.accounts.get(sUserName), null);
	}

	@Implementation
	protected long createSendResetPWDHandle(String in_pServerIp, int in_iServerPort, String in_pUserName, String in_pPassword) {
		if (!known(in_pServerIp, in_iServerPort)) {
			return 0;
		}
		long h = StubWorld.newHandle();
		resetHandles.put(h, in_pServerIp);
		return h;
	}

	@Implementation
	protected int destroySendResetPWDHandle(long in_lHandle) {
		return resetHandles.remove(in_lHandle) != null ? 1 : -1;
	}

	@Implementation
	protected String queryRegEmailSendResetPWD(long handle, String in_pServerIp, String in_pUserId) {
		Account a = StubWorld.accounts.get(in_pUserId);
		return resetHandles.containsKey(handle) && a != null ? a.email : "";
	}

	@Implementation
	protected int SendResetPWD(long in_lHandle, String in_pUserId, String language) {
		return resetHandles.containsKey(in_lHandle) ? resetMail(0, StubWorld.accounts.get(in_pUserId), language) : -1;
	}

	// ---- Device tree ----

	static Node node(Account a, TFileListNode f) {
		return a == null || f == null ? null : a.nodes.get(f.dwNodeId);
	}

	static List<Node> nodes(Account a, String devId) {
		List<Node> l = new ArrayList<>();
		for (Node n : a == null ? new ArrayList<Node>() : a.nodes.values()) {
			if (n.devId.equals(devId) && !empty(devId)) {
				l.add(n);
			}
		}
		return l;
	}

	static TFileListNode fileNode(Node n) {
		TFileListNode f = new TFileListNode();
		f.dwNodeId = n.id;
		f.dwParentNodeId = n.parent;
		f.iNodeType = n.type;
		f.iConnMode = n.conn;
		f.usVendorId = n.vendor;
		f.sNodeName = n.name;
		f.sDevId = n.devId;
		f.ucIfLongLat = n.lonLat;
		f.dwLongitude = n.lon;
		f.dwLatitude = n.lat;
		Arm r = StubWorld.arms.get(n.devId);
		f.ucIfArming = r == null ? 0 : r.armed;
		f.iDevPopNum = ALL_POPS.length;
		System.arraycopy(ALL_POPS, 0, f.ucDevPopTable, 0, ALL_POPS.length);
		return f;
	}

	static void push(Account a, int type, Object payload, String text) {
		a.pushes.add(new Object[] {type, payload, text});
	}

	static void msg(Account a, String title, String content) {
		TSystemMsg m = new TSystemMsg();
		m.sMsgId = String.valueOf(StubWorld.newHandle());
		m.sMsgTitle = title;
		m.sMsgContent = content;
		m.sMsgTime = now();
		a.msgs.add(m);
	}

	/**
	 * Adds a node of the type under f (null or id 0: the root), or with type -1 changes the node f; a folder
	 * needs a name, anything else a device id. The node, or null with the error kept.
	 */
	static Node dev(long h, TFileListNode f, int type, int conn, String id, String name, String addr, int port, String user,
			String pwd, int ch) {
		Account a = acc(h);
		int parent = f == null ? 0 : f.dwNodeId;
		Node n = type < 0 ? node(a, f) : new Node();
		if (a == null || n == null || empty(type == 0 ? name : id) || type >= 0 && parent != 0 && !a.nodes.containsKey(parent)) {
			err(h, -1, "not logged in, no such node or parent, or name or device id empty");
			return null;
		}
		if (type >= 0) {
			n.id = (int) StubWorld.newHandle();
			n.parent = parent;
			n.type = type;
			a.nodes.put(n.id, n);
		}
		n.set(id, name, addr, port, user, pwd, ch, conn);
		return changed(a, n);
	}

	static Node changed(Account a, Node n) {
		push(a, Constants.NPC_D_MPI_MON_PUSH_TYPE_DEVN_UPDATE_NODE, fileNode(n), n.name);
		return n;
	}

	static int id(Node n) {
		return n == null ? -1 : n.id;
	}

	static String sid(Node n) {
		return n == null ? null : String.valueOf(n.id);
	}

	/** Folder (AddFileFoldNode) or device (AddDevNode: device id in the address slot, password in the port slot). */
	@Implementation
	protected static String CLTAddDevNode(long PMonClient, TFileListNode ptFileId, int iNodeType, String sNodeName,
			int iNodeSubType, int iNodeId, String sDevId, String sPwd, int iUseTcp) {
		return sid(dev(PMonClient, ptFileId, iNodeType, empty(sDevId) ? 0 : 2, sDevId, sNodeName, "", 0, null, sPwd, 0));
	}

	/** As AddDevNodeEx passes: id, port, net node, name, user, password, delay, reserved. */
	@Implementation
	protected static String CLTAddDevNodeEx(long PMonClient, TFileListNode ptFatherDevNode, int iNodeType, String sDevId,
			int iPort, int iNetNode, String sName, String sUser, String sPwd, int iDelay, int iReserved) {
		return sid(dev(PMonClient, ptFatherDevNode, iNodeType, 0, sDevId, sName, sDevId, iPort, sUser, sPwd, 0));
	}

	/** As AddDevNodeExEx passes: id, port, channel, alias, user, user index, ip, password, http port, vendor, resolution. */
	@Implementation
	protected static String CLTAddDevNodeExEx(long PMonClient, TFileListNode ptFatherDevNode, int iNodeType, String sDevId,
			int iPort, int iChNo, String sAlias, String sUser, int iUserIdx, String sIp, String sPwd, int iHttpPort,
			int iVendorId, int iResolution) {
		Node n = dev(PMonClient, ptFatherDevNode, iNodeType, empty(sIp) ? 2 : 0, sDevId, sAlias, sIp, iPort, sUser, sPwd, iChNo);
		if (n != null) {
			n.vendor = iVendorId;
		}
		return sid(n);
	}

	// The four P2P cloud natives: every caller passes id, alias, password, ip, port, channels.

	@Implementation
	protected static int CLTAddP2pCloudDev(long PMonClient, TFileListNode ptDevGroupId, String sId, String sAlias, String sPwd,
			String sIp, int iPort, int iChs) {
		return id(dev(PMonClient, ptDevGroupId, 1, 2, sId, sAlias, sIp, iPort, null, sPwd, iChs));
	}

	@Implementation
	protected static int CLTAddP2pCloudCamera(long PMonClient, TFileListNode ptDevGroupId, String sId, String sAlias,
			String sPwd, String sIp, int iPort, int iChs) {
		return id(dev(PMonClient, ptDevGroupId, 2, 2, sId, sAlias, sIp, iPort, null, sPwd, iChs));
	}

	@Implementation
	protected static int CLTModifyP2pCloudDev(long PMonClient, TFileListNode ptDevId, String sId, String sAlias, String sPwd,
			String sIp, int iPort, int iChs) {
		return id(dev(PMonClient, ptDevId, -1, 2, sId, sAlias, sIp, iPort, null, sPwd, iChs));
	}

	@Implementation
	protected static int CLTModifyP2pCloudCamera(long PMonClient, TFileListNode ptCameraId, String sId, String sAlias,
			String sPwd, String sIp, int iPort, int iStreams, int iResolution) {
		return id(dev(PMonClient, ptCameraId, -1, 2, sId, sAlias, sIp, iPort, null, sPwd, iStreams));
	}

	// The four direct (LAN) natives: every caller passes address, port, alias, channels, password, user.

	@Implementation
	protected static int CLTAddDirectDev(long PMonClient, TFileListNode ptDevGroupId, String sAddr, int iPort, String sAlias,
			int iChs, String sPwd, String sUser, int iCameras, int iStartCamera) {
		return id(dev(PMonClient, ptDevGroupId, 1, 0, sAddr, sAlias, sAddr, iPort, sUser, sPwd, iChs));
	}

	@Implementation
	protected static int CLTAddDirectCamera(long PMonClient, TFileListNode ptDevGroupId, String sAddr, int iPort,
			String sAlias, int iChs, String sPwd, String sUser, int iIsSelDev, int iStartCh) {
		return id(dev(PMonClient, ptDevGroupId, 2, 0, sAddr, sAlias, sAddr, iPort, sUser, sPwd, iChs));
	}

	@Implementation
	protected static int CLTModifyDirectCamera(long PMonClient, TFileListNode ptCameraId, String sAddr, int iPort,
			String sAlias, int iChs, String sPwd, String sUser, int iIsSelDev, int iStartCh, int iResolution) {
		return id(dev(PMonClient, ptCameraId, -1, 0, sAddr, sAlias, sAddr, iPort, sUser, sPwd, iChs));
	}

	@Implementation
	protected static int CLTModifyDirectDev(long PMonClient, TFileListNode ptCameraId, String sAddr, int iPort, String sAlias,
			int iChs, String sPwd, String sUser, int iCameras, int iStartCh) {
		return id(dev(PMonClient, ptCameraId, -1, 0, sAddr, sAlias, sAddr, iPort, sUser, sPwd, iChs));
	}

	@Implementation
	protected static int CLTModifyNodeName(long PMonClient, TFileListNode ptModifyNode, String sNewName) {
		Node n = node(acc(PMonClient), ptModifyNode);
		if (n == null || empty(sNewName)) {
			return err(PMonClient, -1, "no such node or name empty");
		}
		n.name = sNewName;
		changed(acc(PMonClient), n);
		return 1;
	}

	/** Deletes the node and everything under it. */
	@Implementation
	protected static int CLTDelDevNode(long PMonClient, TFileListNode ptFileInfo) {
		Account a = acc(PMonClient);
		Node n = node(a, ptFileInfo);
		if (n == null) {
			return err(PMonClient, -1, "no such node");
		}
		push(a, Constants.NPC_D_MPI_MON_PUSH_TYPE_DEVN_DEL_NODE, fileNode(n), n.name);
		Set<Integer> gone = new HashSet<>();
		gone.add(n.id);
		while (a.nodes.values().removeIf(m -> gone.contains(m.id) || gone.contains(m.parent) && gone.add(m.id))) {
		}
		return 1;
	}

	@Implementation
	protected static TDevNodeInfor CLTQueryDevNodeInfo(long PMonClient, TFileListNode ptFatherDevNode, TDevNodeInfor t) {
		Node n = node(acc(PMonClient), ptFatherDevNode);
		if (n == null) {
			return null;
		}
		t.iNodeType = n.type;
		t.sNodeName = n.name;
		t.iConnMode = n.conn;
		t.dwVendorId = n.vendor;
		t.pDevId = n.devId;
		t.pAddress = n.addr;
		t.devport = n.port;
		t.pDevUser = n.user;
		t.pDevPwd = n.pwd;
		t.iChNo = n.chNo;
		return t;
	}

	@Implementation
	protected static int CLTModifyDevNodeInfo(long PMonClient, TFileListNode ptUpdataNode, TDevNodeInfor t) {
		Account a = acc(PMonClient);
		Node n = node(a, ptUpdataNode);
		if (n == null) {
			return err(PMonClient, -1, "no such node");
		}
		n.set(t.pDevId, empty(t.sNodeName) ? null : t.sNodeName, t.pAddress, t.devport, t.pDevUser, t.pDevPwd, t.iChNo, t.iConnMode);
		n.vendor = t.dwVendorId;
		changed(a, n);
		return 1;
	}

	/** Changes the password kept with every node of the device: 1; -1 no such device, -2 wrong password. */
	@Implementation
	protected static int CLTModifyDevPwd(long PMonClient, String sDevId, String sDevCurPwd, String sDevNewPwd) {
		List<Node> l = nodes(acc(PMonClient), sDevId);
		if (l.isEmpty() || !l.get(0).pwd.equals(sDevCurPwd)) {
			return err(PMonClient, l.isEmpty() ? -1 : -2, "no such device or wrong password");
		}
		for (Node n : l) {
			n.pwd = sDevNewPwd;
		}
		return 1;
	}

	/** The children of a node (0: the root). */
	@Implementation
	protected static long CLTDevListQuery(long PMonClient, int iParentId) {
		Account a = acc(PMonClient);
		List<TFileListNode> l = new ArrayList<>();
		for (Node n : a == null ? new ArrayList<Node>() : a.nodes.values()) {
			if (n.parent == iParentId) {
				l.add(fileNode(n));
			}
		}
		return a == null ? 0 : StubWorld.list(l);
	}

	@Implementation
	protected static int CLTDevListRelease(long PMonClient, long hQueryList) {
		return StubWorld.release(hQueryList);
	}

	@Implementation
	protected static int CLTDevListMoveFirst(long PMonClient, long hQueryList) {
		return StubWorld.first(hQueryList);
	}

	@Implementation
	protected static TFileListNode CLTDevListGetNextDevNode(long PMonClient, long hQueryList, TFileListNode tinFileInfo) {
		return StubWorld.next(hQueryList);
	}

	/** The vendors of the Constants table (NPC_D_MON_VENDOR_ID_name = id). */
	@Implementation
	protected static int CLTGetQueryMnVendor(long PMonClient) {
		vendors = new ArrayList<>();
		for (Field f : conn(PMonClient) == null ? new Field[0] : Constants.class.getFields()) {
			if (f.getName().startsWith("NPC_D_MON_VENDOR_ID_")) {
				TVendor v = new TVendor();
				v.sVendorName = f.getName().substring(20);
				try {
					v.dwVendorId = f.getInt(null);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				vendors.add(v);
			}
		}
		return vendors.size();
	}

	@Implementation
	protected static TVendor CLTGetMnVendor(int iNum, TVendor vendorItem) {
		return iNum >= 0 && iNum < vendors.size() ? vendors.get(iNum) : null;
	}

	// ---- Sharing and coordinates ----

	@Implementation
	protected static int CLTEMPDevEmpower(long PMonClient, String sDevId, String sUserId, String sEmpower) {
		Account a = acc(PMonClient), b = StubWorld.accounts.get(sUserId);
		if (nodes(a, sDevId).isEmpty() || b == null || b == a) {
			return err(PMonClient, -1, "device not in the list or no such user");
		}
		StubWorld.shares.computeIfAbsent(a.user + "/" + sDevId, k -> new java.util.LinkedHashMap<>()).put(sUserId, sEmpower);
		msg(b, "Device shared", a.user + " shared " + sDevId + " with you.");
		return 1;
	}

	@Implementation
	protected static int CLTCancelDevEmpower(long PMonClient, String sDevId, String sUserId) {
		Account a = acc(PMonClient);
		Map<String, String> m = a == null ? null : StubWorld.shares.get(a.user + "/" + sDevId);
		return m != null && m.remove(sUserId) != null ? 1 : err(PMonClient, -1, "not shared with that user");
	}

	@Implementation
	protected static int CLTQueryDevAccepterUserList(long PMonClient, String sDevId) {
		Account a = acc(PMonClient);
		if (nodes(a, sDevId).isEmpty()) {
			return err(PMonClient, -1, "device not in the list");
		}
		accepters = new ArrayList<>();
		for (Map.Entry<String, String> e : StubWorld.shares.getOrDefault(a.user + "/" + sDevId, new HashMap<>()).entrySet()) {
			TAccepterUser u = new TAccepterUser();
			u.sUserId = e.getKey();
			u.sEmpower = e.getValue();
			accepters.add(u);
		}
		return accepters.size();
	}

	@Implementation
	protected static TAccepterUser CLTGetAccepterUserByIndex(int iNum, TAccepterUser tempAccepterUser) {
		return iNum >= 0 && iNum < accepters.size() ? accepters.get(iNum) : null;
	}

	@Implementation
	protected static int CLTReleaseDevAccepterUserList() {
		accepters = new ArrayList<>();
		return 1;
	}

	/** The user who owns the device: the caller for a device of its own, else the one who shared it with the caller. */
	@Implementation
	protected static String CLTQueryDevEmpowerUserId(long PMonClient, String sDevId) {
		Account a = acc(PMonClient);
		if (a == null || !nodes(a, sDevId).isEmpty()) {
			return a == null ? null : a.user;
		}
		for (Map.Entry<String, Map<String, String>> e : StubWorld.shares.entrySet()) {
			if (e.getKey().endsWith("/" + sDevId) && e.getValue().containsKey(a.user)) {
				return e.getKey().substring(0, e.getKey().length() - sDevId.length() - 1);
			}
		}
		return null;
	}

	/** Coordinates (longitude, latitude) of the caller's nodes of a device. */
	@Implementation
	protected static int CLTCoordinateSetDevCoor(long PMonClient, String sDevId, int iLongitude, int iLatitude) {
		List<Node> l = nodes(acc(PMonClient), sDevId);
		for (Node n : l) {
			n.lonLat = 1;
			n.lon = iLongitude;
			n.lat = iLatitude;
		}
		return l.isEmpty() ? err(PMonClient, -1, "device not in the list") : 1;
	}

	@Implementation
	protected static int CLTCoordinateDelDevCoor(long PMonClient, String sDevId) {
		int r = -1;
		for (Node n : nodes(acc(PMonClient), sDevId)) {
			r = n.lonLat == 1 ? 1 : r;
			n.lonLat = n.lon = n.lat = 0;
		}
		return r;
	}

	// ---- Arming, alarm records, pushes ----

	static Arm arm(long h, String devId) {
		return nodes(acc(h), devId).isEmpty() ? null : StubWorld.arms.computeIfAbsent(devId, k -> new Arm());
	}

	@Implementation
	protected static int CLTARMSetAlarm(long PMonClient, String sDevId, String sAlarmCfg) {
		return CLTARMSetAlarmEx(PMonClient, sDevId, sAlarmCfg, null);
	}

	/** Arms the device; the first arming makes it raise the alarms the settings file gives it. */
	@Implementation
	protected static int CLTARMSetAlarmEx(long PMonClient, String sDevId, String sAlarmCfg, String sAlarmLevel) {
		Arm r = arm(PMonClient, sDevId);
		if (r == null) {
			return err(PMonClient, -1, "device not in the list");
		}
		r.armed = 1;
		r.cfg = sAlarmCfg;
		r.level = sAlarmLevel != null ? sAlarmLevel : r.level;
		for (String[] s : StubWorld.raises.getOrDefault(sDevId, new ArrayList<>())) {
			raise(sDevId, Integer.parseInt(s[0]), s[1], s[2]);
		}
		StubWorld.raises.remove(sDevId);
		return 1;
	}

	/** An alarm of a device: a record, a push to every account with the device, a message to their alarm servers. */
	static void raise(String devId, int type, String time, String info) {
		StubWorld.Device d = StubWorld.byId(devId);
		TAlarmPushInfor r = new TAlarmPushInfor();
		r.sAlarmId = String.valueOf(StubWorld.newHandle());
		r.sDevId = devId;
		r.sDevName = d == null ? devId : d.name;
		r.iAlarmType = type;
		r.sAlarmTime = time;
		r.sAlarmInfo = info;
		StubWorld.records.add(r);
		for (Account a : StubWorld.accounts.values()) {
			if (!nodes(a, devId).isEmpty()) {
				push(a, Constants.NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM, r, info);
				if (alarmServers.containsValue(a.user)) {
					a.linkage.add(r);
				}
			}
		}
	}

	@Implementation
	protected static int CLTARMCancelAlarm(long PMonClient, String sDevId) {
		Arm r = arm(PMonClient, sDevId);
		if (r == null) {
			return err(PMonClient, -1, "device not in the list");
		}
		r.armed = 0;
		return 1;
	}

	@Implementation
	protected static int CLTARMSetNotifyParam(long PMonClient, String sDevId, int iNotifyType, String sTargetAddr) {
		Arm r = arm(PMonClient, sDevId);
		if (r == null || empty(sTargetAddr)) {
			return err(PMonClient, -1, "device not in the list or no target");
		}
		CLTARMCancelNotifyParam(PMonClient, sDevId, iNotifyType, sTargetAddr);
		r.notify.add(new Object[] {iNotifyType, sTargetAddr});
		return 1;
	}

	@Implementation
	protected static int CLTARMCancelNotifyParam(long PMonClient, String sDevId, int iNotifyType, String sTargetAddr) {
		Arm r = arm(PMonClient, sDevId);
		return r != null && r.notify.removeIf(o -> o[0].equals(iNotifyType) && o[1].equals(sTargetAddr)) ? 1 : -1;
	}

	@Implementation
	protected static TAlarmSetInfor CLTARMArmQueryArmInfo(long PMonClient, String sDevId, TAlarmSetInfor t) {
		Arm r = arm(PMonClient, sDevId);
		if (r == null) {
			return null;
		}
		t.sDevId = sDevId;
		t.bIfArming = r.armed;
		t.sAlarmCfg = r.cfg;
		t.sAlarmLevel = r.level;
		int n = t.iNotifyNum = r.notify.size(), m = t.iActionNum = r.actions.size(), i = 0;
		t.iNotifyType = new int[n];
		t.sNotifyParam = new String[n];
		for (Object[] o : r.notify) {
			t.iNotifyType[i] = (Integer) o[0];
			t.sNotifyParam[i++] = (String) o[1];
		}
		t.iActionType = new int[m];
		t.iEnable = new int[m];
		t.iDelayCancel = new int[m];
		t.iDelayConfirm = new int[m];
		t.iManualClear = new int[m];
		i = 0;
		for (Map.Entry<Integer, int[]> e : r.actions.entrySet()) {
			t.iActionType[i] = e.getKey();
			t.iEnable[i] = e.getValue()[0];
			t.iDelayCancel[i] = e.getValue()[1];
			t.iDelayConfirm[i] = e.getValue()[2];
			t.iManualClear[i++] = e.getValue()[3];
		}
		return t;
	}

	@Implementation
	protected static int CLTARMSetAlarmAction(long PMonClient, String sDevId, int iType, int iEnable, int iDelayCancel,
			int iDelayComfirm, int iManualClear) {
		Arm r = arm(PMonClient, sDevId);
		if (r == null) {
			return err(PMonClient, -1, "device not in the list");
		}
		r.actions.put(iType, new int[] {iEnable, iDelayCancel, iDelayComfirm, iManualClear});
		return 1;
	}

	@Implementation
	protected static int CLTARMCancelAlarmAction(long PMonClient, String sDevId, int iType) {
		Arm r = arm(PMonClient, sDevId);
		return r != null && r.actions.remove(iType) != null ? 1 : -1;
	}

	@Implementation
	protected static int CLTGetClientAlarmNotifyParam(long PMonClient) {
		Client c = clients.get(PMonClient);
		return c == null ? -1 : c.notify;
	}

	@Implementation
	protected static int CLTSetClientAlarmNotifyParam(long PMonClient, int iNotifyParam) {
		Client c = clients.get(PMonClient);
		if (c == null) {
			return -1;
		}
		c.notify = iNotifyParam;
		return 1;
	}

	static String time(Date_Time t) {
		return String.format("%04d-%02d-%02d %02d:%02d:%02d", t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	/** The device's records of a type (0: all) between two times (null: open), oldest first. */
	@Implementation
	protected static long CLTAlarmRecordQuery(long PMonClient, String sDevId, int iAlarmType, Date_Time ptQueryStart,
			Date_Time ptQueryEnd) {
		if (nodes(acc(PMonClient), sDevId).isEmpty()) {
			err(PMonClient, -1, "device not in the list");
			return 0;
		}
		List<TAlarmPushInfor> l = new ArrayList<>();
		for (TAlarmPushInfor r : StubWorld.records) {
			if (r.sDevId.equals(sDevId) && (iAlarmType <= 0 || r.iAlarmType == iAlarmType)
					&& (ptQueryStart == null || r.sAlarmTime.compareTo(time(ptQueryStart)) >= 0)
					&& (ptQueryEnd == null || r.sAlarmTime.compareTo(time(ptQueryEnd)) <= 0)) {
				l.add(r);
			}
		}
		return StubWorld.list(l);
	}

	@Implementation
	protected static long CLTAlarmRecordQueryAll(long PMonClient, String sDevId) {
		return CLTAlarmRecordQuery(PMonClient, sDevId, 0, null, null);
	}

	@Implementation
	protected static int CLTAlarmRecordRelease(long PMonClient, long hQueryList) {
		return StubWorld.release(hQueryList);
	}

	@Implementation
	protected static TAlarmPushInfor CLTAlarmRecordGetNext(long PMonClient, long hQueryList, TAlarmPushInfor t) {
		return StubWorld.next(hQueryList);
	}

	@Implementation
	protected static int CLTAlarmRecordDelete(long PMonClient, String sRecordId) {
		Account a = acc(PMonClient);
		return StubWorld.records.removeIf(r -> r.sAlarmId.equals(sRecordId) && !nodes(a, r.sDevId).isEmpty()) ? 1 : -1;
	}

	@Implementation
	protected static int CLTAlarmRecordDeleteAll(long PMonClient, int iAlarmType, String sDevId) {
		if (nodes(acc(PMonClient), sDevId).isEmpty()) {
			return err(PMonClient, -1, "device not in the list");
		}
		StubWorld.records.removeIf(r -> r.sDevId.equals(sDevId) && (iAlarmType <= 0 || r.iAlarmType == iAlarmType));
		return 1;
	}

	/** Pops the caller's oldest push: its type, 0 when none; keeps it for the three natives below. */
	@Implementation
	protected static int CLTGetPushMsg(long PMonClient, int iMsgType) {
		Account a = acc(PMonClient);
		lastPush = a == null ? null : a.pushes.poll();
		return a == null ? -1 : lastPush == null ? 0 : (Integer) lastPush[0];
	}

	@Implementation
	protected static TAlarmPushInfor CLTGetPushAlarmInfo(TAlarmPushInfor tPushAlarm) {
		return lastPush != null && lastPush[1] instanceof TAlarmPushInfor ? (TAlarmPushInfor) lastPush[1] : null;
	}

	@Implementation
	protected static TFileListNode CLTGetModifyNode(TFileListNode ptModifyNode) {
		return lastPush != null && lastPush[1] instanceof TFileListNode ? (TFileListNode) lastPush[1] : null;
	}

	/** The text of the last push when it is of the type asked for. */
	@Implementation
	protected static String CLTGetMessage(long PMonClient, int iPushID) {
		return lastPush != null && lastPush[0].equals(iPushID) ? (String) lastPush[2] : null;
	}

	// ---- Groups ----

	/** The Java passes the group name in the id slot and the device information in the name slot. */
	@Implementation
	protected static int CLTDevGroupAddDevGroup(long PMonClient, String sDevGroupId, String sDevGroupName) {
		Account a = acc(PMonClient);
		if (a == null || empty(sDevGroupId) || a.groups.containsKey(sDevGroupId)) {
			return err(PMonClient, -1, "not logged in, group name empty or taken");
		}
		a.groups.put(sDevGroupId, sDevGroupName);
		return 1;
	}

	@Implementation
	protected static int CLTDevGroupDelDevGroup(long PMonClient, String sDevGroupId) {
		Account a = acc(PMonClient);
		return a != null && a.groups.remove(sDevGroupId) != null ? 1 : -1;
	}

	@Implementation
	protected static int CLTDevGroupQueryDevGroupList(long PMonClient) {
		Account a = acc(PMonClient);
		List<TGroupInfor> l = new ArrayList<>();
		for (Map.Entry<String, String> e : a == null ? new HashMap<String, String>().entrySet() : a.groups.entrySet()) {
			TGroupInfor g = new TGroupInfor();
			g.sDevGroupId = e.getKey();
			g.sDevGroupName = e.getValue();
			l.add(g);
		}
		return a == null ? 0 : (int) StubWorld.list(l);
	}

	@Implementation
	protected static int CLTDevGroupListRelease(int hGroupList) {
		return StubWorld.release(hGroupList);
	}

	@Implementation
	protected static TGroupInfor CLTDevGroupListGetNextData(int hGroupList, TGroupInfor tGroupInfor) {
		return StubWorld.next(hGroupList);
	}

	@Implementation
	protected static int CLTDevGroupListGetFirsNodetPos(int hGroupList) {
		return StubWorld.first(hGroupList);
	}

	// ---- LAN search and LAN device settings: the known devices that have an address ----

	static long search() {
		lanSearch = new ArrayList<>();
		for (StubWorld.Device d : StubWorld.devices) {
			if (!d.ip.isEmpty()) {
				TSearchDev t = new TSearchDev();
				t.sDevId = d.id;
				t.sDevName = d.name;
				t.sDevUserName = d.user;
				t.sDevIpaddr = t.currentIp = t.sIpaddr_1 = d.ip;
				t.iDevPort = d.port;
				t.usChNum = d.channels;
				t.bIfSetPwd = d.pwd.isEmpty() ? 0 : 1;
				t.iAdapterNum = t.bIfAllowSetIpaddr = 1;
				t.bIfEnableDhcp = (Integer) d.settings.getOrDefault("lan.dhcp", 0);
				t.ipConnMode_1 = t.bIfEnableDhcp * 2;
				t.sNetmask_1 = (String) d.settings.getOrDefault("lan.mask", "255.255.255.0");
				t.sGateway_1 = (String) d.settings.getOrDefault("lan.gate", d.ip.substring(0, d.ip.lastIndexOf('.') + 1) + "1");
				lanSearch.add(t);
			}
		}
		return StubWorld.list(lanSearch);
	}

	@Implementation
	protected static long CLTStartSearchDev() {
		return search();
	}

	@Implementation
	protected static long CLTStartSearchDevEx(long PMonClient) {
		return clients.containsKey(PMonClient) ? search() : 0;
	}

	@Implementation
	protected static int CLTGetSearchDevTable(long hSearchDevName) {
		return StubWorld.size(hSearchDevName);
	}

	@Implementation
	protected static TSearchDev CLTSearchDevByIndex(int iNodeId, TSearchDev obj) {
		return iNodeId >= 0 && iNodeId < lanSearch.size() ? lanSearch.get(iNodeId) : null;
	}

	@Implementation
	protected static int CLTStopSearchDev(long hSearchDevName) {
		return StubWorld.release(hSearchDevName);
	}

	/** The LAN device of an id (and address, when one is given): 1 and the device, -1 none, -2 wrong password. */
	static StubWorld.Device lanDev(String id, String ip) {
		StubWorld.Device d = StubWorld.byId(id);
		return d == null || d.ip.isEmpty() || !empty(ip) && !ip.equals(d.ip) ? null : d;
	}

	static int check(StubWorld.Device d, String pwd) {
		return d == null ? -1 : d.pwd.equals(pwd) ? 1 : -2;
	}

	@Implementation
	protected static int CLTModifyDevIpaddr(int iDevPort, String sDevId, String sDevIpAddr, String sDevVerify, String sNewIpAddr,
			String sNewMask, String sNewGate) {
		StubWorld.Device d = lanDev(sDevId, sDevIpAddr);
		int r = check(d, sDevVerify);
		if (r > 0) {
			d.ip = sNewIpAddr;
			d.settings.put("lan.mask", sNewMask);
			d.settings.put("lan.gate", sNewGate);
		}
		return r;
	}

	@Implementation
	protected static int CLTEnableDevDhcp(int iDevPort, String sDevId, String sDevIpAddr, String sDevVerify, int iEnable) {
		StubWorld.Device d = lanDev(sDevId, sDevIpAddr);
		int r = check(d, sDevVerify);
		if (r > 0) {
			d.settings.put("lan.dhcp", iEnable);
		}
		return r;
	}

	/** Every caller passes the device address in slot 3 and the current password in slot 4. */
	@Implementation
	protected static int CLTModifyDevPwd(int iDevPort, String sDevId, String sDevIpAddr, String sDevVerify, String sNewPwd) {
		StubWorld.Device d = lanDev(sDevId, sDevIpAddr);
		int r = check(d, sDevVerify);
		if (r > 0) {
			d.pwd = sNewPwd;
		}
		return r;
	}

	/** Its only caller has no password, so none is checked. */
	@Implementation
	protected static int CLTModifyDevName(int iDevPort, String sDevId, String sDevIpAddr, String sDevVerify, String sNewName) {
		StubWorld.Device d = lanDev(sDevId, sDevIpAddr);
		if (d == null || empty(sNewName)) {
			return -1;
		}
		d.name = sNewName;
		return 1;
	}

	// ---- New versions, system messages, demo devices, preschool ----

	/** The newest version of a product (type, id); null when there is none or the caller has it already. */
	@Implementation
	protected static TNewVerInfo GetNewVerInfo(long PMonClient, int iVertype, String sDevId, String sCurVerid, TNewVerInfo t) {
		Client c = conn(PMonClient);
		String[] v = StubWorld.versions.get(iVertype + "|" + sDevId);
		if (c == null || v == null || v[0].equals(sCurVerid)) {
			return null;
		}
		t.sNewVerNo = v[0];
		t.sFileName = v[1];
		t.iFileSize = Integer.parseInt(v[2]);
		t.iUpRequire = Integer.parseInt(v[3]);
		t.sUpPromptMsg = v[4];
		t.sUpDownLinkAddr = "http://" + c.server + ":" + c.port + "/" + v[1];
		return t;
	}

	/** The caller's system messages that contain the filter (the Java passes its filter in the user id slot). */
	@Implementation
	protected static long SMLQuerySysMsgList(long PMonClient, String sFilter) {
		Account a = acc(PMonClient);
		List<TSystemMsg> l = new ArrayList<>();
		for (TSystemMsg m : a == null ? new ArrayList<TSystemMsg>() : a.msgs) {
			if (empty(sFilter) || m.sMsgTitle.contains(sFilter) || m.sMsgContent.contains(sFilter)) {
				l.add(m);
			}
		}
		return a == null ? 0 : StubWorld.list(l);
	}

	@Implementation
	protected static int SMLRelSysMsgList(long hSysMsgList) {
		return StubWorld.release(hSysMsgList);
	}

	@Implementation
	protected static int SMLQueryMsgNum(long hSysMsgList) {
		return StubWorld.size(hSysMsgList);
	}

	@Implementation
	protected static int SMLMoveFirstMsg(long hSysMsgList) {
		return StubWorld.first(hSysMsgList);
	}

	@Implementation
	protected static TSystemMsg SMLGetNextMsg(long hSysMsgList, TSystemMsg pNextMsg) {
		return StubWorld.next(hSysMsgList);
	}

	/** The demo devices whose name contains the filter (passed in the user id slot); the server is the client's. */
	@Implementation
	protected static long DLQueryVideodemoList(long PMonClient, String sFilter, int iType, TDemoSrvInfo pDemoSrv) {
		Client c = conn(PMonClient);
		List<TDemoDevInfo> l = new ArrayList<>();
		for (String[] r : c == null ? new ArrayList<String[]>() : StubWorld.demos) {
			StubWorld.Device d = StubWorld.byId(r[0]);
			if (d != null && (empty(sFilter) || d.name.contains(sFilter))) {
				TDemoDevInfo t = new TDemoDevInfo();
				t.sDevName = d.name;
				t.iVendorId = Constants.NPC_D_MON_VENDOR_ID_UMSP;
				t.sCameraId = d.id;
				t.iConnMode = Constants.NPC_D_MPI_MON_DEV_NODE_CONNECT_CLOUD;
				t.sConnParam = "VendorId=" + t.iVendorId + ",DevId=" + d.id + ",DevIp=,DevPort=0,DevUserName=" + d.user
						+ ",DevUserPwd=" + d.pwd + ",DevChNo=0,DevStreamNo=1";
				t.sPicLink = "";
				t.sShareName = r[1];
				l.add(t);
			}
		}
		if (c == null) {
			return 0;
		}
		pDemoSrv.iDevNum = l.size();
		pDemoSrv.sStreamSrvIpaddr = c.server;
		pDemoSrv.iStreamSrvPort = c.port;
		return StubWorld.list(l);
	}

	@Implementation
	protected static int DLReleaseList(long hDemoDevName) {
		return StubWorld.release(hDemoDevName);
	}

	@Implementation
	protected static int DLMoveFirstDev(long hDemoDevName) {
		return StubWorld.first(hDemoDevName);
	}

	@Implementation
	protected static TDemoDevInfo DLGetNextDev(long hDemoDevName, TDemoDevInfo pDemoDev) {
		return StubWorld.next(hDemoDevName);
	}

	@Implementation
	protected long preSchoolGetFoodList(long clientHandle) {
		List<TFoodInfo> l = new ArrayList<>();
		for (String[] r : StubWorld.foods) {
			TFoodInfo t = new TFoodInfo();
			t.out_pWeek = Integer.parseInt(r[0]);
			t.out_pRtName = r[1];
			t.out_pMenuName = r[2];
			t.out_pBigPicUrl = r[3];
			t.out_pSmallPicUrl = r[4];
			t.out_pMenuIntrUrl = r[5];
			l.add(t);
		}
		return acc(clientHandle) == null ? 0 : StubWorld.list(l);
	}

	@Implementation
	protected int preSchoolGetFoodListMoveFirst(long bRecHandle) {
		return StubWorld.first(bRecHandle);
	}

	@Implementation
	protected TFoodInfo preSchoolGetFoodListNext(long bRecHandle, TFoodInfo pFoodInfo) {
		return StubWorld.next(bRecHandle);
	}

	@Implementation
	protected int preSchoolGetFoodListRelease(long bRecHandle) {
		return StubWorld.release(bRecHandle);
	}

	@Implementation
	protected long preSchoolGetCurriculumTable(long clientHandle) {
		List<TCurriculumInfo> l = new ArrayList<>();
		for (String[] r : StubWorld.curricula) {
			TCurriculumInfo t = new TCurriculumInfo();
			t.out_pWeek = Integer.parseInt(r[0]);
			t.out_pCtName = r[1];
			t.out_pCurriName = r[2];
			t.out_pCurriContent = r[3];
			l.add(t);
		}
		return acc(clientHandle) == null ? 0 : StubWorld.list(l);
	}

	@Implementation
	protected int preSchoolGetCurriculumRelease(long hList) {
		return StubWorld.release(hList);
	}

	@Implementation
	protected int preSchoolGetCurriculumMoveFirst(long hList) {
		return StubWorld.first(hList);
	}

	@Implementation
	protected TCurriculumInfo preSchoolGetCurriculumNext(long hList, TCurriculumInfo tCurriculumInfo) {
		return StubWorld.next(hList);
	}

	@Implementation
	protected TBabyInfo preSchoolGetBabyInfo(long clientHandle, TBabyInfo t) {
		Account a = acc(clientHandle);
		String[] b = a == null ? null : a.baby;
		if (b == null) {
			return null;
		}
		t.out_pName = b[0];
		t.out_pNickName = b[1];
		t.out_pGrade = b[2];
		t.out_pClassName = b[3];
		t.out_pBirthday = b[4];
		t.out_pBigPicUrl = b[5];
		t.out_pSmallPicUrl = b[6];
		return t;
	}

	// ---- Server file interface: the server's orders come from the settings file (name, or name and content to write) ----

	/** The next order (a read order: no data; a write order: the data); null after waiting the timeout (ms) for none. */
	@Implementation
	protected static byte[] SFIGetOpFileOrder(TFileOpOrder o, int iTimeout) {
		String[] r = StubWorld.fileOrders.poll();
		if (r == null) {
			SystemClock.sleep(Math.max(0, iTimeout));
			return null;
		}
		byte[] b = r.length > 1 ? r[1].getBytes(StandardCharsets.UTF_8) : new byte[0];
		o.sFileName = r[0];
		o.iOrderId = (int) StubWorld.newHandle();
		o.iRequId = 0;
		o.iFileDataLen = b.length;
		orders.put(o.iOrderId, r);
		return b;
	}

	@Implementation
	protected static int SFIReturnReadFileResp(int iFileId, int iSearchStatus, String sMd5, byte[] bySndData, int iDataId) {
		String[] r = orders.get(iFileId);
		if (r == null || r.length > 1) {
			return -1;
		}
		orders.remove(iFileId);
		log("file " + r[0] + " read: status " + iSearchStatus + ", " + iDataId + " bytes");
		return 1;
	}

	@Implementation
	protected static int SFIReturnWriteFileResp(int iFileId, int iSearchStatus, String sMd5) {
		String[] r = orders.get(iFileId);
		if (r == null || r.length < 2) {
			return -1;
		}
		orders.remove(iFileId);
		log("file " + r[0] + " written: status " + iSearchStatus);
		return 1;
	}

	// ---- Port server: the Java passes server address, port, user and password ----

	static Account login(String user, String pwd) {
		Account a = StubWorld.accounts.get(user);
		return a != null && a.pwd.equals(pwd) ? a : null;
	}

	@Implementation
	protected static long DNPCreatePortServer(String sServer, int iPort, String user, String pwd) {
		long h = known(sServer, iPort) && login(user, pwd) != null ? StubWorld.newHandle() : 0;
		if (h != 0) {
			portServers.put(h, new HashSet<>());
		}
		return h;
	}

	@Implementation
	protected static int DNPDestroyPortServer(long PDNPServer) {
		return portServers.remove(PDNPServer) != null ? 1 : -1;
	}

	/** A local port for a known device's channel: the port, or -1. */
	@Implementation
	protected static int DNPAddPortByChNo(long PDNPServer, String sDevId, int iChNo) {
		StubWorld.Device d = StubWorld.byId(sDevId);
		Set<Integer> s = portServers.get(PDNPServer);
		if (s == null || d == null || iChNo < 0 || iChNo >= d.channels) {
			return -1;
		}
		s.add(++nextPort);
		return nextPort;
	}

	@Implementation
	protected static int DNPAddPort(long PDNPServer, String sDevId) {
		return DNPAddPortByChNo(PDNPServer, sDevId, 0);
	}

	@Implementation
	protected static int DNPDelPort(long PDNPServer, int iLocalPort) {
		Set<Integer> s = portServers.get(PDNPServer);
		return s != null && s.remove(iLocalPort) ? 1 : -1;
	}

	@Implementation
	protected static int DNPCheckSrvConnState(long PDNPServer) {
		return portServers.containsKey(PDNPServer) ? Constants.NPC_D_MPI_MON_CLIENT_CONN_STATE_CONNECT_OK : 0;
	}

	// ---- Alarm (linkage) server: the Java passes server, port, login name, user id, password, app id, key, cert password ----

	@Implementation
	protected long startAlarmServer(String sServer, int iPort, String sLoginName, int iUserId, String sLoginPwd, String sAppId,
			String sAppKey, String sApnsCerPwd) {
		Account a = login(sLoginName, sLoginPwd);
		if (!known(sServer, iPort) || a == null) {
			return 0;
		}
		long h = StubWorld.newHandle();
		alarmServers.put(h, sLoginName);
		a.linkage.clear();
		return h;
	}

	@Implementation
	protected TAlarmPushInfor getAlarmServerMsg(long mClient, TAlarmPushInfor oAlarmPushInfo) {
		String user = alarmServers.get(mClient);
		return user == null ? null : StubWorld.accounts.get(user).linkage.poll();
	}

	@Implementation
	protected int queryAlarmServerState(long handle) {
		return alarmServers.containsKey(handle) ? 1 : 0;
	}

	@Implementation
	protected int stopAlarmServer(long handle) {
		return alarmServers.remove(handle) != null ? 1 : -1;
	}

	// ---- Smart home: gateways of the settings file (id, version, sensors id:type); the Java passes caller id, type, name, serial ----

	@Implementation
	protected int initSmartHome(String sCallerId, int iCallerType, String sCallerName, String sSerial) {
		homeCaller = empty(sCallerId) ? null : sCallerId;
		return homeCaller == null ? -1 : 1;
	}

	@Implementation
	protected int smartHomeConnect(String sDeviceId) {
		gateway = null;
		for (String[] r : homeCaller == null ? new ArrayList<String[]>() : StubWorld.gateways) {
			gateway = r[0].equals(sDeviceId) ? r : gateway;
		}
		return gateway == null ? -1 : 1;
	}

	static List<Integer> paired() {
		return paired.computeIfAbsent(gateway[0], k -> new ArrayList<>());
	}

	/** Pairs the next sensor of the gateway that is not paired yet. */
	@Implementation
	protected int smartHomeAddDev() {
		int n = gateway == null ? 0 : gateway[2].split(",").length;
		for (int i = 0; i < n; i++) {
			if (!paired().contains(i)) {
				paired().add(i);
				return 1;
			}
		}
		return -1;
	}

	@Implementation
	protected int smartHomeRemoveDev() {
		if (gateway == null || paired().isEmpty()) {
			return -1;
		}
		paired().remove(paired().size() - 1);
		return 1;
	}

	@Implementation
	protected int smartHomeStopAddOrRemove() {
		return gateway == null ? -1 : 1;
	}

	@Implementation
	protected int smartHomeSetDefualt() {
		if (gateway == null) {
			return -1;
		}
		paired().clear();
		return 1;
	}

	/** The gateway slots of the paired sensors; smartHomeGetUmid and smartHomeGetType take such a slot. */
	@Implementation
	protected int[] smartHomeGetDevList() {
		return gateway == null ? null : paired().stream().mapToInt(Integer::intValue).toArray();
	}

	static String[] sensor(int slot) {
		String[] s = gateway == null ? new String[0] : gateway[2].split(",");
		return slot >= 0 && slot < s.length ? s[slot].split(":") : null;
	}

	@Implementation
	protected String smartHomeGetUmid(int iIndex) {
		return sensor(iIndex) == null ? null : sensor(iIndex)[0];
	}

	@Implementation
	protected int smartHomeGetType(int iIndex) {
		return sensor(iIndex) == null ? -1 : Integer.parseInt(sensor(iIndex)[1]);
	}

	@Implementation
	protected String smartHomeGetVersion() {
		return gateway == null ? null : gateway[1];
	}

	@Implementation
	protected int smartHomeStop() {
		gateway = null;
		return 1;
	}
}
