/*
 * Report line for a registration, giving one item's name, value, user count and percent. It is
 * parsed from JSON and cached in a local table.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_register_rpt_by_id_info")
public class GetRegisterRptByIdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "userid")
    public String userid;

    @Column(name = "voteid")
    public String voteid;

    /**
     * itemid is the only column typed INTEGER, and the class declares no id field of its own.
     */
    @Column(name = "itemid", type = "INTEGER")
    public String itemid;

    @Column(name = "usercount")
    public String usercount;

    @Column(name = "itemname")
    public String itemname;

    @Column(name = "percent")
    public String percent;

    @Column(name = "itemvalue")
    public String itemvalue;
}
