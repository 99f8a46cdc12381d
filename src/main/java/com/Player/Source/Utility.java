package com.Player.Source;

public class Utility {
	/**
	 * Milliseconds as "HH:mm:ss", the play times PlayerCore shows.
	 */
	public static String FormateTime(int time) {
		int second = time / 1000;
		return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
	}
}
