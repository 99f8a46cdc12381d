/*
 * Serializable record of one course entry: seven public strings covering name, weekday, time,
 * content and the teacher's name and phone.
 */
package com.Player.web.response;

import java.io.Serializable;

public class CoursesInfo implements Serializable{

	private static final long serialVersionUID = -4705009578117102138L;
	
	public String id;
	public String name;
	public String weekday;
	public String time;
	public String content;
	public String teacher;
	public String teacher_phone;
	
}
