/*
 * Response that extends Result with the unread count as a string rather than a number.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class GetUnreadCountRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public String count;
}
