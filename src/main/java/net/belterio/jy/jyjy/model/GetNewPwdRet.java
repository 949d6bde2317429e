package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * Reply of ServiceInterface.getNewPwd: a newly generated class password.
 */
public class GetNewPwdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public String pwd;
}
