/*
 * Describes one received message as both a database row and a JSON object. The ahibernate @Table
 * and @Column annotations bind each public field to a column of the receive_msg table, and Gson's
 * @SerializedName fixes the JSON key of the two date fields. Every value is held as a String
 * except readflag, which is an int. toMsgInfoRead turns a stored or parsed record into a
 * MsgInfoRead by copying the fields across one at a time.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "receive_msg")
public class ReceiveMsgInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The annotation gives the id column the INTEGER type while the Java field stays a String.
     */
    @Column(name = "id", type = "INTEGER")
    public String id; //发送短信ID
    @Column(name = "pushmsgtypename")
    public String pushmsgtypename;
    @Column(name = "pushmsgtype")
    public String pushmsgtype; //消息业务信息
    @Column(name = "schoolid")
    public String schoolid; //学校Id
    @Column(name = "schoolname")
    public String schoolname; //学校名称
    @Column(name = "gradeid")
    public String gradeid; //年级ID
    @Column(name = "gradename")
    public String gradename; //年级名称
    @Column(name = "usergroupid")
    public String usergroupid; //群组ID
    @Column(name = "usergroupname")
    public String usergroupname; //群组名称
    @Column(name = "content")
    public String content; //短信内容
    /**
     * Here both the column and the JSON key are spelled requestDate, whereas SendMsgInfo stores
     * the same value in a column named requestdate.
     */
    @Column(name = "requestDate")
    @SerializedName("requestDate")
    public String requestDate; //发送日期yyyyMMddHHmmss
    @Column(name = "fromuid")
    public String fromuid; //来自用户ID
    @Column(name = "fromuname")
    public String fromuname; //来自用户名称
    @Column(name = "returndate")
    @SerializedName("returndate")
    public String returndate; //回复日期 yyyyMMddHHmmss
    @Column(name = "returnstatus")
    public String returnstatus; //回复状态
    @Column(name = "client")
    public String client; //终端
    @Column(name = "frompushmsgsubmitid")
    public String frompushmsgsubmitid; //通知的ID
    @Column(name = "frompushmsgsubmitcontent")
    public String frompushmsgsubmitcontent; //通知的文字
    @Column(name = "status")
    public String status; //状态 正常0  删除 1
    @Column(name = "userid")
    public String userid; //所属owner的Id
    /**
     * Starts at 1, so a record made with new counts as unread until it is set to 0. This includes
     * one Gson fills through the default constructor when the JSON has no readflag key.
     */
    @Column(name = "readflag")
    public int readflag = 1; //阅读状态 0为已读,1为未读
    @Column(name = "needreply")
    public String needreply; //是否需要管理员回复 0否  1是
    @Column(name = "moduletype")
    public String moduletype;//0更新成绩(需要跳转成绩界面，显示成绩列表),1更新日程(显示通知日历日程),2:更新诊断(显示通知入校画像)
    @Column(name = "modulevalue")
    public String modulevalue;//根据moduletype，值为需要查询的数据ID

    /**
     * Builds a fresh MsgInfoRead and assigns each of the 24 instance fields of info to the field
     * of the same name; the strings are shared by reference. info must not be null, since its
     * fields are read directly. A field added to this class is not carried over unless an
     * assignment for it is added here.
     */
    public static MsgInfoRead toMsgInfoRead(ReceiveMsgInfo info) {

        MsgInfoRead msgInfoRead = new MsgInfoRead();
        msgInfoRead.content = info.content;
        msgInfoRead.client = info.client;
        msgInfoRead.fromuid = info.fromuid;
        msgInfoRead.fromuname = info.fromuname;
        msgInfoRead.frompushmsgsubmitcontent = info.frompushmsgsubmitcontent;
        msgInfoRead.frompushmsgsubmitid = info.frompushmsgsubmitid;
        msgInfoRead.gradeid = info.gradeid;
        msgInfoRead.gradename = info.gradename;
        msgInfoRead.id = info.id;
        msgInfoRead.pushmsgtype = info.pushmsgtype;
        msgInfoRead.pushmsgtypename = info.pushmsgtypename;
        msgInfoRead.returndate = info.returndate;
        msgInfoRead.returnstatus = info.returnstatus;
        msgInfoRead.userid = info.userid;
        msgInfoRead.requestDate = info.requestDate;
        msgInfoRead.schoolid = info.schoolid;
        msgInfoRead.schoolname = info.schoolname;
        msgInfoRead.usergroupid = info.usergroupid;
        msgInfoRead.usergroupname = info.usergroupname;
        msgInfoRead.status = info.status;

        msgInfoRead.readflag = info.readflag;
        msgInfoRead.needreply = info.needreply;
        msgInfoRead.moduletype = info.moduletype;
        msgInfoRead.modulevalue = info.modulevalue;
        return msgInfoRead;
    }
}
