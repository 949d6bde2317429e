/*
 * Reply that adds a list of SchGroupInfo to the inherited code and msg.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class SchGroupListByUidRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<SchGroupInfo> schgrouplist;
}
