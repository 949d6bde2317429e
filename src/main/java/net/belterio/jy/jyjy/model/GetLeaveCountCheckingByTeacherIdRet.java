/*
 * Response giving a teacher pending leave and other item counts before the homework screen.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 教师端我的作业前获取要处理的假条和其他条数   GetLeaveCountCheckingByTeacherIdRet
 */

public class GetLeaveCountCheckingByTeacherIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so 0 when unset.
     */
    public int studentleavecount;
}
