/*
 * Extends MsgPicsListInfo as the receive_msg_pic_info table, adding an smsid column to the
 * inherited fields.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name = "receive_msg_pic_info")
public class ReceiveMsgPicInfo extends MsgPicsListInfo {
    @Column(name = "smsid")
    public String smsid;
    private static final long serialVersionUID = 1L;
}
