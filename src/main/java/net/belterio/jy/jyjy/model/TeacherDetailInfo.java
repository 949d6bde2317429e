/*
 * Plain serializable holder for a teacher's details and school.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class TeacherDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String mobile;
	public String name;
	public String position;
	/**
	 * Starts as an empty string rather than null, unlike the other fields.
	 */
	public String schoolid = "";
	public String schoolname;
	public String workno;

}
