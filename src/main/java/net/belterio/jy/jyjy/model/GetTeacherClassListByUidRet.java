/*
 * Response that extends Result with the classes a teacher teaches, under the key classlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTeacherClassListByUidRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<TeachClassInfo> classlist;
}
