/*
 * Plain holder of five public integer action settings, with no behaviour of its own.
 */
package com.Player.web.response;

public class ActionStateInfo {
	public int ptz_cruise_id;
	public int action_type;
	public int stop_type;
	public int capture_interval;
	public int action_total_time;
}
