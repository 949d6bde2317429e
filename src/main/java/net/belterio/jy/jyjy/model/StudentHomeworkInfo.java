/*
 * Holds one homework entry for a student, with fields mapped to JSON keys for Gson and to columns
 * of the student_homework table by the ahibernate annotations. Every field is a public String, so
 * dates and ids are kept exactly as text.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "student_homework")
public class StudentHomeworkInfo implements Serializable {

	/**
	 * 作业
	 */
	private static final long serialVersionUID = 1L;

	@Column(name = "adddate")
	public String adddate;

	@Column(name = "classid")
	public String classid;

	@Column(name = "classname")
	public String classname;

	@Column(name = "contents")
	public String contents;

	@Column(name = "courseid")
	public String courseid;

	/**
	 * The coursename field is bound to the column called name, not coursename.
	 */
	@Column(name = "name")
	public String coursename;

	@SerializedName("homeworkdate")
	@Column(name = "homeworkdate")
	public String homeworkdate;

	/**
	 * The column is declared INTEGER while the field stays a String.
	 */
	@Column(name = "id", type = "INTEGER")
	public String id;

	@Column(name = "schoolid")
	public String schoolid;

	@Column(name = "schoolname")
	public String schoolname;

	@Column(name = "studentuserid")
	public String studentuserid;

	@Column(name = "uname")
	public String uname;

	@Column(name = "userid")
	public String userid;

}
