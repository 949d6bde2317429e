/*
 * Plain serializable holder for a taught class and its grade, every field a public string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class TeachClassInfo implements Serializable {

	/**
	 * 代课班级
	 */
	private static final long serialVersionUID = 1L;

	public String gradeid;
	public String gradename;
	public String id;
	public String name;
	public String teachercount;

}
