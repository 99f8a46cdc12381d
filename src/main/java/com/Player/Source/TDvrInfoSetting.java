/*
 * Holds one channel's settings as R and L pairs of fields and byte tables.
 */
package com.Player.Source;

public class TDvrInfoSetting {
public int ChanelId;
public String ChannelName;
public byte RVideoporn;
public byte LVideoporn;
public int RVideoQuality;
public int LVideoQuality;
public int RVideoSize;
public int LVideoSize;
public int RVideoFrameRate;
public int LVideoFrameRate;
/**
 * Each table is allocated here at a fixed length, so any code that fills a table must stay within
 * its size or get ArrayIndexOutOfBoundsException.
 */
public byte[] RSupportVideoQuality = new byte[6];
public byte[] RSupportVideoSize = new byte[7];
public byte[] RSupportvideoporn = new byte[2];
public byte[] LSupportVideoQuality = new byte[6];
public byte[] LSupportVideoSize = new byte[7];
public byte[] LSupportvideoporn = new byte[2];
public byte[] SupportAlarm = new byte[6];
public byte[] AlarmONorOFF = new byte[6];
public byte[] Reserve = new byte[4];
}
