/*
 * A user's registration entry, parsed from JSON and cached through ahibernate in its own table. It
 * carries the registration title and dates, plus the school, grade, class and item the entry
 * belongs to. Every field is a String.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_user_register_list_by_user_id_info")
public class GetUserRegisterListByUserIdInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The column is typed INTEGER though the field holds the value as a String.
     */
    @Column(name = "id", type = "INTEGER")
    public String id;

    @Column(name = "userid")
    public String userid;

    @Column(name = "regtitle")
    public String regtitle;

    @Column(name = "regadddate")
    public String regadddate;

    @Column(name = "indate")
    public String indate;

    @Column(name = "schoolid")
    public String schoolid;

    @Column(name = "schoolname")
    public String schoolname;

    @Column(name = "gradeid")
    public String gradeid;

    @Column(name = "gradename")
    public String gradename;

    @Column(name = "classid")
    public String classid;

    @Column(name = "classname")
    public String classname;

    @Column(name = "itemid")
    public String itemid;

    @Column(name = "itemname")
    public String itemname;

    @Column(name = "comm")
    public String comm;

    /**
     * The field and column names differ here, so queries by column name and code reading the field
     * do not use the same label.
     */
    @Column(name = "checkflag")
    public String openflag;

    @Column(name = "openflag")
    public String checkflag;

    @Column(name = "regiterid")
    public String regiterid;
}
