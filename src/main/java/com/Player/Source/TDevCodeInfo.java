/*
 * Holds the encoding settings of one channel in two parallel groups of fields, main and sub. Each
 * group has video and audio enable flags as booleans, seven video parameters and four audio
 * parameters. TDevCodec carries the same settings with int flags and can be serialized, while this
 * class cannot.
 */
package com.Player.Source;

public final class TDevCodeInfo {
	/**
	 * Holds the channel number; both the main and sub groups below apply to this one channel.
	 */
	public int iChNo;
	public boolean mainBVideoEnable;
	public boolean mainBAudioEnable;
	public int mainVideoiCodecId;
	public int mainVideoiResolution;
	public int mainVideoiBitRateControl;
	public int mainVideoiBitRate;
	public int mainVideoiFrameRate;
	public int mainVideoiGOP;
	public int mainVideoiQuality;
	public int mainAudioiCodecId;
	public int mainAudioiBitRate;
	public int mainAudioiSampleRate;
	public int mainAudioiMaxVolume;
	/**
	 * The sub group mirrors the main group name for name, from the enable flags through max
	 * volume.
	 */
	public boolean subBVideoEnable;
	public boolean subBAudioEnable;
	public int subVideoiCodecId;
	public int subVideoiResolution;
	public int subVideoiBitRateControl;
	public int subVideoiBitRate;
	public int subVideoiFrameRate;
	public int subVideoiGOP;
	public int subVideoiQuality;
	public int subAudioiCodecId;
	public int subAudioiBitRate;
	public int subAudioiSampleRate;
	public int subAudioiMaxVolume;
	
	/**
	 * Prints all 27 fields in declaration order, with the main group before the sub group.
	 */
	@Override
	public String toString() {
		return "TDevCodeInfo [iChNo=" + iChNo + ", mainBVideoEnable="
				+ mainBVideoEnable + ", mainBAudioEnable=" + mainBAudioEnable
				+ ", mainVideoiCodecId=" + mainVideoiCodecId
				+ ", mainVideoiResolution=" + mainVideoiResolution
				+ ", mainVideoiBitRateControl=" + mainVideoiBitRateControl
				+ ", mainVideoiBitRate=" + mainVideoiBitRate
				+ ", mainVideoiFrameRate=" + mainVideoiFrameRate
				+ ", mainVideoiGOP=" + mainVideoiGOP + ", mainVideoiQuality="
				+ mainVideoiQuality + ", mainAudioiCodecId="
				+ mainAudioiCodecId + ", mainAudioiBitRate="
				+ mainAudioiBitRate + ", mainAudioiSampleRate="
				+ mainAudioiSampleRate + ", mainAudioiMaxVolume="
				+ mainAudioiMaxVolume + ", subBVideoEnable=" + subBVideoEnable
				+ ", subBAudioEnable=" + subBAudioEnable
				+ ", subVideoiCodecId=" + subVideoiCodecId
				+ ", subVideoiResolution=" + subVideoiResolution
				+ ", subVideoiBitRateControl=" + subVideoiBitRateControl
				+ ", subVideoiBitRate=" + subVideoiBitRate
				+ ", subVideoiFrameRate=" + subVideoiFrameRate
				+ ", subVideoiGOP=" + subVideoiGOP + ", subVideoiQuality="
				+ subVideoiQuality + ", subAudioiCodecId=" + subAudioiCodecId
				+ ", subAudioiBitRate=" + subAudioiBitRate
				+ ", subAudioiSampleRate=" + subAudioiSampleRate
				+ ", subAudioiMaxVolume=" + subAudioiMaxVolume + "]";
	}
	
	
	
}
