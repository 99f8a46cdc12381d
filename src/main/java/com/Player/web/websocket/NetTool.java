package com.Player.web.websocket;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Network probes by TCP connect.
 */
public class NetTool {

    static final int CONNECT_TIMEOUT = 3000;

    /**
     * Posts one message to handler from a worker thread: 1 if the web host set by setupHost accepts a
     * TCP connection on WebRequest.PORT (the network reaches the cloud), 0 if not or no host is set.
     */
    public static void isNetWorkAvailable(final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(canConnect(WebRequest.aHost, WebRequest.PORT) ? 1 : 0);
            }
        }.start();
    }

    /** Blocking: the first address of host that accepts TCP on port, "" if none. */
    public static String HostConnectable(String host, int port) {
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (canConnect(address.getHostAddress(), port)) {
                    return address.getHostAddress();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    static boolean canConnect(String host, int port) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
