/*
 * Stand-in for libNewAllStreamParser, client side: the natives of NewAllStreamParser that reach the
 * maker's cloud servers (client handles, connect, log in, accounts, device tree, alarms, lists).
 * A Robolectric shadow; its __staticInitializer__ stands for the class initialiser's System.loadLibrary.
 * The state lives in StubWorld.
 */
package com.stream;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@Implements(NewAllStreamParser.class)
@DoNotInstrument
public class NasClientNatives {
	/** A client handle: the server it was made for and its state (Constants: 2 connected, 3 logged in). */
	public static class Client {
		public String server;
		public int port;
		public int state;
		public String user;
	}

	public static final Map<Long, Client> clients = new HashMap<>();
	/** The flag CLTSetClientFlag set last (process-wide, as the Java side assumes). */
	public static int clientFlag;

	static {
		StubWorld.resetHooks.add(() -> {
			clients.clear();
			clientFlag = 0;
		});
	}

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static long CLTCreateClient(String sServerAddr, int iLocalPort, int iDevListSaveMode) {
		return newClient(sServerAddr, iLocalPort);
	}

	@Implementation
	protected static long RTSCreateClientEx(String sServerAddr, int iSvrPort, boolean bUseLocalDevUdp, int iHeadType) {
		return newClient(sServerAddr, iSvrPort);
	}

	static synchronized long newClient(String server, int port) {
		if (server == null) {
			return 0;
		}
		Client c = new Client();
		c.server = server;
		c.port = port;
		long h = StubWorld.newHandle();
		clients.put(h, c);
		return h;
	}

	@Implementation
	protected static synchronized int CLTDestroyClient(long PMonClient) {
		return clients.remove(PMonClient) != null ? 1 : -1;
	}

	@Implementation
	protected static int RTSDestroyClient(long PMonClient) {
		return CLTDestroyClient(PMonClient);
	}

	@Implementation
	protected static int CLTSetVendorClientFlag(long PMonClient, String sDevVendorFlag, String sClientCustomFlag) {
		return clients.containsKey(PMonClient) ? 1 : -1;
	}

	@Implementation
	protected static int CLTSetVendorClientFlagEx(long PMonClient, String sDevVendorFlag, String sClientCustomFlag,
			String sClientCustomFlag1, int iflagNum) {
		return clients.containsKey(PMonClient) ? 1 : -1;
	}

	@Implementation
	protected static int CLTSetClientFlag(int iClientFlag) {
		clientFlag = iClientFlag;
		return 1;
	}

	/** The real transform of these ids is not known; the stand-in keeps the id as it is. */
	@Implementation
	protected static String StrOffset(String str, int iOffset) {
		return str;
	}
}
