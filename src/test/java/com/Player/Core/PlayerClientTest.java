/*
 * These tests run under Robolectric and drive PlayerClient and the clients beside it against
 * StubWorld, going through account, device tree, alarm, search, RTS, port, alarm-server and
 * smart-home calls. setUp resets StubWorld and the two static client handles before every test, so
 * no login or handle leaks between tests. The helpers build the common steps. client makes an
 * initialised client that is not yet logged in, guest logs one in, list walks a device-list handle
 * to its null end and releases it, names joins node names, and day builds dates.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSearchDev;
import com.stream.NewAllStreamParser;
import com.stream.StubWorld;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs P1-P28 through PlayerClient and the clients beside it, on the libNewAllStreamParser stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientTest {
	static final String SRV = "127.0.0.1", DEV1 = "UMID000000000001", DEV2 = "UMID000000000002";
	static final int PORT = 8300;

	@Before
	public void setUp() {
		StubWorld.reset();
		// Both handles are static, so they are zeroed here; otherwise a client left by an earlier
		// test would be seen by the next.
		PlayerClient.ClientID = 0;
		NewAllStreamParser.hMonClient = 0;
	}

	/**
	 * The client's platform string is android; ARMSetAlarmEx later stores it as the alarm level.
	 */
	static PlayerClient client(String user, String pwd) {
		PlayerClient pc = new PlayerClient();
		pc.InitParam(SRV, PORT, user, pwd, "android", new TLoginParam());
		return pc;
	}

	static PlayerClient guest() {
		PlayerClient pc = client("guest", "guest123");
		assertEquals(1, pc.LoginEx());
		return pc;
	}

	/**
	 * Nodes come back in the order they were added, and DevListGetNextNode returns null at the
	 * end, which ends the loop. The handle is released afterwards.
	 */
	static List<TFileListNode> list(PlayerClient pc, int parent) {
		long h = pc.DevListQuery(parent);
		List<TFileListNode> l = new ArrayList<>();
		for (TFileListNode n; (n = pc.DevListGetNextNode(h)) != null; ) {
			l.add(n);
		}
		pc.DevListRelease(h);
		return l;
	}

	/**
	 * Each name is prefixed with a space and the first is trimmed away, so an empty list gives ""
	 * and two folders give "A B".
	 */
	static String names(List<TFileListNode> l) {
		String s = "";
		for (TFileListNode n : l) {
			s += " " + n.sNodeName;
		}
		return s.trim();
	}

	/**
	 * Only year, month and day are set; the other fields keep their defaults.
	 */
	static Date_Time day(int y, int m, int d) {
		Date_Time t = new Date_Time();
		t.year = (short) y;
		t.month = (short) m;
		t.day = (byte) d;
		return t;
	}

	@Test
	public void clientEnvironmentAndOptions() { // P1
		PlayerClient pc = new PlayerClient();
		pc.SetSaveMode(1);
		pc.SetSaveDirName("devices");
		pc.SetMD5Flag(false);
		pc.SetClientCode("app7");
		pc.SetVendorClientFlag("vendortwo", "tiandikuanshi");
		// Every option set before the client starts is later found in the level-1 log, and each
		// expected fragment is checked as its own assertion message.
		assertEquals(1, pc.CLTSetNetState(2));
		assertTrue(pc.InitParam(SRV, PORT));
		assertEquals(0, pc.SetCharset(1));
		assertTrue(pc.SetClientPush(true));
		assertEquals(0, pc.QueryP2pServerConnState());
		assertEquals(1, pc.CLTStartClient(SRV, PORT));
		// State is 0 before start, 2 after a successful start and 0 again after CLTStopClient.
		assertEquals(2, pc.QueryP2pServerConnState());
		String log = pc.CLTGetLogData(1);
		for (String s : new String[] {"code app7", "flag 10", "state 2", "flags vendortwo/tiandikuanshi", "charset 1", "push true"}) {
			assertTrue(s, log.contains(s));
		}
		pc.CLTStopClient();
		assertEquals(0, pc.QueryP2pServerConnState());
		// Once stopped, CLTStartClient fails with -1 until CLTInitClientEnv is called again.
		assertEquals(-1, pc.CLTStartClient(SRV, PORT));
		assertEquals(1, pc.CLTInitClientEnv());
		assertEquals(-1, pc.CLTStartClient("127.0.0.9", PORT));
		// A start toward an address with no server fails with -1 but leaves the state at 1, not 0;
		// CLTStopClientEX then brings it back to 0.
		assertEquals(1, pc.QueryP2pServerConnState());
		pc.CLTStopClientEX();
		assertEquals(0, pc.QueryP2pServerConnState());
		assertEquals(1, pc.CLTUninitClientEnv());
	}

	@Test
	public void connectLogInAndOut() { // P2
		PlayerClient pc = client("guest", "guest123");
		assertTrue(pc.InitParam(SRV, PORT));
		// Right after InitParam the state is already 2 while no login exists yet; Logout returns
		// to that same state.
		assertEquals(2, pc.ClientGetState());
		assertFalse(pc.IsLogin());
		assertEquals(1, pc.Login());
		assertTrue(pc.IsLogin());
		assertEquals(1, pc.GetLoginStatus());
		assertTrue(pc.checkServerState());
		assertEquals(1, pc.Logout());
		assertEquals(2, pc.ClientGetState());
		assertEquals(0, pc.GetLoginStatus());
		PlayerClient r = new PlayerClient();
		// Realse on a different instance tears down the client that pc was using too, so pc's
		// state becomes -111.
		r.Realse(); // a fresh instance has no login to wait 4 s for
		// The disconnect runs asynchronously, so the test yields until isDisConnecting clears
		// before asserting.
		while (r.Newstreamparser.isDisConnecting) {
			Thread.yield();
		}
		assertEquals(-111, pc.ClientGetState()); // no client
		assertFalse(pc.checkServerState());
		assertEquals(1, pc.CLTForgetPwd(SRV, PORT, "guest")); // a new client, made on demand
	}

	@Test
	public void loginExCodes() { // -1 no client, -2 not connected, -3 refused; a second LoginEx logs in a client of its own
		assertEquals(-1, new PlayerClient().LoginEx());
		PlayerClient pc = new PlayerClient();
		pc.InitParam("127.0.0.9", PORT, "guest", "guest123", "", new TLoginParam());
		assertEquals(-2, pc.LoginEx());
		pc = client("guest", "wrong");
		assertEquals(-3, pc.LoginEx());
		assertEquals("wrong password", pc.GetLastError());
		assertEquals(-3, pc.GetLastErrorEx());
		assertEquals(1, client("guest", "guest123").LoginEx());
		pc = client("guest", "guest123");
		assertEquals(1, pc.LoginEx());
		assertTrue(pc.IsLogin());
		// After its own LoginEx, the client reports 2 for permission 63, just as a guest login
		// does.
		assertEquals(2, pc.QueryUserGlobalPopIfExist(63));
	}

	@Test
	public void nodeCallsLogInOnDemand() {
		PlayerClient pc = client("guest", "guest123");
		// AddFileFoldNode logs in first when needed, so IsLogin is true afterwards.
		assertEquals(1, pc.AddFileFoldNode(null, "Home"));
		assertTrue(pc.IsLogin());
		pc = client("guest", "wrong");
		// The logout makes the next call log in with the wrong password, whose -3 is passed
		// straight back.
		pc.Logout();
		assertEquals(-3, pc.AddFileFoldNode(null, "Away"));
		assertNull(pc.AddDevNode(null, 1, DEV1, "Door", "123456", 0));
		// On failure the add calls differ: AddDevNode returns null, and the cloud-device add
		// returns 0.
		assertEquals(0, pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1));
		// A fresh guest login sees only the folder added while logged in, so none of the failed
		// adds was stored.
		assertEquals("Home", names(list(guest(), 0)));
	}

	@Test
	public void permissionsAndAccountFlags() { // P3
		PlayerClient pc = guest();
		// Permission 63 reports 2 and permission 64 reports 0 for the account.
		assertEquals(2, pc.QueryUserGlobalPopIfExist(63));
		assertEquals(0, pc.QueryUserGlobalPopIfExist(64));
		assertEquals(0, pc.CheckPoporNot(null, 64));
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		// With no node, CheckPoporNot gives 0, while the node of the just-added device gives 1 for
		// the same permission.
		assertEquals(1, pc.CheckPoporNot(list(pc, 0).get(0), 64));
		assertEquals(1, pc.SetBindLoginUser(1));
		assertEquals(1, pc.GetBindLoginUser());
		// The per-device add limit is stored and read back per device id.
		assertEquals(1, pc.SetDevLimitAddPop(DEV1, 3));
		assertEquals(3, pc.GetDevLimitAddPop(DEV1));
	}

	@Test
	public void registerBySecurityCode() { // P4
		PlayerClient pc = client("bob", "pw1");
		assertEquals(1, pc.RequestSendSecurityCode("bob@example.com"));
		// The security code is taken from the level-1 log. Prefixing a 1 makes a code that must be
		// rejected with -1 before the real one succeeds.
		String code = pc.CLTGetLogData(1).replaceAll("(?s).*security code (\\d+).*", "$1");
		assertEquals(-1, pc.RegisterBySecurityCode("bob", "pw1", "bob@example.com", "1" + code));
		assertEquals(1, pc.RegisterBySecurityCode("bob", "pw1", "bob@example.com", code));
		// After registering, the same client logs in as the new account.
		assertEquals(1, pc.LoginEx());
	}

	@Test
	public void selfRegistration() { // P5
		PlayerClient pc = client("carol", "pw2");
		assertEquals(1, pc.RegisterAccountByNoActive("carol", 0, "pw2", "c@example.com", "5550100", "Caro", "CN"));
		// Registering an existing name again gives -2, whatever the other fields are.
		assertEquals(-2, pc.RegisterAccountByNoActive("carol", 0, "x", "", "", "", ""));
		// The V2 form also takes a birth date, and its account can log in from a fresh client.
		assertEquals(1, pc.RegisterAccountByNoActiveV2("dave", 0, "pw3", "", "5550101", "Dave", "CN", "2000-01-01"));
		assertEquals(1, pc.LoginEx());
		assertEquals(1, client("dave", "pw3").LoginEx());
	}

	@Test
	public void changeAccountPassword() { // P6
		PlayerClient pc = guest();
		// A wrong old password gives -1 and leaves the password unchanged.
		assertEquals(-1, pc.ModifyUserPwd("guest", "nope", "n3w"));
		assertEquals(1, pc.ModifyUserPwd("guest", "guest123", "n3w"));
		pc.Logout();
		// After the change, the old password is refused with -3 and only the new one logs in.
		assertEquals(-3, pc.LoginEx());
		assertEquals(1, client("guest", "n3w").LoginEx());
	}

	@Test
	public void forgottenPassword() { // P7
		PlayerClient pc = new PlayerClient();
		// An unknown user gets -1 from both the forget-password call and the address form of the
		// reset mail.
		assertEquals(-1, pc.CLTForgetPwd(SRV, PORT, "nobody"));
		assertEquals(1, pc.CLTForgetPwd(SRV, PORT, "guest"));
		assertEquals("guest@example.com", pc.QueryRegEmail("guest"));
		assertEquals(1, pc.SendResetPasswordEmail("guest"));
		assertEquals(-1, pc.SendResetPasswordEmail(SRV, PORT, "nobody"));
		assertEquals("guest@example.com", pc.QueryRegEmailEx(SRV, PORT, "guest", ""));
		assertEquals(1, pc.SendResetPasswordEmailEx(SRV, PORT, "guest", "", "guest@example.com"));
		pc.destroySendResetPWDHandle();
		// Toward an address with no server, the registered mail query returns "" rather than null.
		assertEquals("", pc.QueryRegEmailEx("127.0.0.9", PORT, "guest", ""));
		// The reset mail sent earlier is recorded in the level-1 log.
		assertTrue(pc.CLTGetLogData(1).contains("mail to guest@example.com: reset link for guest"));
	}

	@Test
	public void deviceTreeAdd() { // P8
		PlayerClient pc = guest();
		assertEquals(1, pc.AddFileFoldNode(null, "Home"));
		TFileListNode home = list(pc, 0).get(0);
		assertNotNull(pc.AddDevNode(home, 1, DEV1, "Door", "123456", 0));
		// Seven different add calls go under one folder, and the listing keeps their order.
		assertNotNull(pc.AddDevNodeEx(home, 1, "127.0.0.5", 5800, 0, "Gate", "admin", "pw", 0, 0));
		assertNotNull(pc.AddDevNodeExEx(home, 1, DEV2, 5800, 4, "Yard", "admin", 0, "", "abc", 80, 1009, 0));
		assertTrue(pc.UMEye_AddP2pCloudDev(home, DEV1, "Hall", "123456", "", 0, 1) > 0);
		assertTrue(pc.UMEye_AddP2pCloudCamera(home, DEV2, "Cam", "abc", "", 0, 1) > 0);
		assertTrue(pc.UMEye_AddDirectDev(home, "127.0.0.1", 5800, "Dvr", 1, "123456", "admin", 1, 0) > 0);
		assertTrue(pc.UMEye_AddDirectCamera(home, "127.0.0.2", 5800, "Ipc", 4, "abc", "admin", 0, 0) > 0);
		assertEquals("Door Gate Yard Hall Cam Dvr Ipc", names(list(pc, home.dwNodeId)));
		assertEquals(DEV1, list(pc, home.dwNodeId).get(0).sDevId);
		// A cloud device with an empty id is rejected with -1.
		assertEquals(-1, pc.UMEye_AddP2pCloudDev(home, "", "Nameless", "", "", 0, 1));
	}

	@Test
	public void deviceTreeChangeAndRemove() { // P9
		PlayerClient pc = guest();
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		pc.UMEye_AddDirectCamera(null, "127.0.0.2", 5800, "Ipc", 4, "abc", "admin", 0, 0);
		pc.UMEye_AddP2pCloudCamera(null, DEV2, "Cam", "abc", "", 0, 1);
		pc.UMEye_AddDirectDev(null, "127.0.0.1", 5800, "Dvr", 1, "123456", "admin", 1, 0);
		// This list is taken before any change, and its nodes serve as handles for the modify
		// calls below, in insertion order.
		List<TFileListNode> l = list(pc, 0);
		assertTrue(pc.UMEye_ModifyP2pCloudDev(l.get(0), DEV1, "Front", "123456", "", 0, 2) > 0);
		assertTrue(pc.UMEye_ModifyDirectCamera(l.get(1), "127.0.0.2", 5801, "Garden", 4, "abc", "admin", 0, 0, 1) > 0);
		assertTrue(pc.UMEye_ModifyP2pCloudCamera(l.get(2), DEV2, "Yard", "abc", "", 0, 1, 1) > 0);
		assertTrue(pc.UMEye_ModifyDirectDev(l.get(3), "127.0.0.1", 5800, "Hall", 1, "123456", "admin", 1, 0) > 0);
		assertEquals(1, pc.ModifyNodeName(l.get(1), "Back"));
		// The modify calls rename, and ModifyNodeName then overrides the direct camera's new name.
		assertEquals("Front Back Yard Hall", names(list(pc, 0)));
		TDevNodeInfor info = pc.QueryDevNodeInfo(l.get(1));
		// The node info reflects the port changed to 5801 by the modify call.
		assertEquals("127.0.0.2 5801 admin abc", info.pAddress + " " + info.devport + " " + info.pDevUser + " " + info.pDevPwd);
		info.pDevUser = "root";
		assertEquals(1, pc.ModifyDevNodeInfo(l.get(1), info));
		assertEquals("root", pc.QueryDevNodeInfo(l.get(1)).pDevUser);
		// Changing a device password by id checks the old one: -2 when wrong, and on success the
		// new one appears in the node info.
		assertEquals(-2, pc.Client_ModifyDevPwd(DEV1, "wrong", "n"));
		assertEquals(1, pc.Client_ModifyDevPwd(DEV1, "123456", "n"));
		assertEquals("n", pc.QueryDevNodeInfo(l.get(0)).pDevPwd);
		assertEquals(1, pc.DelDevNode(l.get(0)));
		assertEquals("Back Yard Hall", names(list(pc, 0)));
		// After DelDevNode, the old node handle yields null node info.
		assertNull(pc.QueryDevNodeInfo(l.get(0)));
	}

	@Test
	public void deviceListEndsWithNullAndRewinds() { // P10
		PlayerClient pc = guest();
		pc.AddFileFoldNode(null, "A");
		pc.AddFileFoldNode(null, "B");
		long h = pc.DevListQuery(0);
		assertEquals("A", pc.DevListGetNextNode(h).sNodeName);
		assertEquals("B", pc.DevListGetNextNode(h).sNodeName);
		// Null marks the end of the list; DevListMoveFirst rewinds it to the first node.
		assertNull(pc.DevListGetNextNode(h));
		assertEquals(1, pc.DevListMoveFirst(h));
		assertEquals("A", pc.DevListGetNextNode(h).sNodeName);
		assertEquals(1, pc.DevListRelease(h));
		// A released handle yields null instead of nodes.
		assertNull(pc.DevListGetNextNode(h));
	}

	@Test
	public void vendorList() { // P11
		PlayerClient pc = new PlayerClient();
		assertEquals(0, pc.GetQueryMnVendor());
		pc.InitParam(SRV, PORT);
		// The vendor list is empty before InitParam and holds 32 entries after it; index 32 is
		// past the end and gives null.
		assertEquals(32, pc.GetQueryMnVendor());
		assertEquals("NSPB 1001", pc.GetMnVendor(0).sVendorName + " " + pc.GetMnVendor(0).dwVendorId);
		assertNull(pc.GetMnVendor(32));
	}

	@Test
	public void deviceSharing() { // P12
		PlayerClient pc = client("erin", "pw");
		assertEquals(1, pc.RegisterAccountByNoActive("erin", 0, "pw", "", "", "", ""));
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		// Sharing with an unknown user gives -1; the permission string is stored as given.
		assertEquals(-1, pc.EMPDevEmpower(DEV1, "nobody", ""));
		assertEquals(1, pc.EMPDevEmpower(DEV1, "guest", "61,63"));
		assertEquals(1, pc.QueryDevAccepterUserList(DEV1));
		assertEquals("guest 61,63", pc.GetAccepterUserByIndex(0).sUserId + " " + pc.GetAccepterUserByIndex(0).sEmpower);
		// The accepter list holds one entry, so index 1 gives null.
		assertNull(pc.GetAccepterUserByIndex(1));
		assertEquals(1, pc.ReleaseDevAccepterUserList());
		// The receiving account sees the sharing account's id for the device.
		assertEquals("erin", guest().QueryDevEmpowerUserId(DEV1));
		// The owner logs in again after guest() before cancelling.
		assertEquals(1, client("erin", "pw").LoginEx());
		assertEquals(1, pc.CancelDevEmpower(DEV1, "guest"));
		assertEquals(0, pc.QueryDevAccepterUserList(DEV1));
		// After the cancel the accepter list is empty, and a second cancel gives -1.
		assertEquals(-1, pc.CancelDevEmpower(DEV1, "guest"));
	}

	@Test
	public void deviceCoordinates() { // P13
		PlayerClient pc = guest();
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		// A device not in the account's tree gets -1.
		assertEquals(-1, pc.CoordinateSetDevCoor(DEV2, 1, 2));
		assertEquals(1, pc.CoordinateSetDevCoor(DEV1, 120, 30));
		TFileListNode n = list(pc, 0).get(0);
		// Setting coordinates also sets ucIfLongLat to 1 on the node, and deleting them clears it
		// to 0; a second delete gives -1.
		assertEquals("1 120 30", n.ucIfLongLat + " " + n.dwLongitude + " " + n.dwLatitude);
		assertEquals(1, pc.CoordinateDelDevCoor(DEV1));
		assertEquals(0, list(pc, 0).get(0).ucIfLongLat);
		assertEquals(-1, pc.CoordinateDelDevCoor(DEV1));
	}

	@Test
	public void armingAndNotification() { // P14
		PlayerClient pc = guest();
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		// Arming a device not in the tree gives -1.
		assertEquals(-1, pc.ARMSetAlarm(DEV2, "all"));
		assertEquals(1, pc.ARMSetAlarm(DEV1, "motion"));
		TAlarmSetInfor a = pc.QueryArmInfo(DEV1);
		// ARMSetAlarm leaves the alarm level empty, while ARMSetAlarmEx fills it with the platform
		// string given at InitParam.
		assertEquals("1 motion ", a.bIfArming + " " + a.sAlarmCfg + " " + a.sAlarmLevel);
		assertEquals(1, pc.ARMSetAlarmEx(DEV1, "probe"));
		assertEquals("probe android", pc.QueryArmInfo(DEV1).sAlarmCfg + " " + pc.QueryArmInfo(DEV1).sAlarmLevel);
		assertEquals(1, pc.ARMSetNotifyParam(DEV1, 1, "token1"));
		assertEquals(1, pc.ARMSetAlarmAction(DEV1, 2, 1, 5, 0, 0));
		a = pc.QueryArmInfo(DEV1);
		// The notify and action settings land in the first slot of their arrays.
		assertEquals("1 token1 2 5", a.iNotifyType[0] + " " + a.sNotifyParam[0] + " " + a.iActionType[0] + " " + a.iDelayCancel[0]);
		assertEquals(1, pc.CancelNotifyParam(DEV1, 1, "token1"));
		assertEquals(1, pc.ARMCancelAlarmAction(DEV1, 2));
		assertEquals(1, pc.ARMCancelAlarm(DEV1));
		a = pc.QueryArmInfo(DEV1);
		// Cancelling notify, action and arming brings the flag and both counts back to 0.
		assertEquals("0 0 0", a.bIfArming + " " + a.iNotifyNum + " " + a.iActionNum);
		// The client-side notify parameter is a plain stored value.
		assertEquals(1, pc.PlayerClient_SetClientAlarmNotifyParam(3));
		assertEquals(3, pc.PlayerClient_GetClientAlarmNotifyParam());
	}

	@Test
	public void alarmRecords() { // P15
		PlayerClient pc = guest();
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		pc.ARMSetAlarm(DEV1, "all");
		long h = pc.AlarmRecordQueryAll(DEV1);
		// Arming with "all" produces two records, motion then probe, and the list ends with null.
		assertEquals("motion", pc.Client_AlarmRecordGetNext(h).sAlarmInfo);
		assertEquals("probe", pc.Client_AlarmRecordGetNext(h).sAlarmInfo);
		assertNull(pc.Client_AlarmRecordGetNext(h));
		assertEquals(1, pc.AlarmRecordRelease(h));
		// A date range of 2 to 3 May 2024 returns only the probe record.
		h = pc.AlarmRecordQuery(DEV1, 5, day(2024, 5, 2), day(2024, 5, 3));
		TAlarmPushInfor r = pc.Client_AlarmRecordGetNext(h);
		assertEquals("probe", r.sAlarmInfo);
		assertNull(pc.Client_AlarmRecordGetNext(h));
		// Deleting the probe record by id leaves motion first in a new query, and deleting all
		// leaves none.
		assertEquals(1, pc.Client_AlarmRecordDelete(r.sAlarmId));
		assertEquals("motion", pc.Client_AlarmRecordGetNext(pc.AlarmRecordQueryAll(DEV1)).sAlarmInfo);
		assertEquals(1, pc.Client_AlarmRecordDeleteAll(0, DEV1));
		assertNull(pc.Client_AlarmRecordGetNext(pc.AlarmRecordQueryAll(DEV1)));
	}

	@Test
	public void pushMessages() { // P16
		PlayerClient pc = guest();
		// The code is 0 with nothing pending. Adding a folder gives 4, and GetModifyNode and
		// GetMessage(4) both name that folder.
		assertEquals(0, pc.GetPushMsg());
		pc.AddFileFoldNode(null, "Home");
		assertEquals(4, pc.GetPushMsg());
		assertEquals("Home", pc.GetModifyNode().sNodeName);
		assertEquals("Home", pc.GetMessage(4));
		pc.DelDevNode(list(pc, 0).get(0));
		// Deleting the folder gives 5.
		assertEquals(5, pc.GetPushMsg());
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		pc.ARMSetAlarm(DEV1, "all");
		// Messages come out in the order produced: the device add gives 4 before the alarm gives
		// 7.
		assertEquals(4, pc.GetPushMsg());
		assertEquals(7, pc.GetPushMsg());
		assertEquals(DEV1 + " motion", pc.GetPushAlarmInfo().sDevId + " " + pc.GetPushAlarmInfo().sAlarmInfo);
		// After an alarm message, GetModifyNode returns null.
		assertNull(pc.GetModifyNode());
	}

	@Test
	public void deviceGroups() { // P17
		PlayerClient pc = guest();
		assertEquals(1, pc.DevGroupAddDevGroup("Living", DEV1));
		// A second group with the same name is refused with -1.
		assertEquals(-1, pc.DevGroupAddDevGroup("Living", DEV2));
		int h = pc.DevGroupQueryDevGroupList();
		assertEquals(1, pc.DevGroupListGetFirsNodetPos(h));
		TGroupInfor g = pc.Client_DevGroupListGetNextData(h);
		// The test reads the group name from sDevGroupId and the device id from sDevGroupName.
		assertEquals("Living " + DEV1, g.sDevGroupId + " " + g.sDevGroupName);
		assertNull(pc.Client_DevGroupListGetNextData(h));
		assertEquals(1, pc.DevGroupListRelease(h));
		assertEquals(1, pc.DevGroupDelDevGroup("Living"));
		assertNull(pc.Client_DevGroupListGetNextData(pc.DevGroupQueryDevGroupList()));
		// Deleting a group that is already gone gives -1.
		assertEquals(-1, pc.DevGroupDelDevGroup("Living"));
	}

	@Test
	public void lanSearch() { // P18
		PlayerClient pc = new PlayerClient();
		// The no-argument search gives -2 before InitParam, while the form taking an argument
		// finds both devices.
		assertEquals(-2, pc.StartSearchDev());
		assertEquals(2, pc.StartSearchDev(1));
		assertEquals(2, pc.GetSearchDevNum());
		TSearchDev d = pc.SearchDevByIndex(1);
		assertEquals(DEV2 + " 127.0.0.2 4", d.sDevId + " " + d.sDevIpaddr + " " + d.usChNum);
		// Index 2 is past the two results and gives null.
		assertNull(pc.SearchDevByIndex(2));
		assertEquals(1, pc.StopSearchDev());
		pc.InitParam(SRV, PORT);
		// After InitParam the no-argument form returns 1 and finds the same two devices.
		assertEquals(1, pc.StartSearchDev());
		assertEquals(2, pc.GetSearchDevNum());
	}

	@Test
	public void lanDeviceSettings() { // P19
		PlayerClient pc = new PlayerClient();
		// LAN settings name the device by port, id and current address; a wrong password gives -2.
		assertEquals(-2, pc.ModifyDevPwd(5800, DEV1, "127.0.0.1", "wrong", "n"));
		assertEquals(1, pc.ModifyDevPwd(5800, DEV1, "127.0.0.1", "123456", "n"));
		assertEquals(1, pc.ModifyDevName(5800, DEV1, "127.0.0.1", "Porch"));
		assertEquals(1, pc.EnableDevDhcp(5800, DEV1, "127.0.0.1", "n", 1));
		assertEquals(1, pc.ModifyDevIpaddr(5800, DEV1, "127.0.0.5", "127.0.0.254", "255.255.0.0", "127.0.0.53", "n"));
		assertEquals(-1, pc.ModifyDevName(5800, DEV1, "127.0.0.1", "Old address"));
		pc.InitParam(SRV, PORT);
		pc.StartSearchDev();
		TSearchDev d = pc.SearchDevByIndex(0);
		// The search shows every change. The gateway comes from ModifyDevIpaddr's second address
		// and the netmask from its third.
		assertEquals("Porch 127.0.0.5 255.255.0.0 127.0.0.254 1",
				d.sDevName + " " + d.sDevIpaddr + " " + d.sNetmask_1 + " " + d.sGateway_1 + " " + d.bIfEnableDhcp);
	}

	@Test
	public void newVersionQuery() { // P20
		PlayerClient pc = new PlayerClient();
		// No app version is known until QueryNewVerInfoEx has asked the server.
		assertNull(pc.QueryNewVerInfo(1, "android"));
		assertEquals("3.0.0", pc.QueryNewVerInfoEx(SRV, PORT, 2, "UMSP", DEV1).sNewVerNo);
		TNewVerInfo v = pc.QueryNewVerInfo(1, "android");
		assertEquals("2.0.1 http://127.0.0.1:8300/app-2.0.1.apk", v.sNewVerNo + " " + v.sUpDownLinkAddr);
		// Versions are kept per platform, and ios has none.
		assertNull(pc.QueryNewVerInfo(1, "ios"));
	}

	@Test
	public void systemMessages() { // P21
		PlayerClient pc = guest();
		pc.ModifyUserPwd("guest", "guest123", "n3w");
		long h = pc.Client_SMLQuerySysMsgList("");
		// Changing the password leaves one system message, listed under an empty filter; the
		// "shared" filter lists none.
		assertEquals(1, pc.Client_SMLQueryMsgNum(h));
		assertEquals(1, pc.Client_SMLMoveFirstMsg(h));
		assertEquals("Password changed", pc.Client_SMLGetNextMsg(h).sMsgTitle);
		assertNull(pc.Client_SMLGetNextMsg(h));
		assertEquals(1, pc.Client_SMLRelSysMsgList(h));
		assertEquals(0, pc.Client_SMLQueryMsgNum(pc.Client_SMLQuerySysMsgList("shared")));
	}

	@Test
	public void demoDevices() { // P22
		PlayerClient pc = new PlayerClient();
		TDemoSrvInfo srv = new TDemoSrvInfo();
		// The demo query fills srv with the stream server address and the demo count.
		long h = pc.Client_DLQueryVideodemoList(SRV, PORT, srv, 5, "");
		assertEquals("1 127.0.0.1 8300", srv.iDevNum + " " + srv.sStreamSrvIpaddr + " " + srv.iStreamSrvPort);
		assertEquals(1, pc.Client_DLMoveFirstDev(h));
		TDemoDevInfo d = pc.Client_DLGetNextDev(h);
		assertEquals(DEV2 + " Garden demo", d.sCameraId + " " + d.sShareName);
		// The demo device's connect parameters include its password.
		assertTrue(d.sConnParam.contains("DevUserPwd=abc"));
		assertNull(pc.Client_DLGetNextDev(h));
		assertEquals(1, pc.Client_DLReleaseList(h));
	}

	@Test
	public void preschool() { // P23
		PlayerClient pc = guest();
		long h = pc.preSchoolGetFoodList();
		assertEquals(1, pc.preSchoolGetFoodListMoveFirst(h));
		// Each preschool list works the same way: move to the first entry, read with next until
		// null, then release the handle.
		assertEquals("Rice", pc.preSchoolGetFoodListNext(h).out_pMenuName);
		assertNull(pc.preSchoolGetFoodListNext(h));
		assertEquals(1, pc.preSchoolGetFoodListRelease(h));
		h = pc.preSchoolGetCurriculumTable();
		assertEquals(1, pc.preSchoolGetCurriculumMoveFirst(h));
		assertEquals("Music", pc.preSchoolGetCurriculumNext(h).out_pCurriName);
		assertEquals(1, pc.preSchoolGetCurriculumRelease(h));
		assertEquals("Lily", pc.preSchoolGetBabyInfo().out_pName);
	}

	@Test
	public void serverFileOrders() { // P24
		PlayerClient pc = new PlayerClient();
		TFileOpOrder o = new TFileOpOrder();
		// The first order carries no data and names the file to read; its answer is accepted once,
		// and a repeat gives -1.
		assertEquals(0, pc.PlayerClient_SFIGetOpFileOrder(o, 10).length);
		assertEquals("LogFile.txt", o.sFileName);
		assertEquals(1, pc.PlayerClient_SFIReturnReadFileResp(o.iOrderId, 0, "", "log".getBytes(), 3));
		assertEquals(-1, pc.PlayerClient_SFIReturnReadFileResp(o.iOrderId, 0, "", "log".getBytes(), 3));
		// The next order's data is mode=1. After its write answer no order remains and null comes
		// back.
		assertEquals("mode=1", new String(pc.PlayerClient_SFIGetOpFileOrder(o, 10)));
		assertEquals(1, pc.PlayerClient_SFIReturnWriteFileResp(o.iOrderId, 0, ""));
		assertNull(pc.PlayerClient_SFIGetOpFileOrder(o, 10));
	}

	@Test
	public void rtsClientAndCameras() { // P25
		PlayerClient pc = client("guest", "wrong");
		assertEquals(-3, pc.LoginEx());
		// Realse clears the client that failed to log in, so the RTS client below is created
		// fresh.
		pc.Realse(); // no login to wait 4 s for
		while (pc.Newstreamparser.isDisConnecting) {
			Thread.yield();
		}
		long h = pc.PlayerClient_RTS_CreateClient(SRV, PORT);
		assertTrue(h != 0);
		RtsCustomClient rts = new RtsCustomClient();
		// A second RTS client gets the same handle even though it names port 8888, and reports
		// state 2.
		assertEquals(h, rts.PlayerClient_RTS_CreateClient(SRV, 8888));
		assertEquals(2, rts.QueryP2pServerConnState());
		assertTrue(pc.PlayerClient_RTS_CreateCameraOfCloud(1009, DEV1, "admin", "123456", 0, 1) != 0);
		// Destroying a camera returns 0, whether it was made by cloud id or by address.
		assertEquals(0, pc.PlayerClient_RTS_DestroyCamera());
		assertTrue(rts.PlayerClient_RTS_CreateCameraOfAddr(1009, "127.0.0.2", 5800, "admin", "abc", 0, 1) != 0);
		assertEquals(0, rts.PlayerClient_RTS_DestroyCamera());
		// With a wrong password the RTS WiFi calls return 0 rather than -102.
		assertEquals(0, rts.CameraSearchWifiAp(1009, "127.0.0.1", 5800, "admin", "wrong"));
		assertEquals(0, rts.CameraSetWIFIConfig("127.0.0.1", 5800, 1009, "admin", "wrong", new TDevWifiInfor()));
		assertEquals(2, rts.CameraSearchWifiAp(1009, "127.0.0.1", 5800, "admin", "123456"));
		assertEquals("Office", rts.CLTGetWifiApInfo(1).sSSID);
		assertEquals(0, rts.CameraSearchWifiAp(1009, "127.0.0.2", 5800, "admin", "wrong"));
		TDevWifiInfor w = new TDevWifiInfor();
		w.sWifiSSID = "GardenNet";
		assertEquals(1, rts.CameraSetWIFIConfig("127.0.0.2", 5800, 1009, "admin", "abc", w));
		// The SSID set through the RTS client is read back by PlayerClient's address form.
		assertEquals("GardenNet", pc.CameraGetWIFIConfigEx(1009, "127.0.0.2", 5800, "admin", "abc").sWifiSSID);
		pc.RtsCameraDisconnect();
		assertEquals(2, rts.CameraSearchWifiAp(1009, "127.0.0.1", 5800, "admin", "123456"));
		assertEquals(2, rts.StartSearchDev(0));
		assertEquals(DEV1, rts.SearchDevByIndex(0).sDevId);
		assertEquals(1, rts.StopSearchDev());
		// Destroy returns 1, and then the state is -1.
		assertEquals(1, rts.PlayerClient_RTS_DestroyClient());
		assertEquals(-1, rts.QueryP2pServerConnState());
		PlayerClient g = guest(); // connected and logged in; the next client must connect anew
		assertEquals(1, g.PlayerClient_RTS_DestroyClient());
		assertTrue(g.PlayerClient_RTS_CreateClient(SRV, PORT) != 0);
		assertEquals(1, g.RequestSendSecurityCode("bob@example.com"));
	}

	@Test
	public void portServer() { // P26
		// A wrong password gives a 0 handle.
		assertEquals(0, new PortServerClient().DNPCreatePortServer(SRV, PORT, "guest", "wrong"));
		PortServerClient ps = new PortServerClient();
		assertTrue(ps.DNPCreatePortServer(SRV, PORT, "guest", "guest123") != 0);
		assertEquals(2, ps.DNPCheckSrvConnState());
		int p = ps.DNPAddPort(DEV1), q = ps.DNPAddPortByChNo(DEV2, 3);
		assertTrue(p > 0 && q > 0 && p != q);
		// Channel 3 on DEV2 is accepted, and channel 4 is refused with -1.
		assertEquals(-1, ps.DNPAddPortByChNo(DEV2, 4));
		assertEquals(1, ps.DNPDelPort(p));
		// Each port is deleted once; a second delete gives -1.
		assertEquals(-1, ps.DNPDelPort(p));
		assertEquals(1, ps.DNPDestroyPortServer());
		assertEquals(0, ps.DNPCheckSrvConnState());
		// After the first destroy the state is 0 and a second destroy returns 0.
		assertEquals(0, ps.DNPDestroyPortServer());
	}

	@Test
	public void alarmServer() { // P27
		// The alarm server client is a shared instance from getInstanse; a failed start leaves its
		// state at -1.
		AlarmServerClient as = AlarmServerClient.getInstanse();
		assertFalse(as.startAlarmServer(SRV, PORT, "guest", 1, "wrong", "app", "key", ""));
		assertEquals(-1, as.queryAlarmServerState());
		assertTrue(as.startAlarmServer(SRV, PORT, "guest", 1, "guest123", "app", "key", ""));
		assertEquals(1, as.queryAlarmServerState());
		PlayerClient pc = guest();
		pc.UMEye_AddP2pCloudDev(null, DEV1, "Door", "123456", "", 0, 1);
		pc.ARMSetAlarm(DEV1, "all");
		// Alarms raised by arming arrive at the alarm server in order, and null means it has been
		// drained.
		assertEquals("motion", as.getAlarmServerMsg().sAlarmInfo);
		assertEquals("probe", as.getAlarmServerMsg().sAlarmInfo);
		assertNull(as.getAlarmServerMsg());
		as.stopAlarmServer();
		assertEquals(-1, as.queryAlarmServerState());
	}

	@Test
	public void smartHome() { // P28
		SmartHomeClient sh = new SmartHomeClient();
		// Connect fails with -1 before initSmartHome. The init binds to DEV2, so connecting to
		// DEV1 also fails.
		assertEquals(-1, sh.smartHomeConnect(DEV2));
		assertEquals(1, sh.initSmartHome("guest", 1, "Guest", DEV2));
		assertEquals(-1, sh.smartHomeConnect(DEV1));
		assertEquals(1, sh.smartHomeConnect(DEV2));
		assertEquals("1.0.3", sh.smartHomeGetVersion());
		assertEquals(1, sh.smartHomeAddDev());
		assertEquals(1, sh.smartHomeAddDev());
		// Two adds succeed and a third is refused with -1.
		assertEquals(-1, sh.smartHomeAddDev());
		assertEquals(1, sh.smartHomeStopAddOrRemove());
		// The device at index 1 is reported with type 2.
		assertEquals("SMOKE0002 2", sh.smartHomeGetUmid(1) + " " + sh.smartHomeGetType(1));
		assertEquals(1, sh.smartHomeRemoveDev());
		// After one removal the list holds a single 0 entry. smartHomeSetDefualt empties it, and
		// after smartHomeStop the list is null.
		assertArrayEquals(new int[] {0}, sh.smartHomeGetDevList());
		assertEquals(1, sh.smartHomeSetDefualt());
		assertEquals(0, sh.smartHomeGetDevList().length);
		assertEquals(1, sh.smartHomeStop());
		assertNull(sh.smartHomeGetDevList());
	}
}
