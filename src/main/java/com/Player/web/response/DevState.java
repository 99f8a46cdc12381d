/*
 * Serializable record pairing a device id with two integer state codes.
 */
package com.Player.web.response;

import java.io.Serializable;

public class DevState implements Serializable {
	private static final long serialVersionUID = 6369474220799572860L;

	public String dev_id;
	public int state;
	public int arm_state;
}
