/*
 * Same shape as GetStudentListByClassidRet: Result plus a studentlist of StudentInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSutdentListByClassidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<StudentInfo> studentlist;
}
