/*
 * One student's row of a leave report, placed by class, grade and school; leavecount and leavedays
 * are Strings, so totals across rows need parsing first.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class QueryLeaveRptInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    public String             classid;

    public String             classname;

    public String             gradeid;

    public String             gradename;

    public String             leavecount;

    public String             leavedays;

    public String             schoolid;

    public String             schoolname;

    public String             studentid;

    public String             studentname;

}
