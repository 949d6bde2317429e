/*
 * Record for one leave request listed by student, mapped to a local table through the ahibernate
 * annotations, with each public field bound to a column of the same name. The id column is
 * declared INTEGER while its Java field is a String; every other column uses the annotation's
 * default type.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * 工具消息
 * GetLeaveListByStudentIdRet 返回实体
 */
@Table(name="get_leave_list_by_student_id_info")
public class GetLeaveListByStudentIdInfo implements Serializable{

	/**
	 * Fixed so Java serialization accepts copies written by earlier builds with compatible fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id:请假记录id,studentid:学生id, studentname:学生名称,leavetype:请假类型,leavestart:开始时间,leaveend:结束时间,
	 * leavedate:申请请假日期,daynum:请假天数,leavecomm:请假事由,classid:班级id, classname:班级名称, status:请假处理状态
	 * （审核前：0，通过：1，未通过：2）,schoolid:学校id,schoolname:学校名称,gradeid:年级id,gradename:年级名称,userid:学生的家长ID
	 *
	 */
	@Column(name = "id",type = "INTEGER")
	public String id;

	/**
	 * 那一个家长的 ID
	 */
	@Column(name = "userid")
	public String userid;

	/**
	 * 学生Id
	 */
	@Column(name = "studentid")
	public String studentid;

	/**
	 * 学生名称
	 */
	@Column(name = "studentname")
	public String  studentname;

	/**
	 * 请假类型
	 */
	@Column(name = "leavetype")
	public String leavetype;

	/**
	 * 开始时间
	 */
	@Column(name = "leavestart")
	public String leavestart;

	/**
	 * 结束时间
	 */
	@Column(name = "leaveend")
	public String leaveend;

	/**
	 * 申请请假日期
	 */
	@Column(name = "leavedate")
	public String leavedate;

	/**
	 * 请假天数
	 */
	@Column(name = "daynum")
	public String daynum;

	/**
	 * 请假事由
	 */
	@Column(name = "leavecomm")
	public String leavecomm;

	/**
	 * 班级id
	 */
	@Column(name = "classid")
	public String classid;

	/**
	 * 班级名称
	 */
	@Column(name = "classname")
	public String classname;

	/**
	 * 请假处理状态 （审核前：0，通过：1，未通过：2）
	 */
	@Column(name = "status")
	public String status;

	/**
	 * 学校id
	 */
	@Column(name = "schoolid")
	public String  schoolid;

	/**
	 * 学校名称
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
