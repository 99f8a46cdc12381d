/*
 * Stand-in for the event handler base class of an outside WebSocket client library whose API the
 * code uses (com.tool.websocket, not available as a Maven artifact).
 */
package com.tool.websocket;

/**
 * Empty callbacks to override. onClose gets the library's own codes, not RFC 6455 ones.
 */
public class WebSocketConnectionHandler {

    /** closed by disconnect() or normally by the peer */
    public static final int CLOSE_NORMAL = 1;
    /** the connection never opened */
    public static final int CLOSE_CANNOT_CONNECT = 2;
    /** an open connection ended abnormally */
    public static final int CLOSE_CONNECTION_LOST = 3;

    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }
}
