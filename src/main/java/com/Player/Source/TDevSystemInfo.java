/*
 * Holds a device's channel counts by kind and a combine switch value. It also holds the build
 * time, serial number, run time, software version and hardware as text, and it can be
 * Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevSystemInfo  implements Serializable{
	
	private static final long serialVersionUID = -8512417304657585625L;
	
	public int	iVideoInChannel;
	public int	iAudioInChannel;
	public int	iCombineSwitch;
	public int	iAlarmInChannel;
	public int	iAlarmOutChannel;
	public int	iVideoOutChannel;
	public int	iTalkInChannel;
	public int	iTalkOutChannel;
	public int	iExtraChannel;
	public String	sBuildTime;
	public String	sSerialNo;
	public String	sDeviceRunTime;
	public String	sSoftWareVersion;
	public String	sHardWare;
	@Override
	public String toString() {
		// Lists all fourteen fields, sorted by the name after the type prefix rather than in
		// declaration order, so iAlarmInChannel comes first.
		return "TDevSystemInfo [iAlarmInChannel=" + iAlarmInChannel
				+ ", iAlarmOutChannel=" + iAlarmOutChannel + ", iAudioInChannel="
				+ iAudioInChannel + ", sBuildTime=" + sBuildTime
				+ ", iCombineSwitch=" + iCombineSwitch + ", sDeviceRunTime="
				+ sDeviceRunTime + ", iExtraChannel=" + iExtraChannel
				+ ", sHardWare=" + sHardWare + ", sSerialNo=" + sSerialNo
				+ ", sSoftWareVersion=" + sSoftWareVersion + ", iTalkInChannel="
				+ iTalkInChannel + ", iTalkOutChannel=" + iTalkOutChannel
				+ ", iVideoInChannel=" + iVideoInChannel + ", iVideoOutChannel="
				+ iVideoOutChannel + "]";
	}

	
	
}
