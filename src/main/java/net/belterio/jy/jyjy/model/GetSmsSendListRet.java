/*
 * Response that extends Result with sent messages, as SendMsgInfo entries under smslist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsSendListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<SendMsgInfo> smslist;
}
