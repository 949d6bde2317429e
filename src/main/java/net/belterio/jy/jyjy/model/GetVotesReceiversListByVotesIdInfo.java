/*
 * One receiver entry of a vote, linked to it through voteid and stored in
 * get_votes_receivers_list_by_votes_id_info through ahibernate column annotations, with every
 * value but id held as a String.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "get_votes_receivers_list_by_votes_id_info")
public class GetVotesReceiversListByVotesIdInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the vote list entry, this id has no initializer, so it reads 0 until set.
     */
    @Column(name = "id", type = "INTEGER")
    public int id;

    @Column(name = "gradeid")
    public String gradeid;

    @Column(name = "gradename")
    public String gradename;

    @Column(name = "param")
    public String param;

    @Column(name = "schoolid")
    public String schoolid;

    @Column(name = "schoolname")
    public String schoolname;

    /**
     * The only column name here in mixed case, so any query by column must spell it toValue
     * exactly.
     */
    @Column(name = "toValue")
    public String toValue;

    @Column(name = "totype")
    public String totype;

    @Column(name = "totypename")
    public String totypename;

    @Column(name = "usergroupid")
    public String usergroupid;

    @Column(name = "usergroupname")
    public String usergroupname;

    @Column(name = "userid")
    public String userid;

    @Column(name = "voteid")
    public String voteid;
}
