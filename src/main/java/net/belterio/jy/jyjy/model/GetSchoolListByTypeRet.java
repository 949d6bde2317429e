/*
 * Response that extends Result with the schools of one type, used with the index helpers of
 * GetSchoolListByTypeInfo.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchoolListByTypeRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<GetSchoolListByTypeInfo> schoollist;
}
