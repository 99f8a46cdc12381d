/*
 * Holds one channel's encoding settings in two mirrored groups, main and sub. Each group has video
 * and audio enable values, seven video parameters and four audio parameters. It matches
 * TDevCodeInfo field for field, but it keeps the enable values as int instead of boolean, and it
 * can be Java-serialized.
 */
package com.Player.Source;

import java.io.Serializable;

public class TDevCodec implements Serializable {

	/**
	 * Serialized copies stay readable only while this value and the field list are unchanged.
	 */
	private static final long serialVersionUID = 2423134305572833858L;
	
	public int iChNo;
	/**
	 * The enable values are plain ints, not booleans, and the class itself puts no limit on the
	 * values they hold.
	 */
	public int bVideoMain_Enable;
	public int bAudioMain_Enable;
	public int iVideoMain_CodecId;
	public int iVideoMain_Resolution;
	public int iVideoMain_BitRateControl;
	public int iVideoMain_BitRate;
	public int iVideoMain_FrameRate;
	public int iVideoMain_GOP;
	public int iVideoMain_Quality;
	public int iAudioMain_CodecId;
	public int iAudioMain_BitRate;
	public int iAudioMain_SampleRate;
	public int iAudioMain_MaxVolume;
	public int bVideoSub_Enable;
	public int bAudioSub_Enable;
	public int iVideoSub_CodecId;
	public int iVideoSub_Resolution;
	public int iVideoSub_BitRateControl;
	public int iVideoSub_BitRate;
	public int iVideoSub_FrameRate;
	public int iVideoSub_GOP;
	public int iVideoSub_Quality;
	public int iAudioSub_CodecId;
	public int iAudioSub_BitRate;
	public int iAudioSub_SampleRate;
	public int iAudioSub_MaxVolume;
	/**
	 * Prints all 27 fields in declaration order, each under its own name.
	 */
	@Override
	public String toString() {
		return "TDevCodec [iChNo=" + iChNo + ", bVideoMain_Enable="
				+ bVideoMain_Enable + ", bAudioMain_Enable="
				+ bAudioMain_Enable + ", iVideoMain_CodecId="
				+ iVideoMain_CodecId + ", iVideoMain_Resolution="
				+ iVideoMain_Resolution + ", iVideoMain_BitRateControl="
				+ iVideoMain_BitRateControl + ", iVideoMain_BitRate="
				+ iVideoMain_BitRate + ", iVideoMain_FrameRate="
				+ iVideoMain_FrameRate + ", iVideoMain_GOP=" + iVideoMain_GOP
				+ ", iVideoMain_Quality=" + iVideoMain_Quality
				+ ", iAudioMain_CodecId=" + iAudioMain_CodecId
				+ ", iAudioMain_BitRate=" + iAudioMain_BitRate
				+ ", iAudioMain_SampleRate=" + iAudioMain_SampleRate
				+ ", iAudioMain_MaxVolume=" + iAudioMain_MaxVolume
				+ ", bVideoSub_Enable=" + bVideoSub_Enable
				+ ", bAudioSub_Enable=" + bAudioSub_Enable
				+ ", iVideoSub_CodecId=" + iVideoSub_CodecId
				+ ", iVideoSub_Resolution=" + iVideoSub_Resolution
				+ ", iVideoSub_BitRateControl=" + iVideoSub_BitRateControl
				+ ", iVideoSub_BitRate=" + iVideoSub_BitRate
				+ ", iVideoSub_FrameRate=" + iVideoSub_FrameRate
				+ ", iVideoSub_GOP=" + iVideoSub_GOP + ", iVideoSub_Quality="
				+ iVideoSub_Quality + ", iAudioSub_CodecId="
				+ iAudioSub_CodecId + ", iAudioSub_BitRate="
				+ iAudioSub_BitRate + ", iAudioSub_SampleRate="
				+ iAudioSub_SampleRate + ", iAudioSub_MaxVolume="
				+ iAudioSub_MaxVolume + "]";
	}
	
	
	
	
}
