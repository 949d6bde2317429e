/*
 * Response listing per-receiver details of a group text message.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 群发短信接收方明细列表
 */


public class GetGroupSmsReceiverDetailListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until populated.
     */
    public List<SmsReceiver> detaillist;

}
