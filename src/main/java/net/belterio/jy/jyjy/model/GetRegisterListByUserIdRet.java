/*
 * Response that extends Result with the registrationlist entries for one user, read from the key
 * registerlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetRegisterListByUserIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<GetRegisterListByUserIdInfo> registerlist;
}
