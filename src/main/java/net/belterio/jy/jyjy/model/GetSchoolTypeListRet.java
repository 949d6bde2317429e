/*
 * Response that extends Result with the available school types, under the JSON key schooltypelist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSchoolTypeListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<SchoolTypeInfo> schooltypelist;
}
