/*
 * Homework record usable both as a published_homework table row through ahibernate annotations and
 * as a Gson-mapped object, with every field a String.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "published_homework")
public class PublishedHomeworkInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(name = "id", type = "INTEGER")
	public String id;
	@Column(name = "adddate")
	public String adddate;
	@Column(name = "classid")
	public String classid;
	@Column(name = "classname")
	public String classname;
	@Column(name = "client")
	public String client;
	@Column(name = "contents")
	public String contents;
	@Column(name = "courseid")
	public String courseid;
	/**
	 * The field is coursename but the column is name, so queries on the table must use name.
	 */
	@Column(name = "name")
	public String coursename;
	/**
	 * Its JSON key equals the field name, the same key Gson would use by default.
	 */
	@SerializedName("homeworkdate")
	@Column(name = "homeworkdate")
	public String homeworkdate;
	@Column(name = "schoolid")
	public String schoolid;
	@Column(name = "schoolname")
	public String schoolname;
	@Column(name = "uname")
	public String uname;
	@Column(name = "userid")
	public String userid;

}
