/*
 * Holds an upgrade id, a version, a file URL and size, a user name, a password and a reserve text,
 * with every string preset to "".
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevVersionInfo implements Serializable{
	
	private static final long serialVersionUID = -226207175417419947L;
	
	public int o_dwUpgradeId;
	public String i_sSysVersion = "";
	public String i_sFileUrl = "";
	public int i_iFileSize;
	public String i_sUserId = "";
	public String i_sUserPwd = "";
	public String i_sReserve = "";
}
