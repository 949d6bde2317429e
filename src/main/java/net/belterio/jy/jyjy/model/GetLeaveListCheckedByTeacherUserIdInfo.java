/*
 * Record for one leave request a teacher has already reviewed, mapped to a local table with each
 * field bound to a same-named column. Its columns match the student-side leave record minus
 * status, and unlike the teacher-side record it has no teacherid column.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * 工具消息
 * GetLeaveListCheckedByTeacherUserIdRet 返回实体
 *
 */
@Table(name="get_leave_list_checked_by_teacher_user_id_info")
public class GetLeaveListCheckedByTeacherUserIdInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as INTEGER although the field is a String.
	 */
	@Column(name = "id",type = "INTEGER")
	public String id;

	/**
	 * 那一个家长的 ID
	 */
	@Column(name = "userid")
	public String userid;

	@Column(name = "studentid")
	public String studentid;

	@Column(name = "studentname")
	public String  studentname;

	@Column(name = "leavetype")
	public String leavetype;

	@Column(name = "leavestart")
	public String leavestart;

	@Column(name = "leaveend")
	public String leaveend;

	@Column(name = "leavedate")
	public String leavedate;

	/**
	 * Day count kept as text, not a number.
	 */
	@Column(name = "daynum")
	public String daynum;

	@Column(name = "leavecomm")
	public String leavecomm;

	@Column(name = "classid")
	public String classid;

	@Column(name = "classname")
	public String classname;

	@Column(name = "schoolid")
	public String  schoolid;

	@Column(name = "schoolname")
	public String schoolname;

	@Column(name = "gradeid")
	public String gradeid;

	@Column(name = "gradename")
	public String gradename;
	
}
