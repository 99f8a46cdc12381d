/*
 * Describes one list node with a node id and a parent node id, carrying a name, a device id, int
 * flags, state, coordinates and a byte table, and it can be Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;
import java.util.Arrays;

public class TFileListNode implements Serializable{
	
	private static final long serialVersionUID = 357926618522109483L;
	
	public int dwNodeId;
	public int dwParentNodeId;
	public int iNodeType;
	public int ucNodeKind;
	public int usVendorId;
	public int ucReserve1;
	public int ucReserve2;
	public int ucReserve3;
	public int iConnMode;
	public String sNodeName = "";
	public String sDevId = "" ;
	public int ucIfPtz;
	public int ucIfVocTalk;
	public int ucIfArming;
	public int ucNodeOwnerType;
	public int ucIfLongLat;
	public int ucDevState;
	public int bIfRecording;
	public int dwLongitude;
	public int dwLatitude;
	/**
	 * Each node allocates this table at 64 bytes; iDevPopNum is a separate count, and nothing here
	 * keeps it within the table's length.
	 */
	public byte[] ucDevPopTable = new byte[64];
	public int iDevPopNum;
	
	public int iPromptId;
	public int id_type = 0;

	@Override
	public String toString() {
		// Arrays.toString prints all 64 table bytes whatever iDevPopNum holds, and because the
		// strings default to "" they print as empty rather than null.
		return "TFileListNode [dwNodeId=" + dwNodeId + ", dwParentNodeId="
				+ dwParentNodeId + ", iNodeType=" + iNodeType
				+ ", ucNodeKind=" + ucNodeKind + ", usVendorId=" + usVendorId
				+ ", ucReserve1=" + ucReserve1 + ", ucReserve2=" + ucReserve2
				+ ", ucReserve3=" + ucReserve3 + ", iConnMode=" + iConnMode
				+ ", sNodeName=" + sNodeName + ", sDevId=" + sDevId
				+ ", ucIfPtz=" + ucIfPtz + ", ucIfVocTalk=" + ucIfVocTalk
				+ ", ucIfArming=" + ucIfArming + ", ucNodeOwnerType="
				+ ucNodeOwnerType + ", ucIfLongLat=" + ucIfLongLat
				+ ", ucDevState=" + ucDevState + ", bIfRecording="
				+ bIfRecording + ", dwLongitude=" + dwLongitude
				+ ", dwLatitude=" + dwLatitude + ", ucDevPopTable="
				+ Arrays.toString(ucDevPopTable) + ", iDevPopNum=" + iDevPopNum
				+ ", iPromptId=" + iPromptId + ", id_type=" + id_type + "]";
	}
	
}
