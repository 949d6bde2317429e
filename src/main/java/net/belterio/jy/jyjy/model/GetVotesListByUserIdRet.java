/*
 * Response that extends Result and adds voteslist, a list of GetVotesListByUserIdInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetVotesListByUserIdRet extends Result implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<GetVotesListByUserIdInfo> voteslist;
}
