/*
 * Holds one outbox row with id, type, target count, text, attachment flag, creation time, status
 * and scheduled send time, filled by Gson from the @SerializedName keys. uid and id are public
 * fields, and the rest are private with accessors.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One sent message as listed in the outbox (table {@code outbox}, see OutBoxUserDao_Impl), and the
 * element of the outbox search reply.
 */
public class OutBoxUser {
    public int uid;
    /**
     * Public, with a getter but no setter, so outside code sets it by assigning the field.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("messageTargetNum")
    private int messageTargetNum;
    @SerializedName("content")
    private String content;
    /**
     * A plain boolean, so a missing key reads false, the same as an explicit false.
     */
    @SerializedName("attachment")
    private boolean attachment;
    /**
     * Parsed by the Gson instance's Date handling, and text it cannot read fails the whole parse.
     */
    @SerializedName("createAt")
    private Date createAt;
    @SerializedName("status")
    private String status;
    @SerializedName("appointSendDt")
    private Date appointSendDt;

    public int getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getMessageTargetNum() {
        return messageTargetNum;
    }

    public void setMessageTargetNum(int messageTargetNum) {
        this.messageTargetNum = messageTargetNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAttachment() {
        return attachment;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getAppointSendDt() {
        return appointSendDt;
    }

    public void setAppointSendDt(Date appointSendDt) {
        this.appointSendDt = appointSendDt;
    }
}
