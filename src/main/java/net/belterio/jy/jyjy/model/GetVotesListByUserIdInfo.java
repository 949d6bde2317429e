/*
 * One vote record for a user, mapped field by field to columns of the
 * get_votes_list_by_user_id_info table through ahibernate @Table and @Column annotations. Every
 * mapped value except id is kept as a String, including dates and flags, so callers must parse
 * them themselves.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name = "get_votes_list_by_user_id_info")
public class GetVotesListByUserIdInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1 rather than Java's default 0, so a record whose id was never assigned can be
     * told apart.
     */
    @Column(name = "id", type = "INTEGER")
    public int                id               = -1;
    
    @Column(name = "adddate")
    public String             adddate;

    @Column(name = "adduserid")
    public String             adduserid;

    @Column(name = "addusername")
    public String             addusername;

    @Column(name = "anonymousflag")
    public String             anonymousflag;

    @Column(name = "checkflag")
    public String             checkflag;

    @Column(name = "classid")
    public String             classid;

    @Column(name = "classname")
    public String             classname;

    @Column(name = "comm")
    public String             comm;

    @Column(name = "enddate")
    public String             enddate;

    @Column(name = "gradeid")
    public String             gradeid;

    @Column(name = "gradename")
    public String             gradename;

    @Column(name = "openflag")
    public String             openflag;

    @Column(name = "schoolid")
    public String             schoolid;

    @Column(name = "schoolname")
    public String             schoolname;

    @Column(name = "startdate")
    public String             startdate;

    @Column(name = "status")
    public String             status;

    @Column(name = "title")
    public String             title;

    @Column(name = "userid")
    public String             userid;

    @Column(name = "votestype")
    public String             votestype;

    public String             voteauthorflag   = "0"; // 投票作者标识

    public List<UserSelVoteInfo> uservoteslist;          // 被选信息
}
