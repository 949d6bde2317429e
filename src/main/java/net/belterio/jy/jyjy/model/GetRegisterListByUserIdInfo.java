/*
 * Registration list entry shared by JSON parsing and local storage. Each public field is a String
 * bound to a column of the same name. startdate and enddate also carry explicit Gson key names.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;
import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_register_list_by_user_id_info")
public class GetRegisterListByUserIdInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The column is typed INTEGER while the field keeps the value as a String.
     */
    @Column(name = "id", type = "INTEGER")
    public String id;

    @Column(name = "userid")
    public String userid;

    @Column(name = "adduserid")
    public String adduserid;

    @Column(name = "registuname")
    public String registuname;

    /**
     * checkflag and openflag are kept as raw strings, exactly as they arrive in the JSON.
     */
    @Column(name = "checkflag")
    public String checkflag;

    @Column(name = "openflag")
    public String openflag;

    @SerializedName("startdate")
    @Column(name = "startdate")
    public String startdate;

    @SerializedName("enddate")
    @Column(name = "enddate")
    public String enddate;

    @Column(name = "adddate")
    public String adddate;

    @Column(name = "regitype")
    public String regitype;

    @Column(name = "title")
    public String title;

    @Column(name = "comm")
    public String comm;
}
