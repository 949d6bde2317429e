/*
 * Holds one message's id, sender and content, with its send time kept as a string.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

public class SmsInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String fromuid; //发送人用户ID
    public String fromuname; //发送人用户名字
    public String content; //发送内容
    public String requestDate; //发送时间
}
