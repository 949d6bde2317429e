/*
 * Holds one timetable slot as strings. Each field starts as an empty string, so an object left
 * unfilled yields no nulls unless a caller sets one.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class TimetableInfo implements Serializable {

	/**
	 * 家长个人课表
	 */
	private static final long serialVersionUID = 1L;

	public String id = "";
	public String classid = "";
	public String starttime = "";
	public String endtime = "";
	public String timehead = "";
	public String weekday = "";
	public String coursename = "";
	public String coursetimeid = "";

}
