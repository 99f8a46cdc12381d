/*
 * These JUnit tests share CameraTestBase's fresh setup. Each one writes a camera setting through
 * PlayerClient and reads it back, naming the device either by id with credentials, by vendor and
 * address, or by a connect string from cs. Wrong passwords give -102, and values persist across
 * the different call forms and sessions.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TVideoAttribute;

/** Jobs C1-C5 and C9-C14 through PlayerClient. */
public class CameraSettingsTest extends CameraTestBase {
	@Test
	public void wifiIsSetScannedAndProvisioned() {
		// D1's WiFi card starts as wlan0. The SSID set by id then reads back through the
		// connect-string form.
		TDevWifiInfor w = client.CameraGetWIFIConfig(D1, "admin", "123456");
		assertEquals("wlan0", w.sNetcardName);
		w.sWifiSSID = "HomeNet";
		assertEquals(1, client.CameraSetWIFIConfig(D1, "admin", "123456", w));
		assertEquals("HomeNet", client.CameraGetWIFIConfig(cs(D1, "123456")).sWifiSSID);
		// D1's scan finds two access points, and CLTGetWifiApInfo reads entries from that scan.
		assertEquals(2, client.CameraSearchWifiAp(cs(D1, "123456")));
		assertEquals("Office", client.CLTGetWifiApInfo(1).sSSID);
		assertEquals(1, client.YXSmartWifiConfig("Guest", "pw"));
		assertEquals("Guest", client.CameraGetWIFIConfigEx(1009, "127.0.0.2", 5800, "admin", "abc").sWifiSSID);
		// Even after the RTS camera session is dropped, D1 still reports the SSID set earlier, so
		// the value is held by the device.
		client.RtsCameraDisconnect();
		assertEquals("HomeNet", client.CameraGetWIFIConfig(D1, "admin", "123456").sWifiSSID);
	}

	@Test
	public void passwordChangeTakesTheOldPassword() {
		// The by-id password change checks the old password first and gives -102 when it is wrong.
		assertEquals(-102, client.CameraSetPasswordByUmid(D1, "admin", "wrong", "new1"));
		assertEquals(1, client.CameraSetPasswordByUmid(D1, "admin", "123456", "new1"));
		// Once the password is changed, the old one no longer opens the device and the time query
		// returns null.
		assertNull(client.CameraGetDevTime(D1, "admin", "123456"));
		// CameraSetPassword connects with the connect string's password and also takes the old
		// password as its own argument.
		assertEquals(1, client.CameraSetPassword(cs(D1, "new1"), "admin", "new1", "new2"));
		assertTrue(client.CameraGetDevTime(D1, "admin", "new2") != null);
	}

	@Test
	public void clockKeepsTheTimeSet() {
		TDateTime t = new TDateTime();
		t.iYear = 2031;
		t.iMonth = 2;
		t.iDay = 3;
		t.iHour = 4;
		assertEquals(1, client.CameraSetDevTime(D1, "admin", "123456", t));
		TDateTime now = client.CameraGetDevTime(cs(D1, "123456"));
		// The fields are joined so one failure shows all four; none of them is zero-padded.
		assertEquals("2031-2-3 4", now.iYear + "-" + now.iMonth + "-" + now.iDay + " " + now.iHour);
	}

	@Test
	public void ipConfigIsTheDevicesUntilSet() {
		// The IP starts as the device's own address until a set replaces it.
		TDevIpInfo ip = client.CameraGetIpConfig(D1, "admin", "123456");
		assertEquals("127.0.0.1", ip.sIpaddr);
		ip.sIpaddr = "127.0.0.9";
		assertEquals(1, client.CameraSetIpConfig(D1, "admin", "123456", ip));
		assertEquals("127.0.0.9", client.CameraGetIpConfig(D1, "admin", "123456").sIpaddr);
	}

	@Test
	public void formattingAChannelFreesItsStorage() throws Exception {
		List<Integer> results = new ArrayList<>();
		// The callback records each message's what; one message with what 0 arrives. Afterwards
		// the first card's remaining size equals 8 * 1024 * 1024 = 8388608.
		assertEquals(1, client.CameraFormateStorage(D1, "admin", "123456", m -> results.add(m.what), 0));
		assertEquals("[0]", results.toString());
		assertEquals(8 * 1024 * 1024, client.CameraGetDevStorage(D1, "admin", "123456").tDevSdardInfo[0].dwRemainSize);
	}

	@Test
	public void motionAlarmAndImageParametersKeepWhatWasSet() {
		TAlarmMotionDetect m = new TAlarmMotionDetect();
		// D2's motion sensitivity starts at 3. The enable flag set here comes back through the Ex
		// read.
		assertEquals(1, client.CameraGetAlarmMotion(cs(D2, "abc"), m));
		assertEquals(3, m.iSensitivity);
		m.bIfEnable = 1;
		assertEquals(1, client.CameraSetAlarmMotion(cs(D2, "abc"), m));
		TAlarmMotionDetect back = new TAlarmMotionDetect();
		assertEquals(1, client.CameraGetAlarmMotionEx(cs(D2, "abc"), 3, back));
		assertEquals(1, back.bIfEnable);
		TCameraParam p = new TCameraParam();
		p.iBrightness = 80;
		// Brightness is set by id and read back by connect string, so both forms reach the same
		// stored parameters.
		assertEquals(1, client.CameraSetCameraParam(D1, "admin", "123456", p));
		TCameraParam q = new TCameraParam();
		assertEquals(1, client.CameraGetCameraParam(cs(D1, "123456"), q));
		assertEquals(80, q.iBrightness);
	}

	@Test
	public void channelsEmailAndWidgets() {
		assertEquals(4, client.CameraGetDevChNum(D2, "admin", "abc"));
		// Naming channel 1 shows up in the widget at index 1, which carries 4 cover areas.
		assertEquals(1, client.CameraSetChName(cs(D2, "abc"), 1, "Gate"));
		TVideoAttribute a = new TVideoAttribute();
		assertEquals(1, client.CameraGetVideoWidgetAttribute(cs(D2, "abc"), a));
		assertEquals("Gate 4", a.ivideoWidget[1].sName + " " + a.ivideoWidget[1].tCovers.length);
		// Enabling one cover and writing the whole attribute back persists that single flag.
		a.ivideoWidget[1].tCovers[0].bIfEnable = true;
		assertEquals(1, client.CameraSetVideoWidgetAttribute(cs(D2, "abc"), a));
		TVideoAttribute b = new TVideoAttribute();
		client.CameraGetVideoWidgetAttribute(cs(D2, "abc"), b);
		assertTrue(b.ivideoWidget[1].tCovers[0].bIfEnable);
		TEmailConfig e = new TEmailConfig();
		e.sReceiverEMail = "me@example.org";
		assertEquals(1, client.CameraSetEmailConfig(cs(D2, "abc"), e));
		TEmailConfig f = new TEmailConfig();
		assertEquals(1, client.CameraGetEmailConfig(cs(D2, "abc"), f));
		assertEquals("me@example.org", f.sReceiverEMail);
	}

	@Test
	public void explicitSessionServesTheConnectedCamera() {
		TDevWifiInfor w = new TDevWifiInfor();
		w.sWifiSSID = "Garden-AP";
		// An RTS connect with a wrong password gives -102, yet the address-form set that follows
		// connects on its own with the right password.
		assertEquals(-102, client.RtsCameraConnect(1009, "127.0.0.2", 5800, "admin", "wrong"));
		assertEquals(1, client.CameraSetWIFIConfigEx(1009, "127.0.0.2", 5800, "admin", "abc", w));
		client.RtsCameraDisconnect();
		assertEquals(-102, client.CameraConnect(cs(D2, "wrong")));
		// CameraConnect opens a session by connect string, and the Ex set goes through it. The
		// value is still there after CameraDisconnect.
		assertEquals(1, client.CameraConnect(cs(D2, "abc")));
		w.sWifiSSID = "Garden-5G";
		assertEquals(1, client.CameraSetWIFIConfigEx(cs(D2, "abc"), w));
		client.CameraDisconnect();
		assertEquals("Garden-5G", client.CameraGetWIFIConfigEx(D2, "admin", "abc").sWifiSSID);
		client.RtsCameraDisconnect();
		// The id form of RtsCameraConnect also rejects the wrong password with -102.
		assertEquals(-102, client.RtsCameraConnect(D2, "admin", "wrong"));
		assertEquals(1, client.CameraSetWIFIConfigEx(D2, "admin", "abc", w));
		client.RtsCameraDisconnect();
	}

	@Test
	public void robotCleanerFollowsItsPowerState() {
		String r = cs(D1, "123456");
		// While the power is off, setting a work state fails with -1. After KlPowerOn the same
		// call succeeds and reads back 2.
		assertEquals(1, client.KlPowerOff(r));
		assertEquals(0, client.KlGetPowerState(r));
		assertEquals(-1, client.KlSetWorkState(r, 2));
		client.KlPowerOn(r);
		assertEquals(1, client.KlSetWorkState(r, 2));
		assertEquals(2, client.KlGetWorkState(r));
		assertEquals(100, client.KlGetBatteryState(r));
		// The plan entry's last constructor value, 30, is what KlGetCleanPlan returns as eMinute.
		assertEquals(1, client.KlSetCleanPlan(r, new TDCleanPlanInfo[] {new TDCleanPlanInfo(true, 8, 0, 9, 30)}, new TDateTime(), true));
		assertEquals(30, client.KlGetCleanPlan(r)[0].eMinute);
		assertEquals(1, client.KlSetApPassword(r, "robot-ap"));
		assertEquals("robot-ap", client.KlGetApPassword(r));
	}

	@Test
	public void customFunctionsAnswerFromTheDevice() {
		// The DEV_IP JSON function changes the address: the reply echoes it, and the normal IP
		// query sees it afterwards.
		byte[] reply = client.CallCustomFunc(D1, "admin", "123456", Constants.NPC_D_DPS_JSON_FUNCID_DEV_IP,
				"{\"sIpaddr\":\"127.0.0.5\"}".getBytes());
		assertTrue(new String(reply).contains("\"sIpaddr\":\"127.0.0.5\""));
		assertEquals("127.0.0.5", client.CameraGetIpConfig(D1, "admin", "123456").sIpaddr);
		// DEV_INFO returns a positive value and leaves its reply for CallCustomFuncData to fetch.
		assertTrue(client.CallCustomFuncEx(cs(D1, "123456"), Constants.NPC_D_DPS_JSON_FUNCID_DEV_INFO, null) > 0);
		assertTrue(new String(client.CallCustomFuncData()).contains("Front door"));
		// Function 42 stores the bytes sent by address, and a later call with null data returns
		// them.
		client.CallCustomFunc(1009, "127.0.0.1", 5800, "admin", "123456", 42, "on".getBytes());
		assertArrayEquals("on".getBytes(), client.CallCustomFunc(cs(D1, "123456"), 42, null));
	}
}
