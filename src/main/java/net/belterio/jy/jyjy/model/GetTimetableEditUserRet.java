/*
 * Response that extends Result with the timetable editor's user id, name and edit date, all as
 * strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetTimetableEditUserRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public String edituserid;

    public String editname;

    public String editdate;
}
