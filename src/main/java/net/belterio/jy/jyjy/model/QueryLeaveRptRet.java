/*
 * Response that extends Result and carries studentleaverptlist, the leave report rows.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class QueryLeaveRptRet extends Result implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<QueryLeaveRptInfo> studentleaverptlist;
}
