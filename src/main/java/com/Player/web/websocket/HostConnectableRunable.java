package com.Player.web.websocket;

import android.os.Handler;

/**
 * Checks whether ip:port accepts a TCP connection and posts what 1 (yes) or 0 (no) to handler.
 */
public class HostConnectableRunable implements Runnable {

    private final String ip;
    private final int port;
    private final Handler handler;

    public HostConnectableRunable(String ip, int port, Handler handler) {
        this.ip = ip;
        this.port = port;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(NetTool.canConnect(ip, port) ? 1 : 0);
    }
}
