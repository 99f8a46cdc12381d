/*
 * Stand-in for the connection class of an outside WebSocket client library whose API the code uses
 * (com.tool.websocket, not available as a Maven artifact), written over org.java-websocket.
 */
package com.tool.websocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * One connection per instance. Callbacks run on the socket's reader thread.
 */
public class WebSocketConnection implements WebSocket {

    private static final int PROBE_TIMEOUT_SECONDS = 5;

    private WebSocketClient client;
    private volatile boolean opened;
    private volatile boolean disconnecting;

    @Override
    public void connect(String wsUri, final WebSocketConnectionHandler handler) throws WebSocketException {
        if (client != null) {
            throw new WebSocketException("already connected");
        }
        client = newClient(toUri(wsUri), handler);
        client.connect();
    }

    @Override
    public void disconnect() {
        if (client != null) {
            disconnecting = true;
            client.close();
        }
    }

    @Override
    public void sendTextMessage(String payload) {
        if (client != null && client.isOpen()) {
            client.send(payload);
        }
    }

    /** Blocking probe: true if a WebSocket handshake with wsUri succeeds within 5 s. */
    public boolean isAvailable(String wsUri) {
        WebSocketClient probe;
        try {
            probe = newClient(toUri(wsUri), new WebSocketConnectionHandler());
        } catch (WebSocketException e) {
            return false;
        }
        try {
            boolean ok = probe.connectBlocking(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            probe.close();
            return ok;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            probe.close();
            return false;
        }
    }

    private static URI toUri(String wsUri) throws WebSocketException {
        try {
            URI uri = new URI(wsUri);
            if (uri.getHost() == null || !("ws".equals(uri.getScheme()) || "wss".equals(uri.getScheme()))) {
                throw new WebSocketException("unsupported WebSocket URI: " + wsUri);
            }
            return uri;
        } catch (URISyntaxException | NullPointerException e) {
            throw new WebSocketException("invalid WebSocket URI: " + wsUri, e);
        }
    }

    private WebSocketClient newClient(URI uri, final WebSocketConnectionHandler handler) {
        WebSocketClient c = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                handler.onOpen();
            }

            @Override
            public void onMessage(String message) {
                handler.onTextMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                handler.onBinaryMessage(data);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                handler.onClose(toCloseCode(code), reason);
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        c.setDaemon(true);
        return c;
    }

    // RFC 6455 / library codes -> the codes the callers test (WebSocketConnectionHandler.CLOSE_*)
    private int toCloseCode(int code) {
        if (!opened) {
            return WebSocketConnectionHandler.CLOSE_CANNOT_CONNECT;
        }
        if (disconnecting || code == CloseFrame.NORMAL) {
            return WebSocketConnectionHandler.CLOSE_NORMAL;
        }
        return WebSocketConnectionHandler.CLOSE_CONNECTION_LOST;
    }
}
