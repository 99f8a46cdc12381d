/*
 * Holds one notification entry: a string parameter and an integer type.
 */
package com.Player.web.response;

public class NotifyStateInfo {
	public String notify_param;
	public int notify_type;
}
