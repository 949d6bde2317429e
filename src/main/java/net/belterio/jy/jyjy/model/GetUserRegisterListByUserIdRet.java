/*
 * Response that extends Result with a user's registration entries, under the key userregisterlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetUserRegisterListByUserIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<GetUserRegisterListByUserIdInfo> userregisterlist;
}
