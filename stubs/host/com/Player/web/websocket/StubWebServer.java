/*
 * Stand-in for the maker's cloud web API server, which can't be had. One listener on loopback serves
 * both transports of the callers: HTTP POST on /umeye_api (PostClient, PostClient1) and the websocket
 * path /umeye_ws_api (WebRequest through com.tool.websocket), one JSON reply per request. It answers
 * the commands TextRequest builds from an in-memory store: accounts and sessions, a node tree per
 * account, device states (online = a device StubWorld knows), alarm records, alarm and push settings.
 * Banners and content lists come from stubs/host/webcontent.json (system property "stub.webcontent").
 * Passwords are decrypted with AesEncryptionUtil's scheme. The lookup (100, 41001) names this server.
 */
package com.Player.web.websocket;

import com.Player.web.response.DevItemInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.stream.StubWorld;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubWebServer implements AutoCloseable {
	/** h.e codes: 200 done; 400 bad request; 401 wrong password; 403 no valid session; 404 unknown; 409 exists. */
	public static final int OK = 200, BAD = 400, WRONG_PWD = 401, NO_SESSION = 403, UNKNOWN = 404, EXISTS = 409;

	public final String host = "127.0.0.1";
	public final int port;
	private final ServerSocket socket;
	/** user_id -> {user_id, pwd, email, user_name, user_phone} */
	public final Map<String, JSONObject> accounts = new HashMap<>();
	final Map<String, String> sessions = new HashMap<>();
	/** user_id -> nodes (DevItemInfo fields) */
	final Map<String, List<JSONObject>> nodes = new HashMap<>();
	final List<JSONObject> alarms = new ArrayList<>();
	/** dev_id -> DevAlarmInfo fields */
	final Map<String, JSONObject> alarmSettings = new HashMap<>();
	/** client_id -> body of the last push setting (279) */
	public final Map<String, JSONObject> pushes = new HashMap<>();
	/** user_id of each password mail sent (211, 212) */
	public final List<String> mails = new ArrayList<>();
	/** count of requests served per command */
	public final Map<Integer, Integer> served = new HashMap<>();
	/** requests that came over the websocket path */
	public volatile int webSocketRequests;
	private final JSONObject content;
	private int nextId;

	/** Listens on 127.0.0.1:port (0 = any free port). */
	public StubWebServer(int port) throws IOException {
		content = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.webcontent",
				"stubs/host/webcontent.json"))), StandardCharsets.UTF_8));
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
		this.port = socket.getLocalPort();
		Thread t = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket s = socket.accept();
					Thread c = new Thread(() -> serve(s));
					c.setDaemon(true);
					c.start();
				} catch (IOException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}

	/** A device of the account raises an alarm (as the device would report it to the cloud). */
	public synchronized void alarm(String user, String devId, int event, String time) {
		JSONObject a = new JSONObject();
		a.put("alarm_id", String.valueOf(++nextId));
		a.put("user_id", user);
		a.put("dev_id", devId);
		StubWorld.Device d = StubWorld.byId(devId);
		a.put("dev_name", d == null ? devId : d.name);
		a.put("alarm_event", event);
		a.put("alarm_state", 0);
		a.put("alarm_time", time);
		a.put("alarm_info", "");
		alarms.add(a);
	}

	private void serve(Socket s) {
		try (Socket c = s) {
			DataInputStream in = new DataInputStream(c.getInputStream());
			OutputStream out = c.getOutputStream();
			String line = readLine(in);
			Map<String, String> hd = new HashMap<>();
			for (String l; !(l = readLine(in)).isEmpty(); ) {
				int k = l.indexOf(':');
				hd.put(l.substring(0, k).trim().toLowerCase(Locale.ROOT), l.substring(k + 1).trim());
			}
			if (line.startsWith("GET /umeye_ws_api") && "websocket".equalsIgnoreCase(hd.get("upgrade"))) {
				String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
						(hd.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
				out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
						+ "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				webSocket(in, out);
			} else if (line.startsWith("POST /umeye_api")) {
				byte[] body = new byte[Integer.parseInt(hd.getOrDefault("content-length", "0"))];
				in.readFully(body);
				byte[] reply = answer(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
						+ reply.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(reply);
			} else {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.flush();
		} catch (Exception e) {
			// the peer went away
		}
	}

	/** RFC 6455 frames: each text frame is one request and gets one text frame back; close is answered. */
	private void webSocket(DataInputStream in, OutputStream out) throws IOException {
		while (true) {
			int op = in.read() & 15, b1 = in.read();
			long len = b1 & 127;
			if (len == 126) {
				len = in.readUnsignedShort();
			} else if (len == 127) {
				len = in.readLong();
			}
			byte[] mask = new byte[4], p = new byte[(int) len];
			if ((b1 & 128) != 0) {
				in.readFully(mask);
			}
			in.readFully(p);
			for (int i = 0; i < p.length; i++) {
				p[i] ^= mask[i & 3];
			}
			if (op == 8) {
				frame(out, 8, new byte[0]);
				return;
			}
			// Only text (1), close (8) and ping (9) frames get an answer, and the opcode is taken
			// without the FIN bit. A fragmented message therefore gets no joined reply as RFC 6455
			// expects: its continuation frames (0) are read and dropped, and the first fragment is
			// answered alone.
			if (op == 1) {
				webSocketRequests++;
				frame(out, 1, answer(new String(p, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
			} else if (op == 9) {
				frame(out, 10, p);
			}
		}
	}

	private static void frame(OutputStream out, int op, byte[] p) throws IOException {
		out.write(0x80 | op);
		if (p.length < 126) {
			out.write(p.length);
		} else {
			out.write(126);
			out.write(p.length >> 8);
			out.write(p.length & 255);
		}
		out.write(p);
		out.flush();
	}

	private static String readLine(DataInputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != '\n'; ) {
			if (c < 0) {
				throw new IOException("closed");
			}
			if (c != '\r') {
				b.write(c);
			}
		}
		return b.toString("UTF-8");
	}

	/** AesEncryptionUtil's scheme backwards: the password fields as the client typed them. */
	static String decrypt(JSONObject b, String field) {
		String text = b.getString(field);
		if (text == null) {
			return null;
		}
		try {
			byte[] k = MessageDigest.getInstance("SHA-256").digest((b.getString("custom_flag") + "|" + b.getIntValue("client_type")
					+ "|" + b.getString("client_id")).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	synchronized String answer(String request) {
		JSONObject r = JSON.parseObject(request), h = r.getJSONObject("h"), out = new JSONObject(), rh = new JSONObject();
		JSONObject b = r.containsKey("b") ? r.getJSONObject("b") : new JSONObject();
		int cmd = h.getIntValue("i");
		served.merge(cmd, 1, Integer::sum);
		String user = sessions.get(h.getString("s"));
		rh.put("i", cmd);
		rh.put("e", command(cmd, b, user, out, rh));
		JSONObject reply = new JSONObject();
		reply.put("h", rh);
		if (!out.isEmpty()) {
			reply.put("b", out);
		}
		return reply.toJSONString();
	}

	private int command(int cmd, JSONObject b, String user, JSONObject out, JSONObject rh) {
		boolean open = Arrays.asList(100, 101, 201, 202, 211, 212, 279, 312, 41001).contains(cmd)
				|| (cmd == 272 && b.getIntValue("no_login_mode") == 1);
		if (!open && user == null) {
			return NO_SESSION;
		}
		List<JSONObject> tree = nodes.computeIfAbsent(String.valueOf(user), u -> new ArrayList<>());
		JSONObject account;
		switch (cmd) {
			case 100:
			case 41001:
				out.put("auth_ip", host);
				out.put("auth_port", port);
				out.put("http_port", port);
				out.put("ust_ip", host);
				out.put("ust_port", port);
				out.put("client_ip", host);
				return OK;
			case 101:
				out.put("srvs", new JSONArray(Arrays.asList(JSON.parseObject("{\"ust_country\":\"local\",\"ust_continent\":\"local\","
						+ "\"ust_alias\":\"loopback\",\"ust_ip\":\"" + host + "\",\"ust_port\":" + port + ",\"auth_ip\":\"" + host
						+ "\",\"auth_port\":\"" + port + "\",\"http_port\":\"" + port + "\"}"))));
				return OK;
			case 201:
				String id = b.getString("user_id"), pwd = decrypt(b, "user_passwd");
				if (id == null || id.isEmpty() || pwd == null || pwd.isEmpty()) {
					return BAD;
				}
				if (accounts.containsKey(id)) {
					return EXISTS;
				}
				account = new JSONObject();
				account.put("pwd", pwd);
				account.put("email", b.getString("user_email"));
				account.put("user_name", b.getString("user_name"));
				account.put("user_phone", b.getString("user_phone"));
				accounts.put(id, account);
				rh.put("s", session(id));
				return OK;
			case 202:
				account = accounts.get(b.getString("user_id"));
				if (account == null) {
					return UNKNOWN;
				}
				if (!account.getString("pwd").equals(decrypt(b, "user_passwd"))) {
					return WRONG_PWD;
				}
				rh.put("s", session(b.getString("user_id")));
				return OK;
			case 203:
				sessions.values().remove(user);
				return OK;
			case 208:
				account = accounts.get(b.getString("user_id"));
				if (account == null) {
					return UNKNOWN;
				}
				out.put("email", account.getString("email"));
				out.put("user_name", account.getString("user_name"));
				out.put("user_phone", account.getString("user_phone"));
				return OK;
			case 210:
				account = accounts.get(user);
				String old = decrypt(b, "old_passwd");
				if (old != null && !old.equals(account.getString("pwd"))) {
					return WRONG_PWD;
				}
				account.put("pwd", decrypt(b, "new_passwd"));
				return OK;
			case 211:
			case 212:
				for (Map.Entry<String, JSONObject> a : accounts.entrySet()) {
					if (a.getKey().equals(b.getString("user_id")) || String.valueOf(a.getValue().getString("email")).equals(b.getString("user_id"))) {
						mails.add(a.getKey());
						return OK;
					}
				}
				return UNKNOWN;
			case 231:
				List<JSONObject> list = new ArrayList<>();
				subtree(tree, b.getIntValue("parent_node_id"), list);
				int size = b.getIntValue("page_size"), from = Math.min(list.size(), b.getIntValue("page_index") * size);
				out.put("nodes", size == 0 ? list : list.subList(from, Math.min(list.size(), from + size)));
				return OK;
			case 232:
				int parent = b.getIntValue("parent_node_id");
				if (b.getString("node_name") == null || (parent != 0 && node(tree, parent) == null)) {
					return b.getString("node_name") == null ? BAD : UNKNOWN;
				}
				JSONObject n = new JSONObject();
				n.put("node_id", ++nextId);
				n.put("parent_node_id", parent);
				n.put("node_type", b.getIntValue("node_type"));
				n.put("node_name", b.getString("node_name"));
				n.put("conn_mode", b.getIntValue("conn_mode"));
				n.put("dev_ch_num", b.getIntValue("dev_ch_num"));
				n.put("dev_ch_no", b.getIntValue("dev_ch_no"));
				n.put("custom_param", b.getString("custom_param"));
				connection(n, b);
				tree.add(n);
				channels(tree, n);
				out.put("node_id", n.getString("node_id"));
				return OK;
			case 233:
				JSONObject gone = node(tree, b.getIntValue("node_id"));
				if (gone == null) {
					return UNKNOWN;
				}
				List<JSONObject> drop = new ArrayList<>();
				subtree(tree, gone.getIntValue("node_id"), drop);
				drop.add(gone);
				tree.removeAll(drop);
				return OK;
			case 234:
				n = node(tree, b.getIntValue("node_id"));
				if (n == null) {
					return UNKNOWN;
				}
				n.put("node_name", b.getString("node_name"));
				n.put("custom_param", b.getString("custom_param"));
				n.put("dev_ch_no", b.getIntValue("dev_ch_no"));
				connection(n, b);
				for (JSONObject c : tree) {
					if (c.getIntValue("parent_node_id") == n.getIntValue("node_id") && c.getIntValue("node_type") == 2) {
						connection(c, b);
					}
				}
				return OK;
			case 235:
			case 237:
				JSONArray devs = new JSONArray();
				for (Object d : b.getJSONArray("devs")) {
					JSONObject st = new JSONObject(), set = alarmSettings.get(String.valueOf(d));
					st.put("dev_id", d);
					st.put("state", StubWorld.byId(String.valueOf(d)) != null ? 1 : 0);
					st.put("arm_state", set == null ? 0 : set.getIntValue("arm_state"));
					devs.add(st);
				}
				out.put("devs", devs);
				return OK;
			case 238:
				n = node(tree, b.getIntValue("node_id"));
				if (n == null || n.getIntValue("node_type") != 1) {
					return n == null ? UNKNOWN : BAD;
				}
				n.put("dev_ch_num", b.getIntValue("dev_ch_num"));
				channels(tree, n);
				return OK;
			case 261:
				List<JSONObject> found = alarms(b, user);
				found.sort((x, y) -> y.getString("alarm_time").compareTo(x.getString("alarm_time")));
				size = b.getIntValue("page_size");
				from = Math.min(found.size(), b.getIntValue("page_index") * size);
				out.put("alarms", size == 0 ? found : found.subList(from, Math.min(found.size(), from + size)));
				return OK;
			case 262:
				alarms.removeAll(alarms(b, user));
				return OK;
			case 271:
				Object ids = b.get("dev_id");
				JSONArray infos = new JSONArray();
				for (Object d : ids instanceof List ? (List<?>) ids : Arrays.asList(ids)) {
					infos.add(alarmSetting(String.valueOf(d), tree));
				}
				out.put("devs", infos);
				return OK;
			case 272:
				List<String> targets = new ArrayList<>();
				for (Object d : b.containsKey("devs") ? b.getJSONArray("devs") : new JSONArray()) {
					targets.add(String.valueOf(d));
				}
				for (Object p : b.containsKey("no_login_devs") ? b.getJSONArray("no_login_devs") : new JSONArray()) {
					targets.add(((JSONObject) p).getString("umid"));
				}
				int opcode = b.getIntValue("opcode");
				for (String d : targets) {
					if (d == null || d.isEmpty()) {
						continue;
					}
					JSONObject set = alarmSetting(d, tree);
					int on = opcode == 1 ? 1 : opcode == 2 ? 0 : 1 - b.getIntValue("disable_notify");
					set.put("notify_state", on);
					set.put("is_arming", on);
					set.put("arm_state", on);
					if (opcode != 2 && b.containsKey("alarm_events")) {
						set.put("alarm_events", b.getJSONArray("alarm_events"));
					}
					JSONObject notify = new JSONObject();
					notify.put("notify_type", b.getIntValue("notify_type"));
					notify.put("notify_param", b.getString("notify_param"));
					set.put("notifies", on == 1 ? new JSONArray(Arrays.asList((Object) notify)) : new JSONArray());
					alarmSettings.put(d, set);
				}
				return OK;
			case 279:
				pushes.put(b.getString("client_id"), b);
				return OK;
			case 312:
				out.put("banners", content.get("banners"));
				return OK;
			case 401:
				out.put("msgs", content.get("msgs"));
				return OK;
			case 402:
				out.putAll(content.getJSONObject("baby"));
				return OK;
			case 403:
				out.put("cookbooks", content.get("cookbooks"));
				return OK;
			case 404:
				out.put("courses", content.get("courses"));
				return OK;
			default:
				return BAD;
		}
	}

	private String session(String user) {
		String s = "S" + (++nextId) + user.hashCode();
		sessions.put(s, user);
		return s;
	}

	private static JSONObject node(List<JSONObject> tree, int id) {
		for (JSONObject n : tree) {
			if (n.getIntValue("node_id") == id) {
				return n;
			}
		}
		return null;
	}

	/** The nodes under parent, each followed by its own children. */
	private static void subtree(List<JSONObject> tree, int parent, List<JSONObject> into) {
		for (JSONObject n : new ArrayList<>(tree)) {
			if (n.getIntValue("parent_node_id") == parent && n.getIntValue("node_id") != parent) {
				into.add(n);
				subtree(tree, n.getIntValue("node_id"), into);
			}
		}
	}

	/** Connection fields of an add (232) or modify (234) body onto a node, and its conn_params. */
	private static void connection(JSONObject n, JSONObject b) {
		n.put("vendor_id", b.getIntValue("vendor_id"));
		n.put("dev_id", b.getString("dev_umid"));
		n.put("umid", b.getString("dev_umid"));
		n.put("ip", b.getString("dev_addr"));
		n.put("port", b.getIntValue("dev_port"));
		n.put("dev_user", b.getString("dev_user"));
		n.put("dev_passaword", b.getString("dev_passwd"));
		n.put("dev_stream_no", b.getIntValue("dev_stream_no"));
		n.put("conn_params", DevItemInfo.toConnectParams(n.getIntValue("vendor_id"), n.getString("umid"), n.getString("ip"),
				n.getIntValue("port"), n.getString("dev_user"), n.getString("dev_passaword"), n.getIntValue("conn_mode"),
				n.getIntValue("dev_ch_no"), n.getIntValue("dev_stream_no")));
	}

	/** A device node keeps one channel node (type 2) per channel number below its dev_ch_num. */
	private void channels(List<JSONObject> tree, JSONObject dev) {
		if (dev.getIntValue("node_type") != 1) {
			return;
		}
		int num = dev.getIntValue("dev_ch_num"), id = dev.getIntValue("node_id");
		boolean[] have = new boolean[num];
		for (Iterator<JSONObject> it = tree.iterator(); it.hasNext(); ) {
			JSONObject c = it.next();
			if (c.getIntValue("parent_node_id") == id && c.getIntValue("node_type") == 2) {
				if (c.getIntValue("dev_ch_no") >= num) {
					it.remove();
				} else {
					have[c.getIntValue("dev_ch_no")] = true;
				}
			}
		}
		for (int ch = 0; ch < num; ch++) {
			if (!have[ch]) {
				JSONObject c = JSON.parseObject(dev.toJSONString());
				c.put("node_id", ++nextId);
				c.put("parent_node_id", id);
				c.put("node_type", 2);
				c.put("node_name", dev.getString("node_name") + " " + (ch + 1));
				c.put("dev_ch_no", ch);
				c.put("conn_params", DevItemInfo.toConnectParams(c.getIntValue("vendor_id"), c.getString("umid"), c.getString("ip"),
						c.getIntValue("port"), c.getString("dev_user"), c.getString("dev_passaword"), c.getIntValue("conn_mode"),
						ch, c.getIntValue("dev_stream_no")));
				tree.add(c);
			}
		}
	}

	/** The account's alarm records matching a 261/262 body (ids, device, event types, time range). */
	private List<JSONObject> alarms(JSONObject b, String user) {
		List<Object> ids = b.containsKey("alarm_ids") ? b.getJSONArray("alarm_ids") : new ArrayList<>();
		if (b.getString("alarm_id") != null) {
			ids.add(b.getString("alarm_id"));
		}
		JSONArray events = b.getJSONArray("alarm_events");
		String dev = b.getString("dev_id"), start = b.getString("start_time"), end = b.getString("end_time");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject a : alarms) {
			String time = a.getString("alarm_time");
			if (a.getString("user_id").equals(user) && (ids.isEmpty() || ids.contains(a.getString("alarm_id")))
					&& (dev == null || dev.isEmpty() || dev.equals(a.getString("dev_id")))
					&& (events == null || events.isEmpty() || events.contains(a.getIntValue("alarm_event")))
					&& (start == null || start.isEmpty() || time.compareTo(start) >= 0)
					&& (end == null || end.isEmpty() || time.compareTo(end) <= 0)) {
				found.add(a);
			}
		}
		return found;
	}

	private JSONObject alarmSetting(String dev, List<JSONObject> tree) {
		JSONObject set = alarmSettings.get(dev);
		if (set == null) {
			set = JSON.parseObject("{\"action_state\":0,\"notify_state\":0,\"is_arming\":0,\"arm_state\":0,\"verify_code\":\"\","
					+ "\"alarm_events\":[],\"notifies\":[],\"actions\":[]}");
			set.put("dev_id", dev);
			for (JSONObject n : tree) {
				if (dev.equals(n.getString("umid")) && n.getIntValue("node_type") == 1) {
					set.put("node_name", n.getString("node_name"));
				}
			}
		}
		return set;
	}
}
