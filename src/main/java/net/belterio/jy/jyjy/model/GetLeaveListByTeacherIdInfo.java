/*
 * Record for one leave request shown to a teacher, mapped to a local table by the ahibernate
 * annotations with each field bound to a same-named column. It mirrors the student-side leave
 * record but adds a teacherid column and has no status column. The id column is declared INTEGER
 * while its Java field is a String; the rest use the default column type.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * GetLeaveListByTeacherIdRet 返回实体
 */
@Table(name="get_leave_list_by_teacher_id_info")
public class GetLeaveListByTeacherIdInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * id: 请假记录id
	 */
	@Column(name = "id",type = "INTEGER")
	public String id;

	/**
	 * Identifies the teacher side of the record; the student-side record has no such column.
	 */
	@Column(name = "teacherid")
	public String teacherid;

	/**
	 * 那一个家长的 ID
	 */
	@Column(name = "userid")
	public String userid;

	/**
	 * studentid:学生id
	 */
	@Column(name = "studentid")
	public String studentid;

	/**
	 * studentname:学生名称
	 */
	@Column(name = "studentname")
	public String  studentname;

	/**
	 * leavetype:请假类型
	 */
	@Column(name = "leavetype")
	public String leavetype;

	/**
	 * leavestart:开始时间
	 */
	@Column(name = "leavestart")
	public String leavestart;

	/**
	 * leaveend:结束时间
	 */
	@Column(name = "leaveend")
	public String leaveend;

	/**
	 * leavedate:申请请假日期
	 */
	@Column(name = "leavedate")
	public String leavedate;

	/**
	 * daynum:请假天数
	 */
	@Column(name = "daynum")
	public String daynum;

	/**
	 * leavecomm请假事由
	 */
	@Column(name = "leavecomm")
	public String leavecomm;

	/**
	 * classid:班级id
	 */
	@Column(name = "classid")
	public String classid;

	/**
	 * classname:班级名称
	 */
	@Column(name = "classname")
	public String classname;

	/**
	 * schoolid:学校id
	 */
	@Column(name = "schoolid")
	public String  schoolid;

	/**
	 * schoolname:学校名称
	 */
	@Column(name = "schoolname")
	public String schoolname;

	/**
	 * 年级id
	 */
	@Column(name = "gradeid")
	public String gradeid;

	/**
	 * 年级名称
	 */
	@Column(name = "gradename")
	public String gradename;


}
