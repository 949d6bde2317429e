/*
 * Response that extends Result with a teacher's user groups, read from the JSON key usergrouplist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchTeacherUserGroupRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<SchTeacherUserGroupInfo> usergrouplist;
}
