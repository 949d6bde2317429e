/*
 * Response that extends Result with the schools linked to a user, as SchoolInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchoolListByUidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<SchoolInfo> schoollist;
}
