/*
 * Stand-in for libNewAllStreamParser, camera settings and records: the natives of NewAllStreamParser
 * that read and change a connected camera's settings and search, play and download its recordings.
 * A Robolectric shadow over StubWorld's devices. A get returns what the last set stored (a copy),
 * else the device's defaults, derived from its record in the devices file. The devices file may also
 * give per device: records (its recordings: "channel yyyyMMddHHmmss seconds createMode [alarmEvent]",
 * comma separated; create mode 1 alarm, 2 manual, 3 timer), aps (the Wi-Fi networks its scan finds)
 * and mp3 (its MP3 library). A recording's content is the device's H.264 file.
 */
package com.stream;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TAreaHide;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDCleanPlanInfo;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSdcardInfo;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TKeyboardCmd;
import com.Player.Source.TLockControl;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TRecFileInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TVideoFile;
import com.Player.Source.TVideoWidget;
import com.Player.Source.TWifiApInfor;
import com.alibaba.fastjson.JSON;

@Implements(NewAllStreamParser.class)
@DoNotInstrument
public class NasCameraSettingsNatives extends NasCameraNatives {
	/** One recording of a device. */
	public static class Rec {
		public int ch, mode, event;
		public long start, end;
		public String name;
	}

	/** A download: the recording's frames and how many were handed out. */
	static class Download {
		List<byte[]> frames;
		int next;
	}

	static final Map<Integer, Download> downloads = new ConcurrentHashMap<>();
	static final Map<Integer, Object[]> uploads = new ConcurrentHashMap<>();
	static final Map<Long, Deque<TAlarmFrame>> alarmFeeds = new ConcurrentHashMap<>();
	static final Map<Long, java.util.Set<Integer>> openPorts = new ConcurrentHashMap<>();
	static final Map<Long, NewAllStreamParser> portDataParsers = new ConcurrentHashMap<>();
	/** The speed of cameras playing back faster or slower than real time. */
	static final Map<Long, Double> speeds = new ConcurrentHashMap<>();
	static List<TWifiApInfor> lastScan = new ArrayList<>();
	static byte[] customFuncData;
	static Properties props;
	static final String[] ALARM_NAMES = {"All", "Fault", "Motion", "Video blind", "Video loss", "Probe", "PIR", "Doorbell"};

	@RealObject
	NewAllStreamParser real;

	static {
		StubWorld.resetHooks.add(() -> {
			downloads.clear();
			uploads.clear();
			alarmFeeds.clear();
			openPorts.clear();
			portDataParsers.clear();
			lastScan = new ArrayList<>();
			customFuncData = null;
			props = null;
			speeds.clear();
		});
	}

	// ---------------------------------------------------------------- device state

	static StubWorld.Device dev(long cam) {
		Camera c = connected(cam);
		return c == null ? null : c.device;
	}

	/** The devices file's extra value for a device ("" if none). */
	static synchronized String prop(StubWorld.Device d, String key) {
		if (props == null) {
			props = new Properties();
			try (InputStream in = new FileInputStream(System.getProperty("stub.devices", "stubs/host/devices.properties"))) {
				props.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("stand-in devices file", e);
			}
		}
		return props.getProperty("device." + (StubWorld.devices.indexOf(d) + 1) + "." + key, "").trim();
	}

	/** Copies every public field of from into to; T* holders and arrays are copied deeply. */
	static <T> T copy(Object from, T to) {
		try {
			for (Field f : to.getClass().getFields()) {
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0) {
					f.set(to, dup(f.get(from)));
				}
			}
			return to;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static Object dup(Object v) throws ReflectiveOperationException {
		if (v != null && v.getClass().isArray()) {
			Object a = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
			for (int i = 0; i < Array.getLength(a); i++) {
				Array.set(a, i, dup(Array.get(v, i)));
			}
			return a;
		}
		if (v != null && v.getClass().getName().startsWith("com.Player.Source.")) {
			return copy(v, v.getClass().getDeclaredConstructor().newInstance());
		}
		return v;
	}

	/** Fills holder with what the last set stored under key, else with the defaults; null without a camera. */
	static <T> T get(long cam, String key, T holder, java.util.function.BiConsumer<StubWorld.Device, T> defaults) {
		StubWorld.Device d = dev(cam);
		if (d == null || holder == null) {
			return null;
		}
		Object stored = d.settings.get(key);
		if (stored != null) {
			return copy(stored, holder);
		}
		defaults.accept(d, holder);
		return holder;
	}

	/** Stores a copy of value under key: 1, or -1 without a camera. */
	static int set(long cam, String key, Object value) {
		StubWorld.Device d = dev(cam);
		if (d == null || value == null) {
			return -1;
		}
		try {
			d.settings.put(key, dup(value));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return 1;
	}

	static int num(long cam, String key, int def) {
		StubWorld.Device d = dev(cam);
		return d == null ? -1 : (Integer) d.settings.getOrDefault(key, def);
	}

	static int put(long cam, String key, Object v) {
		StubWorld.Device d = dev(cam);
		if (d == null) {
			return -1;
		}
		d.settings.put(key, v);
		return 1;
	}

	static String mac(String seed) {
		int h = seed.hashCode();
		return String.format("00:1A:%02X:%02X:%02X:%02X", h >>> 24, (h >> 16) & 255, (h >> 8) & 255, h & 255);
	}

	static String channelName(StubWorld.Device d, int ch) {
		Object n = d.settings.get("chname" + ch);
		return n != null ? (String) n : d.channels == 1 ? d.name : d.name + " CH" + (ch + 1);
	}

	// ---------------------------------------------------------------- Wi-Fi, password, clock, IP

	@Implementation
	protected static TDevWifiInfor CameraGetWIFIConfig(long PCamera, TDevWifiInfor tWifiInfor) {
		return get(PCamera, "wifi", tWifiInfor, (d, w) -> {
			w.sNetcardName = "wlan0";
			w.sMac = mac("wlan" + d.id);
			w.bDhcpEnable = 1;
		});
	}

	@Implementation
	protected static int CameraSetWIFIConfig(long PCamera, TDevWifiInfor tSetWifInfo) {
		return set(PCamera, "wifi", tSetWifInfo);
	}

	/** The networks of the device's aps setting; the list stays readable after the camera is gone. */
	@Implementation
	protected static int CameraSearchWifiAp(long PCamera) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return -1;
		}
		List<TWifiApInfor> found = new ArrayList<>();
		for (String ssid : prop(d, "aps").split(",")) {
			if (!ssid.trim().isEmpty()) {
				TWifiApInfor ap = new TWifiApInfor();
				ap.sSSID = ssid.trim();
				ap.sAuthType = "WPA2PSK";
				ap.sEncrypType = "AES";
				ap.iChannel = found.size() * 5 + 1;
				ap.iRSSI = -40 - 10 * found.size();
				found.add(ap);
			}
		}
		lastScan = found;
		return found.size();
	}

	@Implementation
	protected static TWifiApInfor CLTGetWifiApInfo(int iNum, TWifiApInfor tWifiApInfor) {
		return iNum >= 0 && iNum < lastScan.size() ? copy(lastScan.get(iNum), new TWifiApInfor()) : null;
	}

	/** Smart provisioning: every device whose Wi-Fi is not set joins the network sent. */
	@Implementation
	protected int YXSmartWifiConfig(String wifiname, String wifipass) {
		if (wifiname == null || wifiname.isEmpty()) {
			return -1;
		}
		for (StubWorld.Device d : StubWorld.devices) {
			if (!d.settings.containsKey("wifi")) {
				TDevWifiInfor w = new TDevWifiInfor();
				w.sNetcardName = "wlan0";
				w.sMac = mac("wlan" + d.id);
				w.bEnable = 1;
				w.sWifiSSID = wifiname;
				w.sWifiPwd = wifipass;
				w.bDhcpEnable = 1;
				d.settings.put("wifi", w);
			}
		}
		return 1;
	}

	/** The callers pass (user, old password, new password); -102 when user or old password is wrong. */
	@Implementation
	protected static int CameraSetDevPassword(long PCamera, String sOldPwd, String sNewPwd, String sLocalCurNodeId) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return -1;
		}
		if (!d.user.equals(sOldPwd) || !d.pwd.equals(sNewPwd) || sLocalCurNodeId == null) {
			return -102;
		}
		d.pwd = sLocalCurNodeId;
		return 1;
	}

	@Implementation
	protected static TDateTime CameraGetDevTime(long PCamera, TDateTime tDateTime) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || tDateTime == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis() + (Long) d.settings.getOrDefault("clock", 0L));
		tDateTime.iYear = c.get(Calendar.YEAR);
		tDateTime.iMonth = c.get(Calendar.MONTH) + 1;
		tDateTime.iDay = c.get(Calendar.DAY_OF_MONTH);
		tDateTime.iHour = c.get(Calendar.HOUR_OF_DAY);
		tDateTime.iMinute = c.get(Calendar.MINUTE);
		tDateTime.iSecond = c.get(Calendar.SECOND);
		tDateTime.iMinsecond = c.get(Calendar.MILLISECOND);
		tDateTime.iweek = c.get(Calendar.DAY_OF_WEEK) - 1;
		return tDateTime;
	}

	/** The device keeps its clock as an offset from the host's. */
	@Implementation
	protected static int CameraSetDevTime(long PCamera, TDateTime tSetDateTime) {
		if (tSetDateTime == null) {
			return -1;
		}
		long t = millis(tSetDateTime.iYear, tSetDateTime.iMonth, tSetDateTime.iDay, tSetDateTime.iHour,
				tSetDateTime.iMinute, tSetDateTime.iSecond);
		return put(PCamera, "clock", t - System.currentTimeMillis());
	}

	static long millis(int y, int mo, int d, int h, int mi, int s) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, mo - 1, d, h, mi, s);
		return c.getTimeInMillis();
	}

	@Implementation
	protected static TDevIpInfo CameraGetIpConfig(long PCamera, TDevIpInfo tDevIpInfo) {
		return get(PCamera, "ip", tDevIpInfo, (d, ip) -> {
			ip.sNetcardName = "eth0";
			ip.sMac = mac(d.id);
			ip.sIpaddr = d.ip;
			ip.sNetmask = "255.255.255.0";
			ip.sGateway = d.ip.substring(0, d.ip.lastIndexOf('.') + 1) + "1";
		});
	}

	@Implementation
	protected static int CameraSetIpConfig(long PCamera, TDevIpInfo tSetDevIpInfo) {
		return set(PCamera, "ip", tSetDevIpInfo);
	}

	// ---------------------------------------------------------------- storage, codec, alarms, image

	static final int STORAGE_KB = 8 * 1024 * 1024;

	/** One card; its free space is what the device's recordings leave. */
	@Implementation
	protected static TDevStorageInfo CameraGetDevStorage(long PCamera, TDevStorageInfo tStorageInfo) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || tStorageInfo == null) {
			return null;
		}
		TDevSdcardInfo card = new TDevSdcardInfo();
		card.dwStorageSize = STORAGE_KB;
		card.dwRemainSize = STORAGE_KB - (int) ((long) records(d).size() * media(d).length / 1024);
		tStorageInfo.iStorageNum = 1;
		tStorageInfo.tDevSdardInfo = new TDevSdcardInfo[] {card};
		return tStorageInfo;
	}

	/** Formatting a channel's storage deletes that channel's recordings. */
	@Implementation
	protected static int CameraFormateStorage(long PCamera, int iChNo) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || iChNo < 0 || iChNo >= d.channels) {
			return -1;
		}
		records(d).removeIf(r -> r.ch == iChNo);
		return 1;
	}

	static TDevCodec codec(StubWorld.Device d, int ch) {
		TDevCodec c = (TDevCodec) d.settings.get("codec" + ch);
		if (c == null) {
			c = new TDevCodec();
			c.iChNo = ch;
			c.bVideoMain_Enable = c.bAudioMain_Enable = c.bVideoSub_Enable = 1;
			c.iVideoMain_CodecId = c.iVideoSub_CodecId = 10;
			c.iAudioMain_CodecId = c.iAudioSub_CodecId = 21;
			c.iVideoMain_BitRate = 1024;
			c.iVideoSub_BitRate = 256;
			c.iVideoMain_FrameRate = 25;
			c.iVideoSub_FrameRate = 15;
			c.iVideoMain_GOP = 50;
			c.iVideoSub_GOP = 30;
			c.iAudioMain_SampleRate = c.iAudioSub_SampleRate = 8000;
		}
		return c;
	}

	/** 0 on success, as the wrapper expects. */
	@Implementation
	protected int CameraGetDevCodec(long mCamera, int iChNo, TDevCodec oDevCodec) {
		StubWorld.Device d = dev(mCamera);
		if (d == null || oDevCodec == null) {
			return -1;
		}
		copy(codec(d, iChNo), oDevCodec);
		return 0;
	}

	@Implementation
	protected int CameraSetDevCodec(long mCamera, TDevCodec oDevCodec) {
		return oDevCodec == null ? -1 : set(mCamera, "codec" + oDevCodec.iChNo, oDevCodec);
	}

	/** The same settings as CameraGetDevCodec, under TDevCodeInfo's field names (mainVideoiGOP = iVideoMain_GOP). */
	@Implementation
	protected static TDevCodeInfo CameraGetDevCode(long PCamera, int iChId, TDevCodeInfo tDevCodeInfo) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || tDevCodeInfo == null) {
			return null;
		}
		TDevCodec c = codec(d, iChId);
		try {
			for (Field f : TDevCodeInfo.class.getFields()) {
				String n = f.getName().replaceAll("^(main|sub)B(Video|Audio)Enable$", "b$2$1_Enable")
						.replaceAll("^(main|sub)(Video|Audio)i(\\w+)$", "i$2$1_$3").replace("main_", "Main_").replace("sub_", "Sub_");
				int v = TDevCodec.class.getField(n).getInt(c);
				if (f.getType() == boolean.class) {
					f.setBoolean(tDevCodeInfo, v != 0);
				} else {
					f.setInt(tDevCodeInfo, v);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		tDevCodeInfo.iChNo = iChId;
		return tDevCodeInfo;
	}

	static int fill(Object holder) {
		return holder == null ? -1 : 1;
	}

	static TAlarmMotionDetect motionDefaults(StubWorld.Device d, TAlarmMotionDetect m) {
		m.iSensitivity = 3;
		m.iDelay = 10;
		return m;
	}

	@Implementation
	protected int CameraGetAlarmMotion(long PCamera, TAlarmMotionDetect oAlarmMotion) {
		return CameraGetAlarmMotionEx(PCamera, oAlarmMotion == null ? 0 : oAlarmMotion.iChNo, oAlarmMotion);
	}

	@Implementation
	protected int CameraSetAlarmMotion(long PCamera, TAlarmMotionDetect oAlarmMotion) {
		return oAlarmMotion == null ? -1 : set(PCamera, "motion" + oAlarmMotion.iChNo, oAlarmMotion);
	}

	@Implementation
	protected static int CameraGetAlarmMotionEx(long PCamera, int iChNo, TAlarmMotionDetect oAlarmMotion) {
		int r = fill(get(PCamera, "motion" + iChNo, oAlarmMotion, NasCameraSettingsNatives::motionDefaults));
		if (r > 0) {
			oAlarmMotion.iChNo = iChNo;
		}
		return r;
	}

	@Implementation
	protected static int CameraGetAlarmProbe(long PCamera, TAlarmProbe oAlarmProbe) {
		return CameraGetAlarmProbeEx(PCamera, oAlarmProbe == null ? 0 : oAlarmProbe.iChNo, oAlarmProbe);
	}

	@Implementation
	protected static int CameraSetAlarmProbe(long PCamera, TAlarmProbe oAlarmProbe) {
		return oAlarmProbe == null ? -1 : set(PCamera, "probe" + oAlarmProbe.iChNo, oAlarmProbe);
	}

	@Implementation
	protected static int CameraGetAlarmProbeEx(long PCamera, int iChNo, TAlarmProbe oAlarmProbe) {
		int r = fill(get(PCamera, "probe" + iChNo, oAlarmProbe, (d, p) -> { }));
		if (r > 0) {
			oAlarmProbe.iChNo = iChNo;
		}
		return r;
	}

	@Implementation
	protected static int CameraGetCameraParam(long PCamera, TCameraParam oCameraParam) {
		return CameraGetCameraParamEx(PCamera, oCameraParam == null ? 0 : oCameraParam.iChNo, oCameraParam);
	}

	@Implementation
	protected static int CameraSetCameraParam(long PCamera, TCameraParam oCameraParam) {
		return oCameraParam == null ? -1 : set(PCamera, "param" + oCameraParam.iChNo, oCameraParam);
	}

	@Implementation
	protected static int CameraGetCameraParamEx(long PCamera, int iChNo, TCameraParam oCameraParam) {
		int r = fill(get(PCamera, "param" + iChNo, oCameraParam, (d, p) -> {
			p.iBrightness = p.iContrast = p.iSaturation = p.iHue = 50;
		}));
		if (r > 0) {
			oCameraParam.iChNo = iChNo;
		}
		return r;
	}

	// ---------------------------------------------------------------- channels, e-mail, widgets

	@Implementation
	protected static int CameraGetDevChNum(long mCamera) {
		StubWorld.Device d = dev(mCamera);
		return d == null ? -1 : d.channels;
	}

	@Implementation
	protected int CameraSetChName(long mCamera, int iChNo, String sChName) {
		StubWorld.Device d = dev(mCamera);
		return d == null || iChNo < 0 || iChNo >= d.channels ? -1 : put(mCamera, "chname" + iChNo, sChName);
	}

	/** The callers pass (channel, stream type); 0 when the camera now shows that channel. */
	@Implementation
	protected static int CameraSwitchChannel(long PCamera, int ioldChNo, int iNewChNo) {
		Camera c = connected(PCamera);
		if (c == null || ioldChNo < 0 || ioldChNo >= c.device.channels) {
			return -1;
		}
		c.chNo = ioldChNo;
		c.streamNo = iNewChNo;
		return 0;
	}

	/** 0 on success, as remoteSnapShot expects. */
	@Implementation
	protected static int CameraQueryChInfo(long mCamera, TDevNodeInfor oDevNodeInfor) {
		Camera c = connected(mCamera);
		if (c == null || oDevNodeInfor == null) {
			return -1;
		}
		oDevNodeInfor.iChNo = c.chNo;
		oDevNodeInfor.streamtype = c.streamNo;
		oDevNodeInfor.sNodeName = channelName(c.device, c.chNo);
		oDevNodeInfor.pDevId = c.device.id;
		oDevNodeInfor.pAddress = c.device.ip;
		oDevNodeInfor.devport = c.device.port;
		oDevNodeInfor.pDevUser = c.user;
		oDevNodeInfor.pDevPwd = c.pwd;
		return 0;
	}

	@Implementation
	protected int CameraGetEmailConfig(long mCamera, TEmailConfig oEmailConfig) {
		return fill(get(mCamera, "email", oEmailConfig, (d, e) -> {
			e.iPort = 25;
			e.sTitle = d.name;
		}));
	}

	@Implementation
	protected int CameraSetEmailConfig(long mCamera, TEmailConfig oEmailConfig) {
		return set(mCamera, "email", oEmailConfig);
	}

	/** One widget per channel, named after it, with four privacy-mask areas, all off. */
	@Implementation
	protected int CameraGetVideoWidgetAttribute(long mCamera, TVideoAttribute oVideoAttrib) {
		return fill(get(mCamera, "widget", oVideoAttrib, (d, a) -> {
			a.iChannelNum = d.channels;
			for (int ch = 0; ch < d.channels && ch < a.ivideoWidget.length; ch++) {
				TVideoWidget w = new TVideoWidget();
				w.sName = channelName(d, ch);
				w.sSerialNo = d.id;
				w.timebIfEncodeBlend = w.titlebIfEncodeBlend = true;
				w.tCovers = new TAreaHide[4];
				for (int i = 0; i < 4; i++) {
					w.tCovers[i] = new TAreaHide();
				}
				w.iCoversNum = 4;
				a.ivideoWidget[ch] = w;
			}
		}));
	}

	@Implementation
	protected int CameraSetVideoWidgetAttribute(long mCamera, TVideoAttribute oVideoAttrib) {
		return set(mCamera, "widget", oVideoAttrib);
	}

	// ---------------------------------------------------------------- robot cleaner

	@Implementation
	protected int KlGetPowerState(long PCamera) {
		return num(PCamera, "kl.power", 1);
	}

	@Implementation
	protected int KlPowerOn(long PCamera) {
		return put(PCamera, "kl.power", 1);
	}

	@Implementation
	protected int KlPowerOff(long PCamera) {
		return put(PCamera, "kl.power", 0);
	}

	@Implementation
	protected int KlLedOn(long PCamera) {
		return put(PCamera, "kl.led", 1);
	}

	@Implementation
	protected int KlLedOff(long PCamera) {
		return put(PCamera, "kl.led", 0);
	}

	@Implementation
	protected int KlGetBatteryState(long PCamera) {
		return num(PCamera, "kl.battery", 100);
	}

	@Implementation
	protected int KlGetWorkState(long PCamera) {
		return num(PCamera, "kl.work", 0);
	}

	/** A robot whose power is off takes no work and no moves. */
	@Implementation
	protected int KlSetWorkState(long PCamera, int iState) {
		return num(PCamera, "kl.power", 1) != 1 ? -1 : put(PCamera, "kl.work", iState);
	}

	@Implementation
	protected int KlControlDirection(long PCamera, int iDirection) {
		return num(PCamera, "kl.power", 1) != 1 ? -1 : put(PCamera, "kl.direction", iDirection);
	}

	@Implementation
	protected int KlSetMonitorMode(long PCamera, int iMode) {
		return put(PCamera, "kl.mode", iMode);
	}

	@Implementation
	protected int KlSyncTime(long PCamera, TDateTime tSyncTime) {
		return CameraSetDevTime(PCamera, tSyncTime);
	}

	@Implementation
	protected TDCleanPlanInfo[] KlGetCleanPlan(long PCamera, TDCleanPlanInfo tPlanInfo) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return null;
		}
		try {
			return (TDCleanPlanInfo[]) dup(d.settings.getOrDefault("kl.plan", new TDCleanPlanInfo[0]));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Implementation
	protected int KlSetCleanPlan(long PCamera, TDCleanPlanInfo[] tPlanInfo, boolean bClean) {
		return set(PCamera, "kl.plan", tPlanInfo) > 0 ? put(PCamera, "kl.planOn", bClean) : -1;
	}

	@Implementation
	protected String KlGetApPassword(long PCamera) {
		StubWorld.Device d = dev(PCamera);
		return d == null ? null : (String) d.settings.getOrDefault("kl.ap", d.pwd);
	}

	@Implementation
	protected int KlSetApPassword(long PCamera, String sPwd) {
		return put(PCamera, "kl.ap", sPwd);
	}

	// ---------------------------------------------------------------- custom functions, keyboard, PTZ, lock

	static final Class<?>[] FUNC_TYPES = {null, null, TDevCodec.class, TDevIpInfo.class, TDevWifiInfor.class};
	static final String[] FUNC_KEYS = {null, null, "codec0", "ip", "wifi"};

	/**
	 * JSON functions (Constants.NPC_D_DPS_JSON_FUNCID_*): a request with a JSON body sets the function's
	 * settings (2 codec, 3 IP, 4 Wi-Fi), the reply is the device's current settings as JSON; 7 device
	 * info, 9 storage. Other ids keep the body as the device's data for that id and answer it back.
	 */
	@Implementation
	protected byte[] CallCustomFunc(long mCamera, int iFuncId, byte[] bHttpEx) {
		StubWorld.Device d = dev(mCamera);
		if (d == null) {
			return null;
		}
		boolean body = bHttpEx != null && bHttpEx.length > 0;
		Object reply;
		if (iFuncId >= 2 && iFuncId <= 4) {
			if (body) {
				set(mCamera, FUNC_KEYS[iFuncId], JSON.parseObject(new String(bHttpEx), FUNC_TYPES[iFuncId]));
			}
			reply = iFuncId == 2 ? codec(d, 0) : iFuncId == 3 ? CameraGetIpConfig(mCamera, new TDevIpInfo())
					: CameraGetWIFIConfig(mCamera, new TDevWifiInfor());
		} else if (iFuncId == 7) {
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("id", d.id);
			info.put("name", d.name);
			info.put("channels", d.channels);
			reply = info;
		} else if (iFuncId == 9) {
			reply = CameraGetDevStorage(mCamera, new TDevStorageInfo()).tDevSdardInfo;
		} else {
			if (body) {
				d.settings.put("custom" + iFuncId, bHttpEx.clone());
			}
			byte[] kept = (byte[]) d.settings.get("custom" + iFuncId);
			return kept == null ? new byte[0] : kept.clone();
		}
		return JSON.toJSONString(reply).getBytes();
	}

	/** As CallCustomFunc; the reply is kept for CallCustomFuncData and its length returned. */
	@Implementation
	protected int CallCustomFuncEx(long mCamera, int iFuncId, byte[] bHttpEx) {
		byte[] r = CallCustomFunc(mCamera, iFuncId, bHttpEx);
		customFuncData = r;
		return r == null ? -1 : r.length;
	}

	@Implementation
	protected byte[] CallCustomFuncData() {
		return customFuncData;
	}

	/** The device keeps the keys it received. */
	@Implementation
	protected int CameraKeyboard(long mCamera, TKeyboardCmd oKeyCmd) {
		return oKeyCmd == null ? -1 : log(mCamera, "keys", oKeyCmd.i_iKeyValue);
	}

	@SuppressWarnings("unchecked")
	static int log(long cam, String key, Object entry) {
		StubWorld.Device d = dev(cam);
		if (d == null) {
			return -1;
		}
		((List<Object>) d.settings.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>())).add(entry);
		return 1;
	}

	/** The device keeps every command (cmd, speed, p3, p4); the lock's open command comes as cmd 9. */
	@Implementation
	protected static int CameraPtzControl(long PCamera, int nPTZCMD, int nPTZSpeed, int pram3, int pram4) {
		return log(PCamera, "ptz", new int[] {nPTZCMD, nPTZSpeed, pram3, pram4}) > 0 ? 0 : -1;
	}

	@Implementation
	protected int CameraSetLock(long mCamera, int iChNo, TLockControl oLockControl) {
		return set(mCamera, "lock" + iChNo, oLockControl);
	}

	// ---------------------------------------------------------------- live alarms, serial port, P2P port data

	/** The live alarm events are the device's alarm recordings, in time order. */
	@Implementation
	protected static int CameraStartGetAlarmInfo(long PCamera) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return -1;
		}
		Deque<TAlarmFrame> feed = new java.util.concurrent.ConcurrentLinkedDeque<>();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Rec r : records(d)) {
			if (r.mode == 1) {
				TAlarmFrame a = new TAlarmFrame();
				a.iChNo = r.ch;
				a.iAlarmType = r.event;
				a.iAlarmState = 1;
				a.sAlarmTime = f.format(r.start);
				a.sAlarmInfo = r.name;
				feed.add(a);
			}
		}
		alarmFeeds.put(PCamera, feed);
		return 1;
	}

	@Implementation
	protected static int CameraStopGetAlarmInfo(long PCamera) {
		return alarmFeeds.remove(PCamera) != null ? 1 : -1;
	}

	@Implementation
	protected static TAlarmFrame CameraGetAlarmInfo(long PCamera, TAlarmFrame temAlarmFrame) {
		Deque<TAlarmFrame> feed = alarmFeeds.get(PCamera);
		return feed == null || connected(PCamera) == null ? null : feed.poll();
	}

	@Implementation
	protected static int CameraComOpen(long PCamera, int iKey, int iComNo, int iRate, int iData, int iSop, int iParity) {
		if (connected(PCamera) == null) {
			return -1;
		}
		openPorts.computeIfAbsent(PCamera, k -> ConcurrentHashMap.newKeySet()).add(iKey);
		return 1;
	}

	@Implementation
	protected static int CameraComClose(long PCamera, int iComNo, int iIndex) {
		java.util.Set<Integer> open = openPorts.get(PCamera);
		return open != null && open.remove(iComNo) ? 1 : -1;
	}

	/**
	 * Sends the buffer on an open port; a loopback on the device's serial line sends it back, and it
	 * reaches the app through the P2P port-data callback. The number of bytes sent, or -1.
	 */
	@Implementation
	protected static int CameraComSendData(long PCamera, int iKey, int iLen, byte[] bData, int iSop) {
		java.util.Set<Integer> open = openPorts.get(PCamera);
		if (open == null || !open.contains(iKey) || bData == null) {
			return -1;
		}
		log(PCamera, "serial", bData.clone());
		NewAllStreamParser p = portDataParsers.get(PCamera);
		if (p != null) {
			p.callBackDataEx(PCamera, iKey, bData.clone(), bData.length);
		}
		return bData.length;
	}

	@Implementation
	protected int setP2pPortDataCallback(long handle) {
		if (!cameras.containsKey(handle)) {
			return -1;
		}
		portDataParsers.put(handle, real);
		return 1;
	}

	// ---------------------------------------------------------------- recordings: lists and search

	/** The device's recordings, read from the devices file on first use. */
	@SuppressWarnings("unchecked")
	static List<Rec> records(StubWorld.Device d) {
		return (List<Rec>) d.settings.computeIfAbsent("records", k -> {
			List<Rec> l = new ArrayList<>();
			for (String s : prop(d, "records").split(",")) {
				String[] f = s.trim().split("\\s+");
				if (f.length >= 4) {
					Rec r = new Rec();
					r.ch = Integer.parseInt(f[0]);
					r.start = millis(Integer.parseInt(f[1].substring(0, 4)), Integer.parseInt(f[1].substring(4, 6)),
							Integer.parseInt(f[1].substring(6, 8)), Integer.parseInt(f[1].substring(8, 10)),
							Integer.parseInt(f[1].substring(10, 12)), Integer.parseInt(f[1].substring(12, 14)));
					r.end = r.start + 1000L * Integer.parseInt(f[2]);
					r.mode = Integer.parseInt(f[3]);
					r.event = f.length > 4 ? Integer.parseInt(f[4]) : 0;
					r.name = "ch" + r.ch + "_" + f[1] + ".h264";
					l.add(r);
				}
			}
			return l;
		});
	}

	static byte[] media(StubWorld.Device d) {
		try {
			return Files.readAllBytes(Paths.get(d.h264));
		} catch (Exception e) {
			return new byte[0];
		}
	}

	/** PlayerSearchCore's record-type bits: 1 timer, 2 alarm, 4 manual, 8 probe alarm. */
	static int typeBit(Rec r) {
		return r.mode == 3 ? 1 : r.mode == 2 ? 4 : r.event == 5 ? 8 : 2;
	}

	static long ms(Date_Time t) {
		return millis(t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	static TVideoFile videoFile(StubWorld.Device d, Rec r, TVideoFile v) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(r.start);
		v.syear = (short) c.get(Calendar.YEAR);
		v.smonth = (short) (c.get(Calendar.MONTH) + 1);
		v.sday = (byte) c.get(Calendar.DAY_OF_MONTH);
		v.shour = (byte) c.get(Calendar.HOUR_OF_DAY);
		v.sminute = (byte) c.get(Calendar.MINUTE);
		v.ssecond = (byte) c.get(Calendar.SECOND);
		c.setTimeInMillis(r.end);
		v.eyear = (short) c.get(Calendar.YEAR);
		v.emonth = (short) (c.get(Calendar.MONTH) + 1);
		v.eday = (byte) c.get(Calendar.DAY_OF_MONTH);
		v.ehour = (byte) c.get(Calendar.HOUR_OF_DAY);
		v.eminute = (byte) c.get(Calendar.MINUTE);
		v.esecond = (byte) c.get(Calendar.SECOND);
		v.Channel = (short) r.ch;
		v.nFileType = (short) typeBit(r);
		v.FileName = r.name;
		v.nFileSize = media(d).length;
		v.iCreateMode = r.mode;
		v.iAlarmEvent = r.event;
		return v;
	}

	/** A list of the channel's recordings that overlap [start, end] and pass the filters (0 or -1: any). */
	static long search(long cam, int ch, Date_Time start, Date_Time end, int typeMask, int mode, int event) {
		StubWorld.Device d = dev(cam);
		if (d == null || start == null || end == null) {
			return 0;
		}
		List<Rec> found = new ArrayList<>();
		for (Rec r : records(d)) {
			if (r.ch == ch && r.start < ms(end) && r.end > ms(start) && (typeMask & typeBit(r)) != 0
					&& (mode <= 0 || mode == r.mode) && (event <= 0 || event == r.event)) {
				found.add(r);
			}
		}
		found.sort((a, b) -> Long.compare(a.start, b.start));
		return newList(found);
	}

	/** Search results, channel names, record types, alarm types and MP3 files go through StubWorld's lists. */
	static long newList(List<?> items) {
		return StubWorld.list(items);
	}

	static Object next(long h) {
		return StubWorld.next(h);
	}

	@Implementation
	protected static int CameraListMoveFirst(long hSearch) {
		return StubWorld.first(hSearch) > 0 ? 0 : -1;
	}

	@Implementation
	protected static int CameraReleaseList(long hSearch) {
		return StubWorld.release(hSearch) > 0 ? 0 : -1;
	}

	/** PlayerSearchCore passes a record-type mask here (-1 all); the channel is the camera's. */
	@Implementation
	protected static long CameraSearchRecFile(long PCamera, Date_Time oBeginTime, Date_Time oEndTime, int iChNo) {
		Camera c = connected(PCamera);
		return c == null ? 0 : search(PCamera, c.chNo, oBeginTime, oEndTime, iChNo, 0, 0);
	}

	@Implementation
	protected static int CameraSearchMoveFirst(long PCamera, long hSearch) {
		return CameraListMoveFirst(hSearch);
	}

	@Implementation
	protected static int CameraSearchRelease(long PCamera, long hSearch) {
		return CameraReleaseList(hSearch);
	}

	@Implementation
	protected static TVideoFile CameraGetNextRecFile(long PCamera, long hQueryList, TVideoFile ptRecFile) {
		StubWorld.Device d = dev(PCamera);
		Object r = next(hQueryList);
		return d == null || !(r instanceof Rec) ? null : videoFile(d, (Rec) r, ptRecFile);
	}

	/** The callers pass (channel, file type 0 all / 1 recordings / 2 pictures, alarm event, create mode, server type). */
	@Implementation
	protected static long CameraQueryFile(long PCamera, int iResolution, int iCpuUsage, Date_Time pTimeStart,
			Date_Time pTimeEnd, int byRecType, int byResType, int byChNo) {
		return search(PCamera, iResolution, pTimeStart, pTimeEnd, iCpuUsage == 2 ? 0 : -1, byResType, byRecType);
	}

	/** PlayerSearchCore passes (channel, -1, record-type mask, create mode, alarm event). */
	@Implementation
	protected static long CameraQueryFileTimeRange(long PCamera, int iResolution, int iCpuUsage, Date_Time pTimeStart,
			Date_Time pTimeEnd, int byRecType, int byResType, int byChNo) {
		return search(PCamera, iResolution, pTimeStart, pTimeEnd, byRecType, byResType, byChNo);
	}

	@Implementation
	protected static int CameraFileListMoveFirst(long PCamera, long hQueryList) {
		return CameraListMoveFirst(hQueryList);
	}

	@Implementation
	protected static int CameraFileListRelease(long PCamera, long hQueryList) {
		return CameraReleaseList(hQueryList);
	}

	@Implementation
	protected static TVideoFile CameraGetNextFile(long PCamera, long hQueryList, TVideoFile result) {
		return CameraGetNextRecFile(PCamera, hQueryList, result);
	}

	@Implementation
	protected static long CameraCallCustomFuncQueryDevCHName(String sDeviceId, long nCameraID) {
		StubWorld.Device d = dev(nCameraID);
		if (d == null) {
			return 0;
		}
		List<TDevChannelInfo> l = new ArrayList<>();
		for (int ch = 0; ch < d.channels; ch++) {
			TDevChannelInfo i = new TDevChannelInfo();
			i.index = ch;
			i.sDevName = channelName(d, ch);
			l.add(i);
		}
		return newList(l);
	}

	/** The record types the device's recordings have. */
	@Implementation
	protected static long CameraCallCustomFuncQueryDevRecordType(String sDeviceId, long nCameraID) {
		StubWorld.Device d = dev(nCameraID);
		if (d == null) {
			return 0;
		}
		String[] names = {"", "General", "Alarm", "", "Manual", "", "", "", "Probe"};
		Map<Integer, TDevRecordType> types = new java.util.TreeMap<>();
		for (Rec r : records(d)) {
			TDevRecordType t = new TDevRecordType();
			t.type = typeBit(r);
			t.name = names[t.type];
			types.put(t.type, t);
		}
		return newList(new ArrayList<>(types.values()));
	}

	/** The alarm events the device's alarm recordings have. */
	@Implementation
	protected static long CameraCallCustomFuncQueryDevAlarmType(String sDeviceId, long nCameraID) {
		StubWorld.Device d = dev(nCameraID);
		if (d == null) {
			return 0;
		}
		Map<Integer, TDevAlarmEvent> types = new java.util.TreeMap<>();
		for (Rec r : records(d)) {
			if (r.mode == 1) {
				TDevAlarmEvent e = new TDevAlarmEvent();
				e.index = r.event;
				e.alarmName = r.event < ALARM_NAMES.length ? ALARM_NAMES[r.event] : "Event " + r.event;
				types.put(r.event, e);
			}
		}
		return newList(new ArrayList<>(types.values()));
	}

	@Implementation
	protected static TDevChannelInfo CameraListQueryNextChannel(long hDataBuffer, TDevChannelInfo pFileData) {
		Object o = next(hDataBuffer);
		return o instanceof TDevChannelInfo ? (TDevChannelInfo) o : null;
	}

	@Implementation
	protected static TDevRecordType CameraListQueryNextRecordType(long hDataBuffer, TDevRecordType pFileData) {
		Object o = next(hDataBuffer);
		return o instanceof TDevRecordType ? (TDevRecordType) o : null;
	}

	@Implementation
	protected static TDevAlarmEvent CameraListQueryNextAlarmType(long hDataBuffer, TDevAlarmEvent tAlarmType) {
		Object o = next(hDataBuffer);
		return o instanceof TDevAlarmEvent ? (TDevAlarmEvent) o : null;
	}

	// ---------------------------------------------------------------- playback

	/** The camera serves the recording's content from the given time on; 0, or -1 without camera or recording. */
	static int playRecording(long cam, Rec r, long fromMs) {
		Camera c = connected(cam);
		if (c == null || r == null || !play(c, c.device.h264, c.device.audio)) {
			return -1;
		}
		speeds.remove(cam);
		seek(c, (int) Math.max(0, (fromMs - r.start) / 1000));
		return 0;
	}

	/** The next frame served is the one at sec seconds into the recording. */
	static void seek(Camera c, int sec) {
		synchronized (c.video) {
			c.video.sent = sec * c.fps;
			c.video.next = c.video.sent % c.video.units.size();
			c.video.due = 0;
		}
	}

	static Rec recordingAt(long cam, TDateTime begin, TDateTime end, int mode) {
		Camera c = connected(cam);
		if (c == null || begin == null || end == null) {
			return null;
		}
		long from = millis(begin.iYear, begin.iMonth, begin.iDay, begin.iHour, begin.iMinute, begin.iSecond);
		long to = millis(end.iYear, end.iMonth, end.iDay, end.iHour, end.iMinute, end.iSecond);
		for (Rec r : records(c.device)) {
			if (r.ch == c.chNo && r.start < to && r.end > from && (mode <= 0 || mode == r.mode)) {
				return r;
			}
		}
		return null;
	}

	static long begin(TDateTime t) {
		return millis(t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond);
	}

	@Implementation
	protected static int CameraPlayFile(long PCamera, int iChNo, TVideoFile oRecFile) {
		Camera c = connected(PCamera);
		return playRecording(PCamera, c == null || oRecFile == null ? null : byName(c.device, oRecFile.FileName), 0);
	}

	/** 1 when the named recording plays from ptBeginTime (its start if earlier), as NewLiveSource expects. */
	@Implementation
	protected static int CameraPlayTimeFile(long PCamera, TRecFileInfo ptRecFileInfo, TDateTime ptBeginTime,
			TDateTime ptEndTime, int byChannel) {
		Camera c = connected(PCamera);
		Rec r = c == null || ptRecFileInfo == null ? null : byName(c.device, ptRecFileInfo.sFileName);
		return playRecording(PCamera, r, ptBeginTime == null ? 0 : begin(ptBeginTime)) + 1;
	}

	/** Plays the camera's channel from ptBeginTime, in the first recording of the window. */
	@Implementation
	protected static int CameraStartPlaybackByTimeSect(long PCamera, TDateTime ptBeginTime, TDateTime ptEndTime, int iDataId) {
		return CameraStartPlaybackByTimeSectEventType(PCamera, ptBeginTime, ptEndTime, iDataId, 0, 0, null);
	}

	/** PlayerCore passes (play type, stream, create mode, alarm events); the create mode (0 any) picks the recording. */
	@Implementation
	protected static int CameraStartPlaybackByTimeSectEventType(long PCamera, TDateTime ptBeginTime, TDateTime ptEndTime,
			int iDataId, int iMask, int iVideoNeed, byte[] pBufInfo) {
		Rec r = recordingAt(PCamera, ptBeginTime, ptEndTime, iVideoNeed);
		return playRecording(PCamera, r, r == null ? 0 : begin(ptBeginTime));
	}

	/** The callers pass (control, value): 1 pause, 2 resume, 3 frame rate, 4 go to value seconds. */
	@Implementation
	protected static int CameraPlayControl(long PCamera, int iChNo, int iControl) {
		Camera c = connected(PCamera);
		if (c == null || !c.playing) {
			return -1;
		}
		if (iChNo == 1 || iChNo == 2) {
			c.paused = iChNo == 1;
		} else if (iChNo == 3 && iControl > 0) {
			return speed(PCamera, c, (double) iControl / c.fps);
		} else if (iChNo == 4) {
			seek(c, iControl);
		}
		return 0;
	}

	/** Action 0 plays at normal speed, 1 value times faster, 2 value times slower. */
	@Implementation
	protected static int CameraPlayBackSpeedControl(long PCamera, int ActionIndex, int value) {
		Camera c = connected(PCamera);
		if (c == null || !c.playing || ActionIndex < 0 || ActionIndex > 2 || ActionIndex > 0 && value < 1) {
			return -1;
		}
		return speed(PCamera, c, ActionIndex == 0 ? 1 : ActionIndex == 1 ? value : 1.0 / value);
	}

	static int speed(long cam, Camera c, double speed) {
		synchronized (c.video) {
			Feed f = new Feed(c.video.units, 1000.0 / c.fps / speed);
			f.next = c.video.next;
			f.sent = c.video.sent;
			c.video = f;
		}
		speeds.put(cam, speed);
		return 0;
	}

	/** The camera side's frames; at another speed their time and position stay in the recording's time. */
	@Implementation
	protected static TSourceFrame GetNextVideoFrame(NewAllStreamParser stream, long PCamera, byte[] bFrameDataBuff,
			TSourceFrame tinSourceFrame) {
		TSourceFrame f = NasCameraNatives.GetNextVideoFrame(stream, PCamera, bFrameDataBuff, tinSourceFrame);
		Double speed = speeds.get(PCamera);
		if (f != null && speed != null) {
			f.iPTS = (int) Math.round(f.iPTS * speed);
			f.dwPlayPos = f.iPTS / 1000;
		}
		return f;
	}

	// ---------------------------------------------------------------- downloads

	static Rec byName(StubWorld.Device d, String name) {
		for (Rec r : records(d)) {
			if (r.name.equals(name)) {
				return r;
			}
		}
		return null;
	}

	/** Starts a download of the named recording: its id, or 0 when the camera has no such recording. */
	@Implementation
	protected static int CameraRecFileStartDown(long PCamera, String cNameFile, int byChannel, TDateTime day_Start,
			TDateTime day_End) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || cNameFile == null || byName(d, cNameFile) == null) {
			return 0;
		}
		Download dl = new Download();
		dl.frames = OwspLiveParser.accessUnits(media(d));
		int id = (int) StubWorld.newHandle();
		downloads.put(id, dl);
		return id;
	}

	@Implementation
	protected static int CameraRecFileStopDown(long PCamera, int iDownId) {
		return downloads.remove(iDownId) != null ? 1 : -1;
	}

	/** 0 while frames are left, 1 when all were handed out, -1 for no such download. */
	@Implementation
	protected static int CameraRecFileQueryState(long PCamera, int iDownId) {
		Download dl = downloads.get(iDownId);
		return dl == null ? -1 : dl.next >= dl.frames.size() ? 1 : 0;
	}

	@Implementation
	protected static int CameraRecFileGetPercent(long PCamera, int iDownId) {
		Download dl = downloads.get(iDownId);
		return dl == null ? -1 : dl.frames.isEmpty() ? 100 : dl.next * 100 / dl.frames.size();
	}

	/** The next frame; iFrameFlag is 1 on the last one (and after it, with no data). */
	@Implementation
	protected static byte[] CameraRecFileGetFrame(long PCamera, int iDownId, int iFrameType, TMediaFrameInfo oFrameInfo) {
		Download dl = downloads.get(iDownId);
		if (dl == null || oFrameInfo == null) {
			return null;
		}
		byte[] f = dl.next < dl.frames.size() ? dl.frames.get(dl.next++) : null;
		oFrameInfo.iFrameDataLen = f == null ? 0 : f.length;
		oFrameInfo.iFrameFlag = dl.next >= dl.frames.size() ? 1 : 0;
		oFrameInfo.iVideoCodecId = 10;
		oFrameInfo.iPlayPos = dl.next;
		oFrameInfo.iFileTotalLen = dl.frames.size();
		return f;
	}

	// ---------------------------------------------------------------- MP3 library

	/** The device's MP3 files (name to content), from the devices file's mp3 names at first. */
	@SuppressWarnings("unchecked")
	static Map<String, byte[]> mp3(StubWorld.Device d) {
		return (Map<String, byte[]>) d.settings.computeIfAbsent("mp3", k -> {
			Map<String, byte[]> m = new LinkedHashMap<>();
			for (String n : prop(d, "mp3").split(",")) {
				if (!n.trim().isEmpty()) {
					m.put(n.trim(), new byte[0]);
				}
			}
			return m;
		});
	}

	@Implementation
	protected static long CameraCallCustomFuncQueryMp3FileList(long PCamera) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return 0;
		}
		List<TMp3FileInfo> l = new ArrayList<>();
		for (String n : mp3(d).keySet()) {
			TMp3FileInfo i = new TMp3FileInfo();
			i.sFileName = n;
			i.bIfPlaying = n.equals(d.settings.get("mp3.playing")) ? 1 : 0;
			l.add(i);
		}
		return newList(l);
	}

	/** Its first argument is the list handle. */
	@Implementation
	protected static TMp3FileInfo CameraListQueryNextNode(long PCamera, TMp3FileInfo iFileData) {
		Object o = next(PCamera);
		return o instanceof TMp3FileInfo ? (TMp3FileInfo) o : null;
	}

	/** The MP3 calls answer 0 for done, 1 for no such file. */
	@Implementation
	protected static int CameraCallCustomFuncDeleteMp3File(long PCamera, String sFileId) {
		StubWorld.Device d = dev(PCamera);
		if (d == null) {
			return -1;
		}
		if (sFileId.equals(d.settings.get("mp3.playing"))) {
			d.settings.remove("mp3.playing");
		}
		return mp3(d).remove(sFileId) != null ? 0 : 1;
	}

	@Implementation
	protected static int CameraCallCustomFuncStartPlayMp3File(long PCamera, String sFileId) {
		StubWorld.Device d = dev(PCamera);
		return d == null ? -1 : !mp3(d).containsKey(sFileId) ? 1 : put(PCamera, "mp3.playing", sFileId) - 1;
	}

	@Implementation
	protected static int CameraCallCustomFuncStopPlayMp3File(long PCamera, String sFileId) {
		StubWorld.Device d = dev(PCamera);
		return d == null ? -1 : d.settings.remove("mp3.playing", sFileId) ? 0 : 1;
	}

	@Implementation
	protected static int CameraCallCustomFuncCtrlVolume(long PCamera, String sFileId, int iVolume) {
		StubWorld.Device d = dev(PCamera);
		return d == null ? -1 : iVolume < 0 || iVolume > 100 ? 1 : put(PCamera, "mp3.volume", iVolume) - 1;
	}

	/** PlayerMp3Core passes the file size as the target channel; the upload id comes back in the holder. */
	@Implementation
	protected static TUpMp3Info CameraStartUploadMp3File(long PCamera, String sLocalFileName, int iTargetChNo,
			TUpMp3Info tUpMp3FileBack) {
		StubWorld.Device d = dev(PCamera);
		if (d == null || sLocalFileName == null || tUpMp3FileBack == null) {
			return null;
		}
		tUpMp3FileBack.sSaveFileName = Paths.get(sLocalFileName).getFileName().toString();
		tUpMp3FileBack.iUploadId = (int) StubWorld.newHandle();
		uploads.put(tUpMp3FileBack.iUploadId, new Object[] {d, tUpMp3FileBack.sSaveFileName, new ByteArrayOutputStream()});
		return tUpMp3FileBack;
	}

	@Implementation
	protected static int CameraUploadFileData(long PCamera, int iFileId, byte[] bySndData, int iDataId) {
		Object[] u = uploads.get(iFileId);
		if (u == null || bySndData == null) {
			return 1;
		}
		((ByteArrayOutputStream) u[2]).write(bySndData, 0, bySndData.length);
		return 0;
	}

	/** Its argument is the upload id; the uploaded file joins the device's library. */
	@Implementation
	protected static int CameraStopUploadMp3File(long PCamera, int iChNo) {
		Object[] u = uploads.remove(iChNo);
		if (u == null) {
			return 1;
		}
		mp3((StubWorld.Device) u[0]).put((String) u[1], ((ByteArrayOutputStream) u[2]).toByteArray());
		return 0;
	}
}
