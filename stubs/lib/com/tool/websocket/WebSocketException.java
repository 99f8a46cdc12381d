/*
 * Stand-in for the exception type of an outside WebSocket client library whose API the code uses
 * (com.tool.websocket, not available as a Maven artifact).
 */
package com.tool.websocket;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
