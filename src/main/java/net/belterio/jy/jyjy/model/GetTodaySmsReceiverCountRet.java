/*
 * Response that extends Result with today's message count, carried as a string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetTodaySmsReceiverCountRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public String smscount;
}
