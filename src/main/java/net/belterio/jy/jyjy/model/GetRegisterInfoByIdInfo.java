/*
 * Plain serializable holder for one registration's details, filled from JSON and not mapped to any
 * local table.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetRegisterInfoByIdInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;

    public String adduserid;

    public String registuname;

    public String startdate;

    public String enddate;

    public String adddate;

    public String regitype;

    public String title;

    public String comm;
}
