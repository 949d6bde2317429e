/*
 * Response that extends Result with the school groups of a user, as SchGroupInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchGroupListByUidRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<SchGroupInfo> schgrouplist;
}
