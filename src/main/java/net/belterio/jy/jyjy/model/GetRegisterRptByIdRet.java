/*
 * Response that extends Result with the report lines of one registration, under the key
 * votesrptlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetRegisterRptByIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<GetRegisterRptByIdInfo> votesrptlist;
}
