/*
 * Holds one school, grade and class membership of a user, with every field kept as a string,
 * including the student count. It carries @Column names but no @Table annotation, and User keeps a
 * list of these in schoolinfolist. AppFragment takes the school, grade and class ids and names
 * from the chosen entry to open the timetable.
 */
package net.belterio.jy.jyjy.database.model;

import com.tgb.lk.ahibernate.annotation.Column;

import java.io.Serializable;

public class SchoolInfoForUser implements Serializable {
	/**
	 * The fixed version id lets serialized instances be read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * string
	 **/
	@Column(name = "id")
	public String id;
	/**
	 * object string
	 **/
	@Column(name = "type")
	public String type;
	/**
	 * string
	 **/
	@Column(name = "schoolid")
	public String schoolid;
	/**
	 * string
	 **/
	@Column(name = "schoolname")
	public String schoolname;
	/**
	 * string
	 **/
	@Column(name = "gradeid")
	public String gradeid;
	/**
	 * string
	 **/
	@Column(name = "gradename")
	public String gradename;
	/**
	 * string
	 **/
	@Column(name = "classid")
	public String classid;
	/**
	 * string
	 **/
	@Column(name = "classname")
	public String classname;
	/**
	 * string
	 **/
	@Column(name = "membername")
	public String membername;
	/**
	 * object string
	 **/
	@Column(name = "position")
	public String position;
	/**
	 * string
	 **/
	@Column(name = "membertype")
	public String membertype;
	/**
	 * object string
	 **/
	@Column(name = "classteachername")
	public String classteachername;
	/**
	 * string
	 **/
	@Column(name = "studentcode")
	public String studentcode;
	/**
	 * string
	 **/
	@Column(name = "studentcount")
	public String studentcount;
}
