/*
 * Callback receiving data tagged by user id and type, as numbers or a byte array.
 */
package com.Player.Source;

public interface OnP2PDataListener
{
	void callBackData(long userId, int dataType, long value, int value2);
	void callBackDataEx(long userId, int dataType, byte[] data, int value2);
}
