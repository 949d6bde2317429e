package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * Reply of ServiceInterface.register: the id of the account just created.
 */
public class RegisterRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userid;

    public String getUserid() {
        return userid;
    }
}
