/*
 * Runs on its own thread. It creates a camera session from the connect parameters and, when
 * creation returns non-zero, starts its connection and logs the result.
 */
package com.Player.web.websocket;

import com.Player.Source.LogOut;
import com.stream.NewAllStreamParser;

public class PreConnectDevThread extends Thread {
	public String connectParamters;

	public PreConnectDevThread(String connectParamters) {
		this.connectParamters = connectParamters;
	}

	@Override
	public void run() {
			NewAllStreamParser nsp = new NewAllStreamParser();
			long sessionId = nsp.Create_Camera(connectParamters);
			if (sessionId != 0) {
				long res = nsp.Camera_Connect();
				LogOut.d("CreateCamera", connectParamters + "-->Camera_Connect :" + res);
			}
		super.run();
	}
}
