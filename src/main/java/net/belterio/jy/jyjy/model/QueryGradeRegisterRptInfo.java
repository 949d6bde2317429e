/*
 * One grade row of a register report: the school-level fields plus gradeid and gradename, with
 * itemvalue, percent and usercount held as text.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class QueryGradeRegisterRptInfo implements Serializable 
{

    private static final long serialVersionUID = 1L;

    public String             gradeid;

    public String             gradename;

    public String             itemname;

    public String             itemvalue;

    public String             percent;

    public String             regiterid;

    public String             schoolid;

    public String             schoolname;

    public String             usercount;
}
