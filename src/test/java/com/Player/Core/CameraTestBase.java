package com.Player.Core;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.stream.NasCameraNatives;
import com.stream.StubWorld;

/** Setup shared by the camera tests: a fresh stand-in world and an RTS client, as an app makes one. */
@RunWith(RobolectricTestRunner.class)
public abstract class CameraTestBase {
	static final String D1 = "UMID000000000001", D2 = "UMID000000000002";
	PlayerClient client;

	@Before
	public void startClient() {
		StubWorld.reset();
		client = new PlayerClient();
		client.PlayerClient_RTS_DestroyClient();
		client.PlayerClient_RTS_CreateClient("127.0.0.1", 8300);
	}

	@After
	public void stopClient() {
		client.PlayerClient_RTS_DestroyClient();
	}

	/** The connect string of a device by cloud id. */
	static String cs(String id, String pwd) {
		return "VendorId=1009,DevId=" + id + ",DevIp=,DevPort=0,DevUserName=admin,DevUserPwd=" + pwd + ",DevChNo=0,DevStreamNo=1";
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		boolean ok = false;
		for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
			Thread.sleep(25);
		}
		assertTrue(ok);
	}

	/** A PlayerCore showing device 1 live by address, once its camera plays. */
	static PlayerCore live() throws InterruptedException {
		return live(new PlayerCore());
	}

	static PlayerCore live(PlayerCore core) throws InterruptedException {
		core.PlayAddress(1009, "127.0.0.1", 5800, "admin", "123456", 0, 1);
		await(() -> NasCameraNatives.cameras.values().stream().anyMatch(c -> c.playing));
		return core;
	}
}
