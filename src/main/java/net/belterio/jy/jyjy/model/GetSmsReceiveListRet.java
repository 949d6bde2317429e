/*
 * Response that extends Result with received messages, as ReceiveMsgInfo entries under smslist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsReceiveListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<ReceiveMsgInfo> smslist;
}
