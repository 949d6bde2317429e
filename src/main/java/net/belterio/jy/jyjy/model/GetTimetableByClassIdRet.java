/*
 * Response that extends Result with the timetable entries of a class, under timetablelist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTimetableByClassIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<TimetableInfo> timetablelist;
}
