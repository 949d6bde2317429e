/*
 * Response that extends Result with the receivers of a message, read from the key smsreceiverlist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsReceiverListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<SmsReceiver> smsreceiverlist;
}
