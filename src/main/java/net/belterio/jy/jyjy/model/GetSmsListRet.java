/*
 * Response that extends Result with a list of SmsInfo messages.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<SmsInfo> smslist;
}
