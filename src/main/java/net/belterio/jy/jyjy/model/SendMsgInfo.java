/*
 * Describes one sent message as a row of the send_msg table and as a JSON object, through the same
 * ahibernate and Gson annotations as ReceiveMsgInfo. Every field is a String, including sendcount
 * and the id, which is mapped to an INTEGER column. Unlike the received form, it has no read,
 * reply or module fields and no conversion method.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "send_msg")
public class SendMsgInfo implements Serializable {

    private static final long serialVersionUID = 1L;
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
    @Column(name = "sendcount")
    public String sendcount;//发送数量
    @Column(name = "client")
    public String client; //终端
    @Column(name = "content")
    public String content; //短信内容
    @Column(name = "contenttype")
    public String contenttype;//消息类型(1.文字、2.语音)
    /**
     * Column name and JSON key differ in case here: the table uses requestdate and the JSON uses
     * requestDate.
     */
    @Column(name = "requestdate")
    @SerializedName("requestDate")
    public String requestDate; //发送日期yyyyMMddHHmmss
    @Column(name = "fromuid")
    public String fromuid; //来自用户ID
    @Column(name = "fromuname")
    public String fromuname; //来自用户名称
    @Column(name = "status")
    public String status; //状态 正常0  删除 1
    @Column(name = "userid")
    public String userid; //所属owner的Id

}
