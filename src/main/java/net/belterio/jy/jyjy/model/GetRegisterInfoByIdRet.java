/*
 * Response that extends Result with the single registration record returned for an id.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetRegisterInfoByIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public GetRegisterInfoByIdInfo registerinfo;
}
