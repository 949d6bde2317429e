/*
 * One class row of a register report. Its fields are the grade-level report fields plus classid
 * and classname, and the school-level fields are a subset of both. percent and usercount stay
 * Strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class QueryClassRegisterRptInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String             classid;

    public String             classname;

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
