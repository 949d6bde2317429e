/*
 * Class period with id, class id, start and end time and a name; every field starts as an empty
 * string, not null.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class CourseTimeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id = "";
    public String classid = "";
    public String starttime = "";
    public String endtime = "";
    public String timename = "";
}
