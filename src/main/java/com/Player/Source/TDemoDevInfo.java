/*
 * Describes one demo device: its name, ids, connection settings, picture link and share name.
 */
package com.Player.Source;

public final class TDemoDevInfo {

	public String	sDevName;
	public int		iVendorId;
	public String	sCameraId;
	public String	sConnParam;
	public int		iConnMode;
	public String	sPicLink;
	public String	sShareName;
	
}
