/*
 * Holds one recipient's message record with its send and gateway status; the two @SerializedName
 * keys match their field names, so renaming those fields keeps the JSON mapping.
 */
package net.belterio.jy.jyjy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsReceiver implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String mobile; //电话
    @SerializedName("receiveruname")
    public String receiveruname; //名字
    public String status; //短信发送状态
    public String content; //短信内容
    public String gatestatus; //短信网关状态
    @SerializedName("requestDate")
    public String requestDate; //发送短信时间
}
