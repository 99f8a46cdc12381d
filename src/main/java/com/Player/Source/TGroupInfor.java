/*
 * Plain holder pairing a device group's identifier with its display name.
 */
package com.Player.Source;

//设备分组结构
public final class TGroupInfor {
	public String sDevGroupId;
	public String sDevGroupName;
}
