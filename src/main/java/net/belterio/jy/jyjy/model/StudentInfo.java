/*
 * Plain serializable holder for a student's fields, all public strings with no logic or defaults.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class StudentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String ckflag;
	public String id;
	public String mobile;
	public String name;
	public String parentinfo;
	public String status;
	public String studentcode;

}
