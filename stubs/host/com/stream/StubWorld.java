/*
 * Stand-in for the world behind libNewAllStreamParser (the maker's cloud servers and its cameras), which
 * can't be had: one process-wide in-memory state that the shadows of NewAllStreamParser's natives share.
 * The devices the stand-in knows are read from a properties file: the system property "stub.devices"
 * names it, else stubs/host/devices.properties.
 */
package com.stream;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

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
}
