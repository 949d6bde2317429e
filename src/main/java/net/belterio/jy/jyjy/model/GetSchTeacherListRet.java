/*
 * Response that extends Result with a school's teachers, held as MemberInfo entries under
 * memberlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchTeacherListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<MemberInfo> memberlist;
}
