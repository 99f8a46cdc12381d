/*
 * Holds the address, login, channel and stream of one device connection. It is filled either by
 * writing the public fields directly or by parsing a comma-separated Key=Value string in
 * changetoConnectInfo. toString prints every field except the password.
 */
package com.Player.web.request;

import java.io.Serializable;

public class ConnectInfo implements Serializable {

	
	private static final long serialVersionUID = 3306175396860403401L;
	
	public String DevId = "";
	public String DevIp = "";
	public int DevPort ;
	public int VendorId ;
	public String DevUserName = "";
	public String DevUserPwd ="";                  
	public int    DevChNo = 0;
	public int	  DevStreamNo = 1;
	
	/**
	 * Splits on commas and matches each entry by substring in the order shown, so a value cannot
	 * hold a comma and any key missing from the string keeps its default (DevPort 0, DevChNo 0,
	 * DevStreamNo 1). Example: "DevId=cam1,DevPort=80" gives DevId "cam1" and DevPort 80.
	 */
	public static ConnectInfo changetoConnectInfo (String str) {
		ConnectInfo item = new ConnectInfo();
		String[] arr = str.split(",");
		
		for (int i = 0; i < arr.length; i++) {
			// each entry is a "Key=Value" pair
			if (arr[i].contains("VendorId=")) {
				// VendorId, DevChNo and DevStreamNo need a numeric value after '=', or the parse
				// throws.
				item.VendorId = Integer.parseInt(arr[i].split("=")[1]);
			}else if(arr[i].contains("DevId=")) {
				String[] a = arr[i].split("=");
				if (a.length > 1) {
					item.DevId = a[1];
				}else {
					item.DevId = "";
				}
			}else if(arr[i].contains("DevIp=")) {
				String[] a = arr[i].split("=");
				if (a.length > 1) {
					item.DevIp = a[1];
				}else {
					item.DevIp = "";
				}
			}else if(arr[i].contains("DevPort=")) {
				String[] a = arr[i].split("=");
				if (a != null && a.length > 1) {
					item.DevPort = Integer.parseInt(a[1]);
				}else {
					item.DevPort = 0;
				}
				
			}else if(arr[i].contains("DevUserName=")) {
				String[] a = arr[i].split("=");
				if (a.length > 1) {
					item.DevUserName = a[1];
				}else {
					item.DevUserName = "";
				}
			}else if(arr[i].contains("DevUserPwd=")) {
				// The limit of 2 keeps any '=' inside the password: "DevUserPwd=a=b" yields "a=b",
				// where the other keys would keep only "a".
				String[] a = arr[i].split("=", 2);
				if (a.length > 1) {
					item.DevUserPwd = a[1];
				}else {
					item.DevUserPwd = "";
				}
				
			}else if(arr[i].contains("DevChNo=")) {
				item.DevChNo = Integer.parseInt(arr[i].split("=")[1]);
			}else if(arr[i].contains("DevStreamNo=")) {
				item.DevStreamNo = Integer.parseInt(arr[i].split("=")[1]);
			}
		}
		return item;
	}

	@Override
	public String toString() {
		// Prints *** in place of DevUserPwd, so logging the object does not show the password.
		return "ConnectInfo [VendorId=" + VendorId + ", DevId=" + DevId + ", DevIp=" + DevIp + ", DevPort=" + DevPort +
				", DevUserName=" + DevUserName + ", DevUserPwd=***, DevChNo=" + DevChNo + ", DevStreamNo="
				+ DevStreamNo + "]";
	}
	
	
	
}
