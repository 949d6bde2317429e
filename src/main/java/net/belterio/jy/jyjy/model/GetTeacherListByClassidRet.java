/*
 * Response that extends Result with the teachers of a class, held as MemberInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTeacherListByClassidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<MemberInfo> memberlist;
}
