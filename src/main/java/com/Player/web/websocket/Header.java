package com.Player.web.websocket;

import java.io.Serializable;

/**
 * The "h" part of every request and response.
 */
public class Header implements Serializable {

    private static final long serialVersionUID = 1L;

    /** command code */
    public int i;
    /** protocol version */
    public int v;
    /** session id */
    public String s;
    /** status, 200 = success */
    public int e;
}
