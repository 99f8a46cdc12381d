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

@Implements(NewAllStreamParser.class)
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

	/** 2 (connected) while the client handle exists, else 0. (Added for the web jobs, issue 6.) */
	@Implementation
	protected int QueryP2pServerConnState(long clientHandle) {
		return clients.containsKey(clientHandle) ? 2 : 0;
	}

	/** 1 for a live client handle, -1 otherwise. (Added for the web jobs, issue 6.) */
	@Implementation
	protected static int SetDevP2pConnTimeout(long clientHandle, int iP2pConnTimeout) {
		return clients.containsKey(clientHandle) ? 1 : -1;
	}

	/** The clients the stand-in holds, one line each. (Added for the web jobs, issue 6.) */
	@Implementation
	protected String CLTGetLogData(int iClear) {
		StringBuilder log = new StringBuilder();
		for (Map.Entry<Long, Client> c : clients.entrySet()) {
			log.append("client ").append(c.getKey()).append(' ').append(c.getValue().server).append(':').append(c.getValue().port).append('\n');
		}
		return log.toString();
	}
}
