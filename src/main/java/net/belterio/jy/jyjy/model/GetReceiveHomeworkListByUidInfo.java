/*
 * Row model for a received homework entry. Gson fills its public fields from the server's JSON.
 * The ahibernate annotations map the same fields to columns of a local table, so one object serves
 * both as a parsed response item and as a cached row.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_receive_homework_list_by_uid_info")
public class GetReceiveHomeworkListByUidInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The column is declared INTEGER although the field holds the value as a String.
     */
    @Column(name = "id", type = "INTEGER")
    public String id;

    @Column(name = "userid")
    public String userid;

    @Column(name = "adddate")
    public String adddate;

    @SerializedName("homeworkdate")
    @Column(name = "homeworkdate")
    public String homeworkdate;

    @Column(name = "contents")
    public String contents;

    @Column(name = "uname")
    public String uname;

    @Column(name = "schoolid")
    public String schoolid;

    @Column(name = "schoolname")
    public String schoolname;

    @Column(name = "client")
    public String client;

    /**
     * The column is named name, while Gson reads this field from the JSON key coursename by
     * default, because it has no SerializedName.
     */
    @Column(name = "name")
    public String coursename;

    @Column(name = "courseid")
    public String courseid;

    @Column(name = "classid")
    public String classid;

    @Column(name = "classname")
    public String classname;
}
