/*
 * Serializable record of one notice: id, title, time and content, all public strings.
 */
package com.Player.web.response;

import java.io.Serializable;

public class NoticeInfomation implements Serializable{

	private static final long serialVersionUID = 3603490878359320311L;
	
	public String id;
	public String title;
	public String time;
	public String content;
	
}
