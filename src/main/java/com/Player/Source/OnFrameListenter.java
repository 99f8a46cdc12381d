/*
 * Callback pair delivering decoded frames, either as separate y, u, v arrays or as one buffer.
 */
package com.Player.Source;

public interface OnFrameListenter  {
	
	public void onFrameDisplay(int videoWidth, int videoHeight, byte[] pYuvData, byte[] y, byte[] u, byte[] v);
	
	public void onFrameYUVDisplay(byte[] pYuvData, int videoWidth, int videoHeight);


}
