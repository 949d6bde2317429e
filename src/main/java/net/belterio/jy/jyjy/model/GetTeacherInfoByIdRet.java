/*
 * Response that extends Result with one teacher's detail record, read from teacherinfo.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetTeacherInfoByIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public TeacherDetailInfo teacherinfo;
}
