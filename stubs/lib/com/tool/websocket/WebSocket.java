/*
 * Stand-in for the connection interface of an outside WebSocket client library whose API the code
 * uses (com.tool.websocket, not available as a Maven artifact).
 */
package com.tool.websocket;

public interface WebSocket {

    /** Opens ws(s)://host:port/path without blocking; events go to handler. */
    void connect(String wsUri, WebSocketConnectionHandler handler) throws WebSocketException;

    void disconnect();

    void sendTextMessage(String payload);
}
