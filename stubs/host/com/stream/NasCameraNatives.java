/*
 * Stand-in for libNewAllStreamParser, camera side: the natives of NewAllStreamParser that open a camera
 * (by cloud id or by address) and talk to it. A Robolectric shadow; the cameras are the devices that
 * StubWorld knows, and a connect checks the device's user and password.
 */
package com.stream;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@Implements(NewAllStreamParser.class)
@DoNotInstrument
public class NasCameraNatives extends NasClientNatives {
	/** An open camera handle: the device asked for, the credentials given, and its state. */
	public static class Camera {
		public StubWorld.Device device;
		public String user, pwd;
		public int chNo, streamNo;
		public boolean connected;
	}

	public static final Map<Long, Camera> cameras = new HashMap<>();

	static {
		StubWorld.resetHooks.add(cameras::clear);
	}

	@Implementation
	protected static long RTSCreateCameraOfAddr(long PMonClient, int iVendorId, String sDevAddr, int iDevPort,
			String sDevUserName, String sDevPwd, int iChNo, int iStreamNo) {
		return newCamera(PMonClient, StubWorld.byAddress(sDevAddr, iDevPort), sDevUserName, sDevPwd, iChNo, iStreamNo);
	}

	@Implementation
	protected static long RTSCreateCameraOfCloud(long PMonClient, int iVendorId, String sDevUmid, String sDevUserName,
			String sDevPwd, int iChNo, int iStreamNo) {
		return newCamera(PMonClient, StubWorld.byId(sDevUmid), sDevUserName, sDevPwd, iChNo, iStreamNo);
	}

	/** A camera for an unknown device is made too: its connect then fails as the device would. */
	static synchronized long newCamera(long client, StubWorld.Device d, String user, String pwd, int chNo, int streamNo) {
		if (!clients.containsKey(client)) {
			return 0;
		}
		Camera c = new Camera();
		c.device = d;
		c.user = user;
		c.pwd = pwd;
		c.chNo = chNo;
		c.streamNo = streamNo;
		long h = StubWorld.newHandle();
		cameras.put(h, c);
		return h;
	}

	/** 1 connected; -101 no such device; -102 wrong user or password (NewLiveSource's error codes). */
	@Implementation
	protected static int CameraConnect(long PCamera) {
		Camera c = cameras.get(PCamera);
		if (c == null || c.device == null) {
			return -101;
		}
		if (!c.device.user.equals(c.user) || !c.device.pwd.equals(c.pwd)) {
			return -102;
		}
		c.connected = true;
		return 1;
	}

	@Implementation
	protected static int CameraDisconnect(long PCamera) {
		Camera c = cameras.get(PCamera);
		if (c == null) {
			return -1;
		}
		c.connected = false;
		return 1;
	}

	@Implementation
	protected static synchronized int RTSDestroyCamera(long PMonClient, long PCamera) {
		return cameras.remove(PCamera) != null ? 1 : -1;
	}

	/** The open, connected camera of a handle, or null. */
	static Camera connected(long PCamera) {
		Camera c = cameras.get(PCamera);
		return c != null && c.connected ? c : null;
	}
}
