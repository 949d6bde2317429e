/*
 * Response that extends Result with the message function names, returned as plain strings.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsFunctionRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<String> smsfunction;
}
