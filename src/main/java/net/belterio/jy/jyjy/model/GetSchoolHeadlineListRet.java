/*
 * Response that extends Result with the school headline entries, read from the key
 * schoolheadlinelist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchoolHeadlineListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<GetSchoolHeadlineListBean> schoolheadlinelist;

}
