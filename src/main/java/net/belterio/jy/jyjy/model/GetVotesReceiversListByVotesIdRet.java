/*
 * Response that extends Result and carries votesreceiverslist, a list of
 * GetVotesReceiversListByVotesIdInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetVotesReceiversListByVotesIdRet extends Result implements Serializable
{

    private static final long                         serialVersionUID = 1L;

    public List<GetVotesReceiversListByVotesIdInfo> votesreceiverslist;
}
