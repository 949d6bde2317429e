/*
 * Record for one vote a user sees, mapped to a local table with each field bound to a same-named
 * column. Its static converter copies a record into the GetVotesListByUserIdInfo shape, parsing
 * the text id into a number, leaving per-user results empty and marking the vote as started by the
 * user, so stored rows can be passed where that type is used.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * 家长、教师、园长、维护人员 我的班级投票实体
 * 根据用户ID获取投票列表	GetMyVotesListByUserIdRet
 */

@Table(name="get_my_votes_list_by_user_id_info")
public class GetMyVotesListByUserIdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id主键
     */
    @Column(name = "id",type = "INTEGER")
    public String id;

    /**
     * 标题
     */
    @Column(name = "title")
    public String title;

    /**
     * 内容
     */
    @Column(name = "comm")
    public String comm;

    /**
     * 发布人用户id
     */
    @Column(name = "adduserid")
    public String adduserid;

    /**
     * 发布人用户名
     */
    @Column(name = "addusername")
    public String addusername;

    /**
     * 发布时间
     */
    @Column(name = "adddate")
    public String adddate;

    /**
     * 有效期开始时间
     */
    @Column(name = "startdate")
    public String startdate;

    /**
     * 有效期结束时间
     */
    @Column(name = "enddate")
    public String enddate;

    /**
     * 简单投票标志（0：简单（单选）,1：复杂（多选））
     */
    @Column(name = "openflag")
    public String openflag;

    /**
     * 检查人，用逗号分隔
     */
    @Column(name = "checkflag")
    public String checkflag;

    /**
     * 匿名标志（0：非匿名,1：匿名）
     */
    @Column(name = "anonymousflag")
    public String anonymousflag;

    /**
     * 状态（未发布：0，已发布：1，已作废：2）
     */
    @Column(name = "status")
    public String status;

    /**
     * 班级Id
     */
    @Column(name = "classid")
    public String classid;

    /**
     * 班级名
     */
    @Column(name = "classname")
    public String classname;

    /**
     * 学校Id
     */
    @Column(name = "schoolid")
    public String schoolid;

    /**
     * 学校名
     */
    @Column(name = "schoolname")
    public String schoolname;

    /**
     * 年级Id
     */
    @Column(name = "gradeid")
    public String gradeid;

    /**
     * 年级名
     */
    @Column(name = "gradename")
    public String gradename;

    /**
     * Vote category code, copied as-is by the converter.
     */
    @Column(name = "votestype")
    public String votestype;

    /**
     * 请求接口使用的用户userid
     */
    @Column(name = "userid")
    public String userid;


    /**
     * Builds a new object on each call and only reads the input; fields with matching names copy
     * across one to one, and the author flag is set to "1" for every converted record.
     */
    public static GetVotesListByUserIdInfo toGetVotesListByUserIdInfo(GetMyVotesListByUserIdInfo datas) {
        GetVotesListByUserIdInfo info = new GetVotesListByUserIdInfo();
        // Parses the text id as a decimal integer, so "42" becomes 42; a null or non-numeric id
        // such as "abc" throws NumberFormatException and no object is returned.
        info.id = Integer.valueOf(datas.id);
        info.votestype = datas.votestype;
        info.title = datas.title;
        info.comm = datas.comm;
        info.adduserid = datas.adduserid;
        info.addusername = datas.addusername;
        info.adddate = datas.adddate;
        info.startdate = datas.startdate;
        info.enddate = datas.enddate;
        info.openflag = datas.openflag;
        info.checkflag = datas.checkflag;
        info.anonymousflag = datas.anonymousflag;
        info.status = datas.status;
        info.classid = datas.classid;
        info.classname = datas.classname;
        info.schoolid = datas.schoolid;
        info.schoolname = datas.schoolname;
        info.gradeid = datas.gradeid;
        info.gradename = datas.gradename;
        // Per-user vote entries are not carried by this record, so the result starts without them.
        info.uservoteslist = null;
        info.userid = datas.userid;
        // 我发起的投票
        info.voteauthorflag = "1";

        return info;
    }

}
