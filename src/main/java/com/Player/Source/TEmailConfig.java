/*
 * Holds mail server settings, a login, sender, receiver, title, schedule text, and SSL and enable
 * flags, and can be Java-serialized; toString prints every field in declaration order.
 */
package com.Player.Source;

import java.io.Serializable;

public class TEmailConfig implements Serializable{

	/**
	 * Serialized copies can be read back only while this value and the field list stay unchanged.
	 */
	private static final long serialVersionUID = -7277725226920753985L;
	
	public String sEMailServerName;
	public String sUserName;
	public String sUserPwd;
	public boolean bAanonymity;
	public int iPort;

	public String sReceiverEMail;
	public String sSendEMail;
	public String sTitle;
	public String sScheduleTime;
	public boolean bEnableSSL;
	public boolean bEnable;
	
	@Override
	public String toString() {
		return "TEmailConfig [sEMailServerName=" + sEMailServerName
				+ ", sUserName=" + sUserName + ", sUserPwd=" + sUserPwd
				+ ", bAanonymity=" + bAanonymity + ", iPort=" + iPort
				+ ", sReceiverEMail=" + sReceiverEMail + ", sSendEMail="
				+ sSendEMail + ", sTitle=" + sTitle + ", sScheduleTime="
				+ sScheduleTime + ", bEnableSSL=" + bEnableSSL + ", bEnable="
				+ bEnable + "]";
	}
	
}
