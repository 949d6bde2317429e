/*
 * Response that extends Result with a single votes record, reusing the GetVotesListByUserIdInfo
 * entry model.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetVotesInfoByIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public GetVotesListByUserIdInfo votesinfo;
}
