/*
 * Plain serializable pair of school id and school name, not mapped to a local table.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetTeacherSchoolByUidInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String schoolid;

    public String schoolname;
}
