/*
 * Response that extends Result with the students of a class, as StudentInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetStudentListByClassidRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<StudentInfo> studentlist;
}
