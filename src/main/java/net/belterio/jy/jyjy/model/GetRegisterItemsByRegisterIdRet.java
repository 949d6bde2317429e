/*
 * Response that extends Result with the items of one registration, read from the JSON key
 * votesitemlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetRegisterItemsByRegisterIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<GetRegisterItemsByRegisterIdInfo> votesitemlist;
}
