/*
 * Stand-in for the world behind libNewAllStreamParser (the maker's cloud servers and its cameras), which
 * can't be had: one process-wide in-memory state that the shadows of NewAllStreamParser's natives share.
 * The devices the stand-in knows, and the account side's servers, accounts and other known data, are read
 * from a properties file: the system property "stub.devices" names it, else stubs/host/devices.properties.
 */
package com.stream;

import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TSystemMsg;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
public class StubWorld {
	/** A device the stand-in knows; settings holds what the device's set calls stored. */
	public static class Device {
		public String id, ip, user, pwd, name, h264, audio;
		public int port, channels;
		public final Map<String, Object> settings = new HashMap<>();
	}

	public static final List<Device> devices = new ArrayList<>();
	private static long nextHandle = 1000;

	/** Other parts of the stand-in register here to forget their state on reset. */
	public static final List<Runnable> resetHooks = new ArrayList<>();

	static {
		reset();
	}

	/** Forgets all state and reads the devices file again. */
	public static synchronized void reset() {
		devices.clear();
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("stub.devices", "stubs/host/devices.properties"))) {
			p.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in devices file", e);
		}
		for (int i = 1; p.getProperty("device." + i + ".id") != null; i++) {
			String k = "device." + i + ".";
			Device d = new Device();
			d.id = p.getProperty(k + "id");
			d.ip = p.getProperty(k + "ip", "");
			d.port = Integer.parseInt(p.getProperty(k + "port", "0"));
			d.user = p.getProperty(k + "user", "admin");
			d.pwd = p.getProperty(k + "pwd", "");
			d.name = p.getProperty(k + "name", d.id);
			d.channels = Integer.parseInt(p.getProperty(k + "channels", "1"));
			d.h264 = p.getProperty(k + "h264", "");
			d.audio = p.getProperty(k + "audio", "");
			devices.add(d);
		}
		loadAccountSide(p);
		for (Runnable r : resetHooks) {
			r.run();
		}
	}

	public static synchronized long newHandle() {
		return ++nextHandle;
	}

	public static Device byId(String id) {
		for (Device d : devices) {
			if (d.id.equals(id)) {
				return d;
			}
		}
		return null;
	}

	public static Device byAddress(String ip, int port) {
		for (Device d : devices) {
			if (d.ip.equals(ip) && d.port == port) {
				return d;
			}
		}
		return null;
	}

	// ---- Account side (NasClientNatives): the cloud servers, accounts and what hangs on them ----

	/** An account: its data, device tree (node id -> node), groups, system messages and pushes. */
	public static class Account {
		public String user, pwd, email = "", phone = "";
		/** Permission codes of a limited account; null: every permission. */
		public byte[] pops;
		/** Baby profile: name, nick name, grade, class, birthday, big and small picture. */
		public String[] baby;
		public int bind;
		public final Map<Integer, Node> nodes = new LinkedHashMap<>();
		public final Map<String, Integer> addLimit = new HashMap<>();
		public final Map<String, String> groups = new LinkedHashMap<>();
		public final List<TSystemMsg> msgs = new ArrayList<>();
		/** Pushes {type, payload, text} waiting for GetPushMsg, and alarms waiting for its alarm server. */
		public final Deque<Object[]> pushes = new ArrayDeque<>();
		public final Deque<TAlarmPushInfor> linkage = new ArrayDeque<>();
	}

	/** A node of a device tree: a folder (type 0), a device (1) or a camera (2, 3). */
	public static class Node {
		public int id, parent, type, conn, vendor, port, chNo, lonLat, lon, lat;
		public String name = "", devId = "", addr = "", user = "", pwd = "";

		/** Sets what is given; a null string keeps the old value. */
		public void set(String devId, String name, String addr, int port, String user, String pwd, int chNo, int conn) {
			this.devId = devId != null ? devId : this.devId;
			this.name = name != null ? name : this.name;
			this.addr = addr != null ? addr : this.addr;
			this.user = user != null ? user : this.user;
			this.pwd = pwd != null ? pwd : this.pwd;
			this.port = port;
			this.chNo = chNo;
			this.conn = conn;
		}
	}

	/** A device's arming on the server: rule, level, notify targets {type, target}, actions type -> {enable, delays, clear}. */
	public static class Arm {
		public int armed;
		public String cfg = "", level = "";
		public final List<Object[]> notify = new ArrayList<>();
		public final Map<Integer, int[]> actions = new TreeMap<>();
	}

	// Set by reset (so the order of these fields against its first call does not matter).
	/** Servers (host:port) that answer; a client of any other address fails to connect. */
	public static Set<String> servers;
	public static Map<String, Account> accounts;
	public static Map<String, Arm> arms;
	/** Shares: "owner/device id" -> accepter -> empower text. */
	public static Map<String, Map<String, String>> shares;
	public static List<TAlarmPushInfor> records;
	/** Alarms a device raises once it is armed: device id -> {type, time, info}. */
	public static Map<String, List<String[]>> raises;
	/** New versions: "type|product" -> {version, file, size, force, prompt}. */
	public static Map<String, String[]> versions;
	/** Rows of the settings file: demo devices, food, curriculum, smart-home gateways, server file orders. */
	public static List<String[]> demos, foods, curricula, gateways;
	public static Deque<String[]> fileOrders;

	private static void loadAccountSide(Properties p) {
		servers = new HashSet<>(Arrays.asList(p.getProperty("servers", "").split(",")));
		accounts = new LinkedHashMap<>();
		for (String[] r : rows(p, "account.")) {
			Account a = newAccount(r[0], r[1]);
			a.email = r[2];
			if (r.length > 3) {
				String[] c = r[3].split(",");
				a.pops = new byte[c.length];
				for (int i = 0; i < c.length; i++) {
					a.pops[i] = Byte.parseByte(c[i]);
				}
			}
			String b = p.getProperty("baby." + r[0]);
			a.baby = b == null ? null : b.split("\\|", -1);
		}
		arms = new HashMap<>();
		shares = new HashMap<>();
		records = new ArrayList<>();
		raises = new HashMap<>();
		for (String[] r : rows(p, "alarm.")) {
			raises.computeIfAbsent(r[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(r, 1, 4));
		}
		versions = new HashMap<>();
		for (String[] r : rows(p, "version.")) {
			versions.put(r[0] + "|" + r[1], Arrays.copyOfRange(r, 2, 7));
		}
		demos = rows(p, "demo.");
		foods = rows(p, "food.");
		curricula = rows(p, "curriculum.");
		gateways = rows(p, "smarthome.");
		fileOrders = new ArrayDeque<>(rows(p, "sfi."));
		lists = new HashMap<>();
		positions = new HashMap<>();
	}

	/** The rows prefix1, prefix2 ... of the settings file, split at '|'. */
	private static List<String[]> rows(Properties p, String prefix) {
		List<String[]> l = new ArrayList<>();
		for (int i = 1; p.getProperty(prefix + i) != null; i++) {
			l.add(p.getProperty(prefix + i).split("\\|", -1));
		}
		return l;
	}

	public static Account newAccount(String user, String pwd) {
		Account a = new Account();
		a.user = user;
		a.pwd = pwd;
		accounts.put(user, a);
		return a;
	}

	// One list engine for every query / move-first / next / release family: a handle over a snapshot.
	private static Map<Long, List<?>> lists;
	private static Map<Long, Integer> positions;

	public static synchronized long list(List<?> items) {
		long h = newHandle();
		lists.put(h, items);
		positions.put(h, 0);
		return h;
	}

	public static synchronized int first(long h) {
		return lists.containsKey(h) && positions.put(h, 0) != null ? 1 : -1;
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T next(long h) {
		List<?> l = lists.get(h);
		int i = l == null ? 0 : positions.get(h);
		if (l == null || i >= l.size()) {
			return null;
		}
		positions.put(h, i + 1);
		return (T) l.get(i);
	}

	public static synchronized int size(long h) {
		return lists.containsKey(h) ? lists.get(h).size() : -1;
	}

	public static synchronized int release(long h) {
		positions.remove(h);
		return lists.remove(h) != null ? 1 : -1;
	}
}
