/*
 * One school row of a register report, the smallest of the three report shapes: item name and
 * value, percent, regiterid and user count, all as Strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class QuerySchoolRegisterRptInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String             itemname;

    public String             itemvalue;

    public String             percent;

    public String             regiterid;

    public String             schoolid;

    public String             schoolname;

    public String             usercount;

}
