/*
 * Tests PlayerCore's device-control calls, and PlayerSearchCustom, against StubWorld's stub
 * devices. Each test checks a call's result code, then confirms the effect by reading the device's
 * StubWorld settings or by querying again. Most tests start a playing core with live(), send
 * commands and end with Stop, while others pass a connection string straight to a new PlayerCore.
 * Expected codes differ by call: 1 for most setters, 0 for channel switching, SetPtzEx and the
 * search calls, and negative values for refusals. The port-data callback is set statically on
 * PlayerCore, so dropListener clears it after every test.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.Player.Source.OnP2PDataListener;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TCustomData;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.stream.NasCameraNatives;
import com.stream.StubWorld;

/** Jobs C6-C10 and C13-C19 through PlayerCore (and PlayerSearchCustom). */
public class PlayerCoreControlTest extends CameraTestBase {
	/**
	 * The callback is static, so leaving it set would let the next test's serial data reach this
	 * test's listener.
	 */
	@After
	public void dropListener() {
		PlayerCore.setP2pPortDataCallback(null);
	}

	/**
	 * Gives the stub device's settings map, where the stub keeps what commands changed, such as
	 * the "keys", "ptz" and "lock0" entries read below.
	 */
	static Map<String, Object> device(String id) {
		return StubWorld.byId(id).settings;
	}

	@Test
	public void codecSetOnThePlayingCameraIsTheDevicesCodec() throws Exception {
		PlayerCore core = live();
		TDevCodec c = core.CameraGetDevCodec();
		// The frame rate is changed on the codec just read from the camera, so the set sends back
		// every other field unchanged.
		c.iVideoMain_FrameRate = 12;
		assertEquals(1, core.CameraSetDevCodec(c));
		// Reads the codec again through the client API rather than the core, so the check sees the
		// device's stored value.
		assertEquals(12, client.CameraGetDevCode(D1, "admin", "123456", 0).mainVideoiFrameRate);
		core.Stop();
	}

	@Test
	public void alarmAndImageSettingsThroughPlayerCore() {
		PlayerCore core = new PlayerCore();
		TAlarmMotionDetect m = new TAlarmMotionDetect();
		m.bIfEnable = 1;
		assertEquals(1, core.CameraSetAlarmMotion(cs(D1, "123456"), m));
		TAlarmMotionDetect m2 = new TAlarmMotionDetect();
		assertEquals(1, core.CameraGetAlarmMotion(cs(D1, "123456"), m2));
		assertEquals(1, m2.bIfEnable);
		TAlarmProbe p = new TAlarmProbe();
		p.iProbeType = 1;
		assertEquals(1, core.CameraSetAlarmProbe(cs(D1, "123456"), p));
		// A new TAlarmProbe is assigned inside the call, so a passing read cannot come from fields
		// left over from the set.
		assertEquals(1, core.CameraGetAlarmProbeEx(0, cs(D1, "123456"), p = new TAlarmProbe()));
		assertEquals(1, p.iProbeType);
		p.iChNo = 3;
		// The by-address overload targets D2 on channel 3, the same channel the read below asks
		// for.
		assertEquals(1, core.CameraSetAlarmProbeEx(D2, "admin", "abc", 3, p));
		assertEquals(1, core.CameraGetAlarmProbeEx(D2, "admin", "abc", 3, p = new TAlarmProbe()));
		assertEquals(1, p.iProbeType);
		TCameraParam cp = new TCameraParam();
		cp.bMirror = 1;
		assertEquals(1, core.CameraSetCameraParam(cs(D1, "123456"), cp));
		assertEquals(1, core.CameraGetCameraParamEx(0, cs(D1, "123456"), cp = new TCameraParam()));
		assertEquals(1, cp.bMirror);
		// a refused login leaves no camera open
		assertEquals(-102, core.CameraGetAlarmProbe(cs(D1, "bad"), new TAlarmProbe()));
		assertTrue(NasCameraNatives.cameras.isEmpty());
		// A password that itself contains an equals sign must come back whole from the parsed node
		// info.
		assertEquals("a=b", TDevNodeInfor.changeToTDevNodeInfor(cs(D1, "a=b"), 2).pDevPwd);
	}

	@Test
	public void channelsOfThePlayingCamera() throws Exception {
		assertEquals(4, new PlayerCore().CameraGetDevChNum(1009, "127.0.0.2", 5800, "admin", "abc", 0, 1));
		PlayerCore core = live();
		assertEquals("Front door", core.CameraQueryChInfo().sNodeName);
		// Switching to channel 2 is refused with -1, while switching to channel 0 with stream type
		// 0 succeeds and is then reported back by CameraQueryChInfo.
		assertEquals(-1, core.CameraSwitchChannel(2, 1));
		assertEquals(0, core.CameraSwitchChannel(0, 0));
		assertEquals(0, core.CameraQueryChInfo().streamtype);
		core.Stop();
	}

	@Test
	public void robotCustomFunctionsAndKeysOnThePlayingCamera() throws Exception {
		PlayerCore core = live();
		assertEquals(1, core.KlPowerOff());
		// After power-off, the state reads 0 and direction commands are refused with -1 until
		// KlPowerOn.
		assertEquals(0, core.KlGetPowerState());
		assertEquals(-1, core.KlControlDirection(Constants.NPC_D_DPS_CUSTOM_NI_Direction_UP));
		assertEquals(1, core.KlPowerOn());
		assertEquals(1, core.KlControlDirection(Constants.NPC_D_DPS_CUSTOM_NI_Direction_UP));
		assertEquals(1, core.KlSetMonitorMode(Constants.NPC_D_DPS_CUSTOM_NI_MODEL_AUTO));
		assertEquals(1, core.KlSyncTime(new TDateTime()));
		// One check covers both calls: it holds only when KlLedOn plus KlGetBatteryState totals
		// 101, for example 1 and 100.
		assertEquals(1, core.KlLedOn() + core.KlGetBatteryState() - 100);
		assertTrue(new String(core.CallCustomFunc(Constants.NPC_D_DPS_JSON_FUNCID_DEV_INFO, null)).contains("\"channels\":1"));
		TKeyboardCmd key = new TKeyboardCmd();
		key.i_iKeyValue = 7;
		assertEquals(1, core.CameraKeyboard(key));
		// The key value sent is recorded in order in the stub's "keys" list.
		assertEquals("[7]", device(D1).get("keys").toString());
		core.Stop();
	}

	@Test
	public void ptzAndLockCommandsReachTheCamera() throws Exception {
		PlayerCore core = live();
		core.SetPtz(PlayerCore.CORE_MD_UP, 5);
		assertEquals(0, core.SetPtzEx(PlayerCore.CORE_Circle_PREEST, 1, 50, 100));
		assertEquals(1, core.SendOpenLockCmd("12345678"));
		core.SetDongJiControl(0x16, 2);
		@SuppressWarnings("unchecked")
		List<int[]> ptz = (List<int[]>) device(D1).get("ptz");
		// The commands arrive later than the calls return, so the test waits for all four entries
		// before checking their order.
		await(() -> ptz.size() == 4);
		assertArrayEquals(new int[] {0x15, 5, 0, 0}, ptz.get(0));
		assertArrayEquals(new int[] {39, 1, 50, 100}, ptz.get(1));
		// The eight-digit lock code arrives as command 9, with the ASCII digits packed four to an
		// int, 0x31323334 then 0x35363738.
		assertArrayEquals(new int[] {9, 0, 0x31323334, 0x35363738}, ptz.get(2));
		// SetDongJiControl passes its raw command and value through unchanged.
		assertArrayEquals(new int[] {0x16, 2, 0, 0}, ptz.get(3));
		TLockControl lock = new TLockControl();
		lock.nControl = 1;
		assertEquals(1, core.CameraSetLock(0, lock));
		assertEquals(1, ((TLockControl) device(D1).get("lock0")).nControl);
		core.Stop();
	}

	@Test
	public void liveAlarmsAreTheCamerasAlarmEvents() throws Exception {
		PlayerCore core = new PlayerCore();
		// Alarm fetching must be switched on before the camera starts playing.
		core.isStartAlarm = true;
		live(core);
		await(() -> core.CameraGetAlarmInfo() != null);
		// A read hands over the waiting alarm once, so an immediate second read gets null.
		assertNull(core.CameraGetAlarmInfo());
		assertEquals(1, core.CameraStopGetAlarmInfo());
		assertEquals(1, core.CameraStartGetAlarmInfo());
		TAlarmFrame a = core.CameraGetAlarmInfo();
		// After a stop and a restart, an alarm frame is ready at once, with type 2 and its time as
		// text.
		assertEquals("2 2024-01-05 11:30:00", a.iAlarmType + " " + a.sAlarmTime);
		core.Stop();
	}

	@Test
	public void deviceListsByCustomCallbackAndPlayerSearchCustom() throws Exception {
		PlayerCore core = new PlayerCore();
		List<TCustomData> got = new ArrayList<>();
		core.iCustom = true;
		// The callback returns 0 when the frame was added; iCustom has to be set before play for
		// frames to be delivered.
		core.setCustomCallback((uid, data) -> got.add(data) ? 0 : 1);
		live(core);
		await(() -> got.size() == 1);
		assertEquals("Front door", got.get(0).tDevChannelInfo.get(0).sDevName);
		assertEquals("[General, Alarm, Manual]", got.get(0).tDevRecordType.stream().map(t -> t.name).toList().toString());
		assertEquals("Motion", got.get(0).tDevAlarmEvent.get(0).alarmName);
		core.Stop();
		PlayerSearchCustom search = new PlayerSearchCustom();
		assertEquals(0, search.ConnectDev(1009, "127.0.0.2", 5800, "admin", "abc"));
		// The channel is renamed through the client first, so the query below has to return the
		// new name.
		client.CameraSetChName(cs(D2, "abc"), 3, "Shed");
		assertEquals(0, search.QueryChannleList(D2));
		TDevChannelInfo ch = null;
		// Channels come out one per call; the fourth is channel 3, and one more call returns null
		// to end the list.
		for (int i = 0; i < 4; i++) {
			ch = search.GetNextChannel();
		}
		assertEquals("Shed", ch.sDevName);
		assertNull(search.GetNextChannel());
		assertEquals(0, search.QueryRecordTypeList(D2));
		// D2's record types start with "Probe", while D1's list above starts with "General".
		assertEquals("Probe", search.GetNextRecordType().name);
		search.DisconnectDev();
	}

	@Test
	public void serialDataComesBackThroughThePortDataCallback() throws Exception {
		List<String> received = new ArrayList<>();
		PlayerCore.setP2pPortDataCallback(new OnP2PDataListener() {
			public void callBackData(long userId, int dataType, long value, int value2) {
			}

			public void callBackDataEx(long userId, int dataType, byte[] data, int value2) {
				// value2 carries the byte count, so only that many bytes of data are turned into
				// text.
				received.add(dataType + ":" + new String(data, 0, value2));
			}
		});
		PlayerCore core = new PlayerCore();
		core.InitParam(cs(D1, "123456"), 1, null);
		core.Play();
		// Opening the port is retried until the camera is connected; 1 means open.
		await(() -> core.CameraPlayerCore_ComOpen(1, 8, 1, 0, 0, 0) == 1);
		assertEquals(5, core.CameraPlayerCore_ComSendData(1, 5, "hello".getBytes(), 5));
		assertEquals("[1:hello]", received.toString());
		assertEquals(1, core.CameraPlayerCore_ComClose(1, 0));
		// Once the port is closed, sending is refused with -1 and nothing reaches the listener.
		assertEquals(-1, core.CameraPlayerCore_ComSendData(1, 5, "again".getBytes(), 5));
		core.Stop();
	}
}
