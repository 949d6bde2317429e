/*
 * Response that extends Result with a teacher's class and course pairs, as ClassCourse entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTeacherClassCourseByUidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<ClassCourse> classcourselist;
}
