/*
 * Response that extends Result with a teacher's schools, each held as a plain id and name pair.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTeacherSchoolByUidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<GetTeacherSchoolByUidInfo> schoollist;
}
