/*
 * Describes one device connection node. It can build a node from a comma-separated key=value
 * string, filling only the fields whose keys appear and leaving iNodeType, sNodeName and
 * devicetype at their defaults.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevNodeInfor implements Serializable{
	
	private static final long serialVersionUID = -5651505767871206345L;
	
	public int iChNo;
	public int streamtype;
	public int iNodeType;
	public String sNodeName = "";
	public int iConnMode;
	public int dwVendorId;
	public String pDevId = "";
	public String pAddress = "";
	public int devport;
	public String pDevUser = "";
	public String pDevPwd = "";
	public int devicetype;

	public static TDevNodeInfor changeToTDevNodeInfor(String str, int connMode){
		TDevNodeInfor tDevNodeInfor = new TDevNodeInfor();

		String[] strs = str.split(",");

		tDevNodeInfor.iConnMode = connMode;
		for (int i = 0; i < strs.length; ++i) {
			if (strs[i].contains("VendorId=")) {
				// An empty value leaves no index 1 after split and throws, and so does non-numeric
				// text; the same holds for the other int keys.
				tDevNodeInfor.dwVendorId = Integer.parseInt(strs[i].split("=")[1]);
			}else if (strs[i].contains("DevId=")) {
				String pDevId[] = strs[i].split("=");
				if (pDevId.length > 1) {
					tDevNodeInfor.pDevId = pDevId[1];
				}else {
					tDevNodeInfor.pDevId = "";
				}
			}else if (strs[i].contains("DevIp=")) {
				String pAddress[] = strs[i].split("=");
				if (pAddress.length > 1) {
					tDevNodeInfor.pAddress = pAddress[1];
				}else {
					tDevNodeInfor.pAddress = "";
				}
			}else if (strs[i].contains("DevPort=")) {
				tDevNodeInfor.devport = Integer.parseInt(strs[i].split("=")[1]);
			}else if (strs[i].contains("DevUserName=")) {
				String pDevUser[] = strs[i].split("=");
				if (pDevUser.length > 1) {
					tDevNodeInfor.pDevUser = pDevUser[1];
				}else {
					tDevNodeInfor.pDevUser = "";
				}

			}else if (strs[i].contains("DevUserPwd=")) {
				// The limit of 2 keeps any '=' inside the password. The other text keys split
				// without a limit, so they keep only the text before a second '='.
				String pDevPwd[] = strs[i].split("=", 2);
				if (pDevPwd.length > 1) {
					tDevNodeInfor.pDevPwd = pDevPwd[1];
				}else {
					tDevNodeInfor.pDevPwd = "";
				}

			}else if (strs[i].contains("DevChNo=")) {
				tDevNodeInfor.iChNo = Integer.parseInt(strs[i].split("=")[1]);
			}else if (strs[i].contains("DevStreamNo=")) {
				tDevNodeInfor.streamtype = Integer.parseInt(strs[i].split("=")[1]);
			}
		}

		return tDevNodeInfor;
	}


	@Override
	public String toString() {
		return "TDevNodeInfor [iChNo=" + iChNo + ", streamtype=" + streamtype
				+ ", iNodeType=" + iNodeType + ", sNodeName=" + sNodeName
				+ ", iConnMode=" + iConnMode + ", dwVendorId=" + dwVendorId
				+ ", pDevId=" + pDevId + ", pAddress=" + pAddress
				+ ", devport=" + devport + ", pDevUser=" + pDevUser
				+ ", pDevPwd=" + pDevPwd + ", devicetype=" + devicetype + "]";
	}
	
}
