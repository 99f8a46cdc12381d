/*
 * Receives a color, a tag and a message; LogOut passes android Color values.
 */
package com.Player.Source;

public interface LogLisenter {
	void OnLogLisenter(int color,String TAG,String msg);
}
