/*
 * Response that extends Result with one student's detail record, read from the key studentinfo.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetStudentInfoByIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public StudentDetailInfo studentinfo;
}
