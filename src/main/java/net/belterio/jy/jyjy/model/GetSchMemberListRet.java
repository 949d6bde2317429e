/*
 * Response that extends Result with a school member list of SchMemberListInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchMemberListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<SchMemberListInfo> memberlist;
}
