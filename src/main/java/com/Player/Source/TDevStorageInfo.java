/*
 * Holds a storage count and an array of card entries; toString gives "null" while the array is
 * unset, and otherwise prints only the count.
 */
package com.Player.Source;

public final class TDevStorageInfo {
	
	public int iStorageNum;
	public TDevSdcardInfo[] tDevSdardInfo;
	@Override
	public String toString() {
		if(tDevSdardInfo == null){
			return "null";
		}else{
			return "TDevStorageInfo [iStorageNum=" + iStorageNum + "]";
		}
	}
	

}
