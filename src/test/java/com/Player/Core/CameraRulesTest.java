/*
 * These JUnit tests, built on CameraTestBase's per-test setup, check the rules the camera calls
 * share. A wrong password gives -102 and leaves nothing behind. Each call reaches only the device
 * it names. Calls made through a playing PlayerCore neither retarget nor stop its stream.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TCameraParam;
import com.stream.NasCameraNatives;
import com.stream.StubWorld;

/** The rules the camera jobs rest on: errors, one device per call, the playing camera left alone. */
public class CameraRulesTest extends CameraTestBase {
	@Test
	public void aWrongPasswordGivesTheConnectErrorAndTheNextCallStartsAfresh() {
		// The wrong password gives -102, and the very next call with the right one succeeds, so a
		// failed connect leaves no state behind.
		assertEquals(-102, client.KlGetPowerState(cs(D1, "bad")));
		assertEquals(1, client.KlGetPowerState(cs(D1, "123456")));
		assertEquals(-102, client.CameraGetCameraParam(cs(D1, "bad"), new TCameraParam()));
		assertEquals(1, client.CameraGetCameraParam(cs(D1, "123456"), new TCameraParam()));
		// The id-and-credentials form returns null instead of a code when the password is wrong.
		assertNull(client.CameraGetIpConfig(D1, "admin", "bad"));
		assertEquals("127.0.0.1", client.CameraGetIpConfig(D1, "admin", "123456").sIpaddr);
		// The cameras map is empty once these calls return, so none of them leaves a camera open.
		assertTrue(NasCameraNatives.cameras.isEmpty());
	}

	@Test
	public void eachCallTalksToTheDeviceItNames() {
		assertEquals("127.0.0.1", client.CameraGetIpConfig(D1, "admin", "123456").sIpaddr);
		assertEquals("127.0.0.2", client.CameraGetIpConfig(D2, "admin", "abc").sIpaddr);
		assertEquals(2, client.CameraSearchWifiAp(D1, "admin", "123456"));
		assertEquals(0, client.CameraSearchWifiAp(D2, "admin", "abc"));
		assertEquals(1, client.CameraGetDevStorage(D1, "admin", "123456").iStorageNum);
		assertEquals(4, client.CameraGetDevChNum(cs(D2, "abc")));
	}

	@Test
	public void configurationCallsLeaveThePlayingCameraAlone() throws Exception {
		PlayerCore core = live();
		// Configuring D2 through the core that plays D1 must not retarget it: the PTZ command
		// below still lands on D1.
		assertEquals(1, core.CameraGetCameraParam(cs(D2, "abc"), new TCameraParam()));
		core.SetPtz(PlayerCore.CORE_MD_LEFT, 3);
		assertEquals(1, ((List<?>) StubWorld.byId(D1).settings.get("ptz")).size());
		core.Stop();
		assertTrue(NasCameraNatives.cameras.isEmpty());
	}

	@Test
	public void settingMotionThroughThePlayingSourceKeepsItPlaying() throws Exception {
		PlayerCore core = live();
		TAlarmMotionDetect m = new TAlarmMotionDetect();
		m.bIfEnable = 1;
		assertEquals(1, core.CameraSetAlarmMotion(cs(D1, "123456"), m));
		// Frames still arrive after the setting call, so the stream was not torn down.
		await(() -> core.GetNextVideoFrame() != null);
		// The product is 1 only if the read returns 1 and the enable flag really stuck.
		assertEquals(1, client.CameraGetAlarmMotion(cs(D1, "123456"), m = new TAlarmMotionDetect()) * m.bIfEnable);
		core.Stop();
	}

	@Test
	public void withoutAClientTheDeviceCoresSayNoClient() {
		client.PlayerClient_RTS_DestroyClient();
		// After the client is recreated with no server, both device cores answer ConnectDev with
		// 9.
		client.PlayerClient_RTS_CreateClient(null, 0);
		assertEquals(9, new PlayerMp3Core(null).ConnectDev(cs(D1, "123456")));
		assertEquals(9, new PlayerSearchCustom().ConnectDev(1009, "127.0.0.1", 5800, "admin", "123456"));
	}
}
