/*
 * Response that extends Result and carries registerrptlist, here holding school-level report rows.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class QuerySchoolRegisterRptRet extends Result implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<QuerySchoolRegisterRptInfo> registerrptlist;
}
