/*
 * Registration item model, parsed from JSON and stored through the ahibernate column annotations
 * in its own local table.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_register_items_by_register_id_info")
public class GetRegisterItemsByRegisterIdInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Unlike its sibling models, id here is a primitive int, so an id missing from the JSON reads
     * as 0.
     */
    @Column(name = "id", type = "INTEGER")
    public int id;

    @Column(name = "userid")
    public String userid;

    @Column(name = "voteid")
    public String voteid;

    @Column(name = "itemtype")
    public String itemtype;

    @Column(name = "name")
    public String name;

    @Column(name = "itemvalue")
    public String itemvalue;
}
