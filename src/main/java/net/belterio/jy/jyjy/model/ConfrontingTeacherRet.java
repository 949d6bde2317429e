/*
 * Result plus an int flag saying whether a subject-teacher id matches the user id.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class ConfrontingTeacherRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 任课老师id与用户id是否对应
     */
    public int flag;

}
