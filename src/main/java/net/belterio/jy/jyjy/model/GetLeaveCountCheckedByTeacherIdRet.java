/*
 * Response giving a teacher the count of leave requests to handle.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 请假管理老师获取要处理的条数   GetLeaveCountCheckedByTeacherIdRet
 */

public class GetLeaveCountCheckedByTeacherIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so 0 when unset.
     */
    public int studentleavecount;
}
