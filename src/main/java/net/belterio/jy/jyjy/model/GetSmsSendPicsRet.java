/*
 * Response that extends Result with a message id and the pictures of that sent message.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetSmsSendPicsRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public String smsid;

    public List<SendMsgPicInfo> pushmsgpicslist;
}
