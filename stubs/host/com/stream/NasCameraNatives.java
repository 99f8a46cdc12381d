/*
 * Stand-in for libNewAllStreamParser, camera side: the natives of NewAllStreamParser that open a camera
 * (by cloud id, by address, as a demo or by connection parameters) and talk to it. A Robolectric shadow;
 * the cameras are the devices that StubWorld knows, and a connect checks the device's user and password
 * (demo cameras take no login). A playing camera serves the H.264 Annex-B file of its device's h264
 * entry, one access unit per GetNextVideoFrame, and, while audio is on, the G.711 A-law file of its
 * audio entry in 40 ms blocks; both loop and are paced in real time. Talk audio sent to it is kept.
 */
package com.stream;

import com.Player.Source.TSourceFrame;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NewAllStreamParser.class)
public class NasCameraNatives extends NasClientNatives {
	/** An open camera handle: the device asked for, the credentials given, and its state. */
	public static class Camera {
		public StubWorld.Device device;
		public String user, pwd;
		public int chNo, streamNo;
		public boolean connected;
		/** 1 P2P (by cloud id), 2 relayed (demo), 3 direct IP (CameraGetConnectedType). */
		public int connectedType = 3;
		public boolean demo, playing, paused, audioOn, talking;
		public int talkCodec;
		/** The voice data the camera was sent while talking. */
		public final ByteArrayOutputStream talk = new ByteArrayOutputStream();
		Feed video, audio;
		int width, height, fps;
	}

	/** Units of a looping stream, handed out at a steady rate from the first poll (wall clock). */
	static class Feed {
		final List<byte[]> units;
		final double ms;
		int next, sent;
		double due;

		Feed(List<byte[]> units, double ms) {
			this.units = units;
			this.ms = ms;
		}

		synchronized byte[] poll() {
			long now = System.currentTimeMillis();
			if (due == 0 || now - due > 1000)
				due = now;
			if (now < due)
				return null;
			due += ms;
			byte[] u = units.get(next);
			next = (next + 1) % units.size();
			sent++;
			return u;
		}

		synchronized int left() {
			return due == 0 ? 0 : (int) Math.max(0, (System.currentTimeMillis() - due) / ms);
		}
	}

	public static final Map<Long, Camera> cameras = new ConcurrentHashMap<>();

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
		long h = newCamera(PMonClient, StubWorld.byId(sDevUmid), sDevUserName, sDevPwd, iChNo, iStreamNo);
		if (h != 0)
			cameras.get(h).connectedType = 1;
		return h;
	}

	/** A demo camera on a demo stream server: the caller's sUser slot carries the camera id. */
	@Implementation
	protected static long CreateDemoCamera(long PMonClient, String sDemoIp, int iDemoPort, String sUser, int iIndex,
			int iStreamNo, String sPwd) {
		return demoCamera(PMonClient, sUser, 2);
	}

	/** Its one caller (PlayP2PDemo) passes the demo camera's id in the sConnMode slot. */
	@Implementation
	protected long RTSCreateCameraOfConnParam(long PMonClient, int iVendorId, int iConnType, String sConnMode,
			String sUserName, String sUserPwd, int iChNo) {
		return demoCamera(PMonClient, sConnMode, 1);
	}

	static synchronized long demoCamera(long client, String id, int type) {
		long h = newCamera(client, StubWorld.byId(id), null, null, 0, 1);
		if (h != 0) {
			cameras.get(h).demo = true;
			cameras.get(h).connectedType = type;
		}
		return h;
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
		if (!c.demo && (!c.device.user.equals(c.user) || !c.device.pwd.equals(c.pwd))) {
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
		c.connected = c.playing = c.talking = false;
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

	/** 0 playing (the Java maps it to 1); -1 not connected or the device's H.264 file can't be read. */
	@Implementation
	protected static int CameraPlay(long PCamera, int iChNo, int iStreamNo) {
		Camera c = connected(PCamera);
		return c != null && play(c, c.device.h264, c.device.audio) ? 0 : -1;
	}

	/** Starts serving the given H.264 file and G.711 A-law file (none if empty or unreadable). */
	static boolean play(Camera c, String h264, String g711a) {
		try {
			byte[] b = Files.readAllBytes(Paths.get(h264));
			int[] v = OwspLiveParser.videoInfo(b);
			c.width = v[0];
			c.height = v[1];
			c.fps = v[2];
			c.video = new Feed(OwspLiveParser.accessUnits(b), 1000.0 / c.fps);
		} catch (Exception e) {
			return false;
		}
		c.audio = null;
		try {
			byte[] a = Files.readAllBytes(Paths.get(g711a));
			List<byte[]> blocks = new ArrayList<>();
			for (int i = 0; i < a.length; i += 320)
				blocks.add(Arrays.copyOfRange(a, i, Math.min(a.length, i + 320)));
			c.audio = new Feed(blocks, 40);
		} catch (Exception e) {
			// a camera without a microphone
		}
		c.playing = !c.video.units.isEmpty();
		c.paused = false;
		return c.playing;
	}

	@Implementation
	protected static int CameraStop(long PCamera) {
		Camera c = cameras.get(PCamera);
		if (c == null)
			return -1;
		c.playing = false;
		return 0;
	}

	/** 2 connected, 0 not connected (NewLiveSource's NPC_D_MPI_MON_CAMERA_CONN_STATE_*). */
	@Implementation
	protected static int CameraGetState(long PCamera) {
		return connected(PCamera) != null ? 2 : 0;
	}

	/** 1 playing, 2 paused, 0 not playing. */
	@Implementation
	protected static int CameraGetPlayState(long PCamera) {
		Camera c = connected(PCamera);
		return c == null || !c.playing ? 0 : c.paused ? 2 : 1;
	}

	@Implementation
	protected int CameraGetConnectedType(long mCamera) {
		Camera c = connected(mCamera);
		return c != null ? c.connectedType : 0;
	}

	/** The next frame served is the stream's next key frame. */
	@Implementation
	protected static int CameraRequForceIFrame(long PCamera) {
		Camera c = connected(PCamera);
		if (c == null || !c.playing)
			return -1;
		synchronized (c.video) {
			for (int i = 0; i < c.video.units.size(); i++) {
				int n = (c.video.next + i) % c.video.units.size();
				if (OwspLiveParser.hasIdr(c.video.units.get(n))) {
					c.video.next = n;
					break;
				}
			}
		}
		return 0;
	}

	@Implementation
	protected static TSourceFrame GetNextVideoFrame(NewAllStreamParser stream, long PCamera, byte[] bFrameDataBuff,
			TSourceFrame tinSourceFrame) {
		Camera c = connected(PCamera);
		if (c == null || !c.playing || c.paused)
			return null;
		byte[] au = c.video.poll();
		TSourceFrame f = frame(au, bFrameDataBuff, tinSourceFrame, c.video);
		if (f != null) {
			f.Framekind = OwspLiveParser.hasIdr(au) ? 1 : 0;
			f.EncodeType = 1;
			f.dwPlayPos = f.iPTS / 1000;
			f.iVideoWidth = c.width;
			f.iVideoHeight = c.height;
			f.iVideoFrameRate = c.fps;
		}
		return f;
	}

	/** G.711 A-law (EncodeType 2) at 8 kHz, while audio is on. */
	@Implementation
	protected static TSourceFrame GetNextAudioFrame(long PCamera, byte[] bFrameDataBuff, TSourceFrame tinSourceFrame) {
		Camera c = connected(PCamera);
		if (c == null || !c.playing || c.paused || !c.audioOn || c.audio == null)
			return null;
		TSourceFrame f = frame(c.audio.poll(), bFrameDataBuff, tinSourceFrame, c.audio);
		if (f != null) {
			f.EncodeType = 2;
			f.iAudioSampleRate = 8000;
		}
		return f;
	}

	static TSourceFrame frame(byte[] unit, byte[] buf, TSourceFrame f, Feed feed) {
		if (unit == null || unit.length > buf.length)
			return null;
		System.arraycopy(unit, 0, buf, 0, unit.length);
		f = f != null ? f : new TSourceFrame();
		f.iLen = unit.length;
		f.iPTS = (int) ((feed.sent - 1) * feed.ms);
		return f;
	}

	@Implementation
	protected static int GetVideoFrameLeft(long PCamera) {
		Camera c = connected(PCamera);
		return c != null && c.playing ? c.video.left() : 0;
	}

	@Implementation
	protected static int GetAudioFrameLeft(long PCamera) {
		Camera c = connected(PCamera);
		return c != null && c.playing && c.audioOn && c.audio != null ? c.audio.left() : 0;
	}

	/** Its callers pass (1 open / 0 close, media 1 = audio), the reverse of the declared names. */
	@Implementation
	protected static int CameraCtrlMediaStream(long PCamera, int iMediaType, int iControl) {
		Camera c = connected(PCamera);
		if (c == null)
			return -1;
		if (iControl == 1)
			c.audioOn = iMediaType == 1;
		return 0;
	}

	/** 1 talking (StartPPTAudioEx wants exactly 1). */
	@Implementation
	protected static int CameraStartTalk(long PCamera, int iCodecId, int iCodecSrc, int iChl) {
		Camera c = connected(PCamera);
		if (c == null)
			return -1;
		c.talking = true;
		c.talkCodec = iCodecId;
		return 1;
	}

	@Implementation
	protected static int CameraSendVocData(long PCamera, byte[] VocData, int iLen, int iTalkChl) {
		Camera c = connected(PCamera);
		if (c == null || !c.talking)
			return -1;
		synchronized (c.talk) {
			c.talk.write(VocData, 0, iLen);
		}
		return iLen;
	}

	@Implementation
	protected static int CameraStopTalk(long PCamera) {
		Camera c = cameras.get(PCamera);
		if (c == null)
			return -1;
		c.talking = false;
		return 0;
	}
}
