/*
 * Response that extends Result with the user's push messages, as MessageDetail entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetUserPushMsgListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<MessageDetail> msglist;
}
