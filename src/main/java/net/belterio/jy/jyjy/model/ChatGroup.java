/*
 * Database-mapped chat group record that links the internal chat group id to an external
 * chat-service group id, with the group name, the target user id and a common flag. Every column
 * is stored as a string.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "ChatGroup")
public class ChatGroup implements Serializable {

    private static final long serialVersionUID = 5862084593080350530L;

    @Column(name = "id")
    public String id;
    /**
     * 环信群组ID
     */
    @Column(name = "hxgroupid")
    public String hxgroupid;
    /**
     * 群组id
     */
    @Column(name = "chatgroupid")
    public String chatgroupid;
    /**
     * friendid
     */
    @Column(name = "touserid")
    public String touserid;
    /**
     * 群名称
     */
    @Column(name = "groupname")
    public String name;

    @Column(name = "commonflag")
    public String commonflag;

    public ChatGroup() {

    }

    /**
     * Builds a group known only by its external chat id; every other field stays null until it is
     * filled.
     */
    public ChatGroup(String hxgroupid) {
        super();
        this.hxgroupid = hxgroupid;
    }
}
