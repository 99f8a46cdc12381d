/*
 * Holds one storage card's serial number together with its total and remaining size, both stored
 * as int.
 */
package com.Player.Source;

public class TDevSdcardInfo {

	public int iSerialNo;
	public int dwStorageSize;
	public int dwRemainSize;
	@Override
	public String toString() {
		return "TDevSdardInfo [iSerialNo=" + iSerialNo + ", dwStorageSize="
				+ dwStorageSize + ", dwRemainSize=" + dwRemainSize + "]";
	}
	



}
