/*
 * Holds a device count and the address and port of a stream server.
 */
package com.Player.Source;

public final class TDemoSrvInfo {

	public int		iDevNum;
	public String	sStreamSrvIpaddr;
	public int		iStreamSrvPort;
}
