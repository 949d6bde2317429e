/*
 * Response that extends Result and carries a voteid together with votespicslist, a list of
 * VotesPicsListInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetVotesPicsListByVotesIdRet extends Result implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String voteid;
    public List<VotesPicsListInfo> votespicslist;
}
