/*
 * Extends ReceiveMsgInfo with needpushreadflag and maps the result to the msg_info_read table.
 */
package net.belterio.jy.jyjy.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Table;

@Table(name = "msg_info_read" )
public class MsgInfoRead extends ReceiveMsgInfo
{
    private static final long      serialVersionUID = 1L;
    
    @Column(name = "needpushreadflag")
    public String                needpushreadflag = "0";  // 是否需要推送读请求
}
