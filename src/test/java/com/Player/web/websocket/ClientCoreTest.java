/*
 * Runs ClientCore's web jobs end to end against StubWebServer on loopback, as an app would call
 * them. Each job posts its reply to handler h on the main looper, which copies every message into
 * got. next() waits for the first unread one, idling the looper as it polls, and ok() also checks
 * both the message code and the server status are 200. setUp clears ClientCore, WebRequest, parser
 * and StubWorld statics before each test and builds a fresh singleton, so tests share no session,
 * host or handle.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.Core.PlayerClient;
import com.Player.Source.TFileListNode;
import com.Player.Source.TLoginParam;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stream.NasCameraNatives;
import com.stream.NasClientNatives;
import com.stream.NewAllStreamParser;
import com.stream.StubWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The W jobs end to end: ClientCore as an app calls it, against StubWebServer on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ClientCoreTest {
	static final String CF = "CF1", CID = "CID1", DEV = "UMID000000000001";
	StubWebServer server;
	ClientCore core;
	Context ctx;
	/**
	 * Messages are copied because the looper recycles the original once handleMessage returns.
	 */
	final List<Message> got = new ArrayList<>();
	/**
	 * Index in got of the next message next() will return.
	 */
	int seen;
	final Handler h = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			got.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() throws Exception {
		StubWorld.reset();
		NewAllStreamParser.hMonClient = 0;
		// Clearing the static instance makes getInstance below build a new ClientCore for this
		// test.
		ClientCore.clientCore = null;
		ClientCore.SESSION_ID = "";
		ClientCore.ustServerAddress = "";
		ClientCore.isWebSocket = false;
		WebRequest.postClient = null;
		WebRequest.ipAddress = "";
		WebRequest.client_token = "";
		server = new StubWebServer(8888);
		// Requests go to the port the server reports.
		WebRequest.PORT = server.port;
		ctx = RuntimeEnvironment.getApplication();
		core = ClientCore.getInstance();
		core.setupHost(ctx, server.host, server.port, CID, 2, CF, "1.0", "");
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	/** The next message the handler got (waits for it). */
	Message next() throws Exception {
		waitFor(() -> got.size() > seen);
		return got.get(seen++);
	}

	void waitFor(Callable<Boolean> done) throws Exception {
		// Polls every 10 ms for up to 15 s, idling the main looper each turn so posted replies
		// reach h; failing the deadline reports "timed out".
		for (long end = System.currentTimeMillis() + 15000; !done.call(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** what 200 and server status 200; returns the reply object. */
	@SuppressWarnings("unchecked")
	<T> T ok() throws Exception {
		Message m = next();
		assertEquals(200, m.what);
		// The reply object is converted to JSON and back so the common header h can be read
		// whatever the reply type is.
		assertEquals(200, ((ResponseCommon) JSON.parseObject(JSON.toJSONString(m.obj), ResponseCommon.class)).h.e);
		return (T) m.obj;
	}

	/** As an app starts: best server (starts the UST client), register, log in. */
	void signIn() throws Exception {
		// The order matters: the best-server lookup starts the UST client, registration creates
		// the account and login opens the session later jobs use.
		core.getCurrentBestServer(ctx, h);
		ok();
		core.registeredUser("ann", "pw1", "ann@example.com", "5550100", "Ann Lee", "Ann Lee", 1, h);
		ok();
		core.loginServerAtUserId(ctx, "ann", "pw1", h);
		ok();
	}

	List<DevItemInfo> nodes() throws Exception {
		core.getNodeList(0, 0, 0, h);
		return ((ResponseDevList) ok()).b.nodes;
	}

	void addDevice(String name, int parent, String umid, int channels) throws Exception {
		// One device node with the given channel count; the stub adds a child node per channel.
		core.addNodeInfo(name, parent, 1, 2, 1, umid, "", 0, "admin", "123456", channels, 0, 1, h);
		ok();
	}

	@Test
	public void w1_hostIdentityAndCurrentServer() throws Exception {
		// The custom flag set here reaches the stream parser's static CustomFlag.
		ClientCore.setClientCustomFlag("VF", 2);
		assertEquals("VF", NewAllStreamParser.CustomFlag);
		assertEquals(CID, WebRequest.aClientId);
		signIn();
		// Both entries getCurrentServer returns are the stub host.
		assertEquals(Arrays.asList(server.host, server.host), Arrays.asList(core.getCurrentServer()));
	}

	@Test
	public void w2_bestServerStartsTheUstClient() throws Exception {
		core.getCurrentBestServer(ctx, h);
		ResponseServer rs = ok();
		assertEquals(server.port, rs.b.ust_port);
		assertEquals(server.host, ClientCore.ustServerAddress);
		// State 2 means the UST client is connected; stopping it drops the state to -1.
		assertEquals(2, core.QueryP2pServerConnState());
		assertEquals(1, core.SetDevP2pConnTimeout(10));
		assertTrue(core.CLTLogData(0).contains(server.host + ":" + server.port));
		core.authUstServerAtUserId("ann", "", h);
		assertEquals(server.host, ((ResponseServer) ok()).b.auth_ip);
		core.CLTStopClient();
		assertEquals(-1, core.QueryP2pServerConnState());
		core.restartClientCore(ctx);
		// The restart reconnects in the background, so the state is awaited.
		waitFor(() -> core.QueryP2pServerConnState() == 2);
		// An empty ResponseServer cannot start a client (-1), while an explicit host and port give
		// a positive handle.
		assertTrue(core.CLTStartClient(new ResponseServer()) == -1 && core.CLTStartClient(server.host, 8300) > 0);
	}

	@Test
	public void w3_registerGivesASessionAndRefusesATakenName() throws Exception {
		core.registeredUser("ann", "pw1", "ann@example.com", "5550100", "Ann Lee", "Ann Lee", 1, h);
		ok();
		// Registering also logs in.
		assertTrue(core.IsLogin());
		core.registeredUser("ann", "pw2", "x@example.com", "", "", "", 1, 2, h);
		ResponseCommon rs = (ResponseCommon) next().obj;
		assertEquals(StubWebServer.EXISTS, rs.h.e);
		// A taken user name fails with EXISTS and leaves no login.
		assertFalse(core.IsLogin());
	}

	@Test
	public void w4_loginAndLogout() throws Exception {
		signIn();
		core.loginServerAtUserId(ctx, "ann", "wrong", h);
		assertEquals(StubWebServer.WRONG_PWD, ((ResponseCommon) next().obj).h.e);
		// A wrong password fails with WRONG_PWD and drops the earlier login.
		assertFalse(core.IsLogin());
		core.loginServerAtUserId(ctx, "ann", "pw1", h);
		ok();
		assertTrue(core.IsLogin());
		core.logoutServer(0, h);
		ok();
		assertFalse(core.IsLogin());
		core.getServerList(h);
		ok();
		// Releasing the client also stops the UST client.
		core.RelaseClient();
		assertEquals(-1, core.QueryP2pServerConnState());
	}

	@Test
	public void w5_passwords() throws Exception {
		signIn();
		// The three-argument form checks the old password, so "bad" fails with WRONG_PWD.
		core.modifyUserPassword("ann@example.com", "bad", "pw2", h);
		assertEquals(StubWebServer.WRONG_PWD, ((ResponseCommon) next().obj).h.e);
		core.modifyUserPassword("ann@example.com", "pw1", "pw2", h);
		ok();
		// The two-argument form sets a new password without the old one, and pw3 then logs in.
		core.modifyUserPassword("ann@example.com", "pw3", h);
		ok();
		core.loginServerAtUserId(ctx, "ann", "pw3", h);
		ok();
		core.resetUserPassword("ann@example.com", 2, h);
		ok();
		// The reset mail goes to user "ann", the owner of that address; an unknown address fails
		// with UNKNOWN.
		assertEquals(Arrays.asList("ann"), server.mails);
		core.resetUserPassword("nobody@example.com", 2, h);
		assertEquals(StubWebServer.UNKNOWN, ((ResponseCommon) next().obj).h.e);
	}

	@Test
	public void w6_userInfoShowsWhatWasRegistered() throws Exception {
		signIn();
		core.queryUserInfo(ctx, "ann", h);
		ResponseQueryUserInfo rs = ok();
		assertEquals(Arrays.asList("ann@example.com", "Ann Lee", "5550100"), Arrays.asList(rs.b.email, rs.b.user_name, rs.b.user_phone));
	}

	@Test
	public void w7_nodeListFromCloudAndCache() throws Exception {
		signIn();
		addDevice("Door", 0, DEV, 2);
		core.isDevListCache = true;
		core.cacheListPath = new File(ctx.getFilesDir(), "devlist.data").getPath();
		List<DevItemInfo> list = nodes();
		// The two-channel device gives 3 nodes: the device and one per channel.
		assertEquals(3, list.size());
		core.getNodeList(0, 0, 0, h);
		// With the cache on, one call posts two replies, the cached list first and then the fresh
		// one from the server.
		ResponseDevList cached = ok(), fresh = ok();
		assertTrue(cached.isDevListCache && cached.isRootDir && !fresh.isDevListCache);
		assertEquals(3, cached.b.nodes.size());
		core.getNodeList(0, 1, 2, h);
		ok();
		// For parent 1 the fresh reply holds one node.
		assertEquals(1, ((ResponseDevList) ok()).b.nodes.size());
	}

	@Test
	public void w8_nodesAddedModifiedAndDeleted() throws Exception {
		signIn();
		core.addNodeInfo("Home", 0, 0, 0, 0, "", "", 0, "", "", 0, 0, 0, h);
		ok();
		// Nodes come back as group, device, then its two channels, so index 1 is the device and
		// index 3 the second channel, "Door 2".
		int group = nodes().get(0).node_id;
		addDevice("Door", group, DEV, 2);
		DevItemInfo dev = nodes().get(1);
		assertEquals("Door 2", nodes().get(3).node_name);
		core.modifyNodeInfo("" + dev.node_id, "Gate", 1, 0, 1, "UMID000000000002", "", 0, "admin", "abc", 0, 1, h);
		ok();
		assertEquals("Gate", nodes().get(1).node_name);
		// Changing the device id also rewrites its channels' connection parameters.
		assertTrue(nodes().get(2).conn_params.contains("DevId=UMID000000000002,"));
		core.modifyDevNum("" + dev.node_id, DEV, 4, h);
		ok();
		// Four channels give group + device + 4 = 6 nodes.
		assertEquals(6, nodes().size());
		// setPlayHistory returns false on the cloud list here, unlike the local list in w9.
		assertFalse(core.setPlayHistory("" + dev.node_id));
		core.deleteNodeInfo("" + group, 0, 0, h);
		ok();
		// Deleting the group removes everything below it; deleting it again fails with UNKNOWN.
		assertTrue(nodes().isEmpty());
		core.deleteNodeInfo("" + group, 0, 0, h);
		assertEquals(StubWebServer.UNKNOWN, ((ResponseCommon) next().obj).h.e);
	}

	@Test
	public void w9_localListFile() throws Exception {
		core.localFilePath = new File(ctx.getFilesDir(), "local.data").getPath();
		// The true argument switches to the local list file, empty at first.
		core.getNodeList(true, 0, 0, 0, h);
		assertTrue(((ResponseDevList) ok()).b.nodes.isEmpty());
		assertTrue(core.isLocalList());
		addDevice("Door", 0, DEV, 2);
		List<DevItemInfo> list = core.readLocalNodeList(core.localFilePath).b.nodes;
		// The device and both channel nodes carry the device's UMID.
		assertEquals(Arrays.asList(DEV, DEV, DEV), Arrays.asList(list.get(0).umid, list.get(1).umid, list.get(2).umid));
		String id = "" + list.get(0).node_id;
		// On the local list this marks the node, seen later as isSelectToPlay.
		assertTrue(core.setPlayHistory(id));
		core.modifyNodeInfo(id, "Gate", 0, 1, 1, "UMID000000000002", "", 0, "admin", "abc", 0, 1, h);
		ok();
		core.modifyDevNum(id, DEV, 3, h);
		ok();
		core.getNodeList(0, 0, 0, h);
		list = ((ResponseDevList) ok()).b.nodes;
		// Three channels after modifyDevNum make 4 nodes; the channel added afterwards carries the
		// new UMID.
		assertEquals(4, list.size());
		assertTrue(list.get(0).isSelectToPlay && "Gate".equals(list.get(0).node_name));
		assertEquals("UMID000000000002", list.get(3).umid);
		// each channel's device-id token names its own node and channel number, a lone channel node's too
		core.addNodeInfo("Door 4", Integer.parseInt(id), 2, 2, 1, DEV, "", 0, "admin", "123456", 4, 3, 1, h);
		ok();
		for (DevItemInfo n : core.readLocalNodeList(core.localFilePath).b.nodes) {
			if (n.node_type == 2) {
				// A decrypted token reads node id, UMID, channel number separated by colons.
				String[] t = decryptDevId(n.dev_id).split(":");
				assertEquals(Arrays.asList("" + n.node_id, "" + n.dev_ch_no), Arrays.asList(t[0], t[2]));
			}
		}
		core.deleteNodeInfo(id, 0, 0, h);
		ok();
		assertTrue(core.readLocalNodeList(core.localFilePath).b.nodes.isEmpty());
		// Writing a one-node list replaces the emptied file.
		assertTrue(core.writeLocalNodeList(core.localFilePath, list.subList(0, 1)));
		assertEquals(1, core.readLocalNodeList(core.localFilePath).b.nodes.size());
		core.setSaveDirName("rec");
		assertEquals("rec", core.getSaveDirName());
		core.setContext(ctx);
		// setContext resets localFilePath to a fixed file under the package's data directory.
		assertEquals("//data//data//" + ctx.getPackageName() + "//localFile.data", core.localFilePath);
		core.setLocalList(false);
		assertFalse(core.isLocalList());
	}

	@Test
	public void w9_oldVersionDevList() {
		PlayerClient.ClientID = 0;
		PlayerClient pc = new PlayerClient();
		pc.InitParam("127.0.0.1", 8300, "guest", "guest123", "android", new TLoginParam());
		assertEquals(1, pc.AddFileFoldNode(null, "Home"));
		// GetDevList walks the older PlayerClient tree into a flat list, parent first.
		TFileListNode home = core.GetDevList(pc, 0, new ArrayList<TFileListNode>()).get(0);
		assertTrue(pc.UMEye_AddP2pCloudDev(home, DEV, "Door", "123456", "", 0, 1) > 0);
		List<TFileListNode> all = core.GetDevList(pc, 0, new ArrayList<TFileListNode>());
		assertEquals(Arrays.asList("Home", "Door"), Arrays.asList(all.get(0).sNodeName, all.get(1).sNodeName));
		// The device added under Home points back to it through its parent id.
		assertEquals(home.dwNodeId, all.get(1).dwParentNodeId);
	}

	@Test
	public void w10_deviceState() throws Exception {
		signIn();
		// Arming the device first makes it report arm_state 1; an unknown UMID reports state 0.
		core.alarmSettings(1, "", new int[] {1}, h, DEV);
		ok();
		core.getDevState(Arrays.asList(DEV, "UMID-UNKNOWN"), h);
		ResponseDevState rs = ok();
		assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(rs.b.devs.get(0).state, rs.b.devs.get(0).arm_state, rs.b.devs.get(1).state));
		core.getDevState(1, Arrays.asList(DEV), h);
		assertEquals(DEV, ((ResponseDevState) ok()).b.devs.get(0).dev_id);
	}

	@Test
	public void w11_serverList() throws Exception {
		core.getServerList(h);
		com.Player.web.response.ResponseGetServerList rs = ok();
		assertEquals(server.host + ":" + server.port, rs.b.srvs[0].auth_ip + ":" + rs.b.srvs[0].http_port);
	}

	@Test
	public void w12_alarmRecordsQueriedAndDeleted() throws Exception {
		signIn();
		// Three alarms are ann's and one is bob's, so only three come back, newest first.
		server.alarm("ann", DEV, 1, "2024-03-01 10:00:00");
		server.alarm("ann", DEV, 2, "2024-03-02 10:00:00");
		server.alarm("ann", "UMID000000000002", 1, "2024-03-03 10:00:00");
		server.alarm("bob", DEV, 1, "2024-03-03 11:00:00");
		core.queryAlarmList(h);
		AlarmInfo[] all = ((ResponseQueryAlarm) ok()).b.alarms;
		assertEquals("2024-03-03 10:00:00", all[0].alarm_time);
		assertEquals(3, all.length);
		core.queryAlarm(0, 10, "2024-03-01 00:00:00", "2024-03-02 23:00:00", new int[] {1}, DEV, null, h);
		// Type 1 on DEV between Mar 1 and Mar 2 23:00 matches only the Mar 1 alarm, all[2].
		assertEquals(all[2].alarm_id, ((ResponseQueryAlarm) ok()).b.alarms[0].alarm_id);
		core.queryAlarmList("2024-03-02 23:00:00", h);
		// Passing a time returns the two of ann's alarms dated before it.
		assertEquals(2, ((ResponseQueryAlarm) ok()).b.alarms.length);
		core.deleteAlarm(all[0].alarm_id, h);
		ok();
		// With this time and DEV, the Mar 2 alarm goes and the Mar 1 alarm stays.
		core.deleteAllAlarm(null, "2024-03-02 00:00:00", null, null, DEV, null, h);
		ok();
		core.queryAlarmList(h);
		assertEquals(all[2].alarm_id, ((ResponseQueryAlarm) ok()).b.alarms[0].alarm_id);
		core.deleteAlarm(new String[] {all[2].alarm_id}, h);
		ok();
		server.alarm("ann", DEV, 1, "2024-03-04 10:00:00");
		// The argument-free form also removes an alarm added after the earlier queries.
		core.deleteAllAlarm(h);
		ok();
		core.queryAlarmList(h);
		assertEquals(0, ((ResponseQueryAlarm) ok()).b.alarms.length);
	}

	@Test
	public void w13_alarmSettingsSetThenQueried() throws Exception {
		signIn();
		// The push token set here is stored as the device's notify parameter.
		core.setPushToken("TOKEN");
		core.alarmSettings(1, "", new int[] {1, 2}, h, DEV);
		ok();
		core.queryAlarmSettings(DEV, h);
		com.Player.web.response.DevAlarmInfo set = ((ResponseQueryAlarmSettings) ok()).b.devs[0];
		assertEquals(Arrays.asList(1, "TOKEN", 2), Arrays.asList(set.notify_state, set.notifies[0].notify_param, set.alarm_events[1]));
		// The Ex form turns notification off and replaces the events with 4.
		core.alarmSettingsEx(0, "", new int[] {4}, 1, h, DEV);
		ok();
		P2pConnectInfo p2p = new P2pConnectInfo();
		p2p.umid = "UMID000000000002";
		// A second device is set through its P2pConnectInfo and is queried alongside DEV below.
		core.alarmSettings(1, "", new int[] {8}, h, new P2pConnectInfo[] {p2p}, "UMID000000000002");
		ok();
		core.queryAlarmSettings(new String[] {DEV, "UMID000000000002"}, h);
		com.Player.web.response.DevAlarmInfo[] devs = ((ResponseQueryAlarmSettings) ok()).b.devs;
		assertEquals(Arrays.asList(0, 4, 1, 8), Arrays.asList(devs[0].notify_state, devs[0].alarm_events[0], devs[1].notify_state, devs[1].alarm_events[0]));
		core.alarmSettings((P2pConnectInfo[]) null);
	}

	@Test
	public void w14_pushSettings() throws Exception {
		signIn();
		core.setUserPush(1, 0, "PUSHID", 1, 0, "line", "ltoken", "fcm", h);
		ok();
		// The stub keeps the push settings per client id, and each call overwrites the last.
		JSONObject push = server.pushes.get(CID);
		assertEquals(Arrays.asList(1, "PUSHID", "fcm"), Arrays.asList(push.getIntValue("enable_push"), push.getString("client_token"), push.getString("platform_flag")));
		// The shorter form turns push off for the same client id.
		core.setUserPush(0, 0, "PUSHID", 0, 0, "msg", h);
		ok();
		assertEquals(0, server.pushes.get(CID).getIntValue("enable_push"));
		// Without a login, the client token is still stored under the client id.
		core.setUserPushWithNoLogin(1, "reg1", "TOUS", "hms", h);
		ok();
		assertEquals("TOUS", server.pushes.get(CID).getString("client_token"));
	}

	@Test
	public void w15_contentLists() throws Exception {
		signIn();
		core.getBanners(h);
		// Each content job returns the stub's canned data.
		assertEquals("Spring offer", ((com.Player.web.response.ResponseBanner) ok()).b.banners.get(0).title);
		core.queryInfomation(h);
		assertEquals("Service window", ((com.Player.web.response.ResponseGetInfomation) ok()).b.msgs.get(0).title);
		core.getBabyInfo(h);
		assertEquals("Mia", ((com.Player.web.response.ResponseGetBabyInfo) ok()).b.name);
		core.getCookbook(h);
		assertEquals(2, ((com.Player.web.response.ResponseGetCookbook) ok()).b.cookbooks.size());
		core.getCoursesInfo(h);
		assertEquals("Ms Lee", ((com.Player.web.response.ResponseGetCourses) ok()).b.courses.get(0).teacher);
	}

	@Test
	public void w16_deviceIdTokenDecryptsWithTheClientIdentity() {
		// The round trip shows a token packs node id, UMID and channel as "12:UMID...:1".
		assertEquals("12:" + DEV + ":1", decryptDevId(core.encryptDevId("12", DEV, 1)));
	}

	String decryptDevId(String token) {
		// StubWebServer.decrypt reads field t from an object that also carries this client's
		// custom flag, client type 3 and client id.
		JSONObject b = JSON.parseObject("{\"custom_flag\":\"" + CF + "\",\"client_type\":3,\"client_id\":\"" + CID + "\"}");
		b.put("t", token);
		return StubWebServer.decrypt(b, "t");
	}

	@Test
	public void w17_preConnectOpensTheListedCameras() throws Exception {
		signIn();
		addDevice("Door", 0, DEV, 1);
		core.preConnectDev(nodes(), 2);
		// Pre-connecting happens in the background, so the test waits until a connected camera for
		// DEV appears.
		waitFor(() -> NasCameraNatives.cameras.values().stream().anyMatch(c -> c.connected && c.device.id.equals(DEV)));
	}

	@Test
	public void w18_jobsOverTheWebsocket() throws Exception {
		// In websocket mode the server-list reply switches WebRequest to the ws URL on port 8888
		// at path /umeye_ws_api.
		ClientCore.isWebSocket = true;
		core.getServerList(h);
		ok();
		assertEquals("ws://" + server.host + ":8888/umeye_ws_api", WebRequest.ipAddress);
		signIn();
		addDevice("Door", 0, DEV, 1);
		assertEquals(2, nodes().size());
		core.queryAlarmList(h);
		ok();
		core.getCookbook(h);
		ok();
		// At least five requests must have reached the server over the websocket.
		assertTrue(server.webSocketRequests >= 5);
		core.logoutServer(0, h);
		ok();
		assertFalse(core.IsLogin());
	}

	@Test
	public void w19_appIdServerClient() throws Exception {
		// The account is put straight into the stub, as PostClient1 calls are synchronous and need
		// no registration job.
		server.accounts.put("ann", JSON.parseObject("{\"pwd\":\"pw1\",\"user_phone\":\"5550100\"}"));
		PostClient1 client = new PostClient1(server.host);
		client.setPara(CF, CID, "1.0");
		assertTrue(client.isServerConnected());
		ResponseCommon login = client.Login("ann", "pw1", CF, 3, CID, "1.0");
		assertEquals(200, login.h.e);
		// The session from the login reply, login.h.s, is passed explicitly to later calls.
		assertEquals(1, client.getDevState(login.h.s, Arrays.asList(DEV)).b.devs.get(0).state);
		assertEquals(200, client.setMobilePush(1, CF, 3, CID, 0, "TOK", "fcm").h.e);
		assertEquals("TOK", server.pushes.get(CID).getString("client_token"));
		assertEquals(200, client.resetPassword("ann", "pw9").h.e);
		assertEquals("5550100", client.queryUserInfo("ann", CF, 3, CID).b.user_phone);
		assertTrue(client.sendRequst(TextRequest.getServerList(101, CF, 2)).contains("\"srvs\""));
		assertEquals(StubWebServer.WRONG_PWD, client.Login("ann", "bad", CF, 3, CID, "1.0").h.e);
	}

	// the rules the jobs rest on

	@Test
	public void whatCodesForMissingInputHostAndServer() throws Exception {
		core.registeredUser("", "pw", "a@example.com", "", "", "", 0, h);
		// An empty user name is refused locally with code 0.
		assertEquals(0, next().what);
		core.setLocalList(true);
		core.localFilePath = "";
		// In local mode an empty file path gives -102.
		addDeviceExpecting(-102);
		core.localFilePath = new File(ctx.getFilesDir(), "l.data").getPath();
		core.modifyDevNum("404", DEV, 2, h);
		// An unknown node id gives -103.
		assertEquals(-103, next().what);
		core.queryAlarmList(h);
		// Alarm jobs are refused in local mode.
		assertEquals(ClientCore.CLIENT_UNSUPPORT_LOCAL_PUSH, next().what);
		core.setLocalList(false);
		core.getNodeList(0, 0, 0, h);
		assertEquals(200, next().what);
		// Without a session the reply still has what 200, but the server status is NO_SESSION.
		assertEquals(StubWebServer.NO_SESSION, ((ResponseDevList) got.get(seen - 1).obj).h.e);
		server.close();
		core.getServerList(h);
		Message m = next();
		// With the server closed, jobs fail with -101 and no reply object.
		assertTrue(m.what == -101 && m.obj == null);
		core.loginServerAtUserId(ctx, "ann", "pw1", h);
		assertEquals(-101, next().what);
		core.setupHost(ctx, "", 0, CID, 2, CF, "1.0", "");
		core.getServerList(h);
		// An empty host fails with -100 before any request is made.
		assertEquals(-100, next().what);
	}

	void addDeviceExpecting(int what) throws Exception {
		core.addNodeInfo("Door", 0, 1, 2, 1, DEV, "", 0, "admin", "123456", 1, 0, 1, h);
		assertEquals(what, next().what);
	}

	@Test
	public void bestServerIsCachedForTheDayAndLanFallbackNeedsNoNetwork() throws Exception {
		core.getCurrentBestServer(ctx, h);
		ok();
		int lookups = server.served.get(100);
		core.getCurrentBestServer(ctx, h);
		assertEquals(server.port, ((ResponseServer) ok()).b.ust_port);
		// The second lookup is answered from the cache, so the server's count for request 100 does
		// not grow.
		assertEquals(lookups, (int) server.served.get(100));
		server.close();
		core.getCurrentBestServer(ctx, h);
		// With the server closed, the cached server is still returned.
		assertEquals(server.port, ((ResponseServer) ok()).b.ust_port);
		SharedPrefsUtil.clearLoginInfo(ctx);
		core.getCurrentBestServer(ctx, h);
		Message m = next();
		// Once the stored login info is cleared, the reply is 200 with no object, the LAN
		// fallback.
		assertTrue(m.what == 200 && m.obj == null);
		// the LAN fallback starts the UST client (the stand-in client does no network)
		assertTrue(NasClientNatives.clients.containsKey(NewAllStreamParser.hMonClient));
	}

	@Test
	public void userRequestsKeepTheOtherCachedSettings() throws Exception {
		// A setting stored under another key must survive the user jobs below.
		SharedPrefsUtil.putValue(ctx, "app.volume", 7);
		signIn();
		core.queryUserInfo(ctx, "ann", h);
		ok();
		core.setUserPushWithNoLogin(1, "ann", "TOUS", "fcm", h);
		ok();
		assertEquals(7, SharedPrefsUtil.getValue(ctx, "app.volume", 0));
		// The stored login info also remains after these requests.
		assertNotNull(SharedPrefsUtil.getLoginInfo(ctx, "loginInfo"));
	}
}
