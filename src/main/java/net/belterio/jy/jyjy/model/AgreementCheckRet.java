package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * Reply of /agreement/check (Logic.agreementCheck): status "READ" once the user has accepted the
 * current agreement.
 */
public class AgreementCheckRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;

    public String getStatus() {
        return status;
    }
}
