/*
 * Serializable record of one cookbook entry: seven public strings covering id, name, weekday,
 * time, content and two picture references.
 */
package com.Player.web.response;

import java.io.Serializable;

public class CookbookInfo implements Serializable {

	private static final long serialVersionUID = 6024160170470373595L;
	
	public String id;
	public String name;
	public String weekday;
	public String time;
	public String content;
	public String big_pic;
	public String small_pic;
	
}
