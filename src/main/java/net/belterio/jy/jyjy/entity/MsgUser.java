/*
 * Holds one message record as it maps to and from JSON through Gson, with each field bound to a
 * JSON key by its @SerializedName annotation. The record carries message ids and type, title and
 * content, sender and target details, and push, read, confirm, rollback and delete state with
 * their timestamps. Every field is public and also has a getter and setter, and both paths read
 * and write the same storage. No method validates, converts or copies a value.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MsgUser {

    @SerializedName("senderHeadimgType")
    public String senderHeadimgType;
    public int uid;
    /**
     * Primitive int fields such as this one stay 0 when the key is missing, so a missing key and
     * an explicit 0 look the same.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("messageId")
    public int messageId;
    @SerializedName("messageType")
    public String messageType;
    @SerializedName("messageNotifyGroupId")
    public int messageNotifyGroupId;
    @SerializedName("messageNotifyGroupMemberId")
    public int messageNotifyGroupMemberId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    /**
     * Read as a plain count; nothing here checks it against the content or caps it.
     */
    @SerializedName("attachmentNum")
    public int attachmentNum;
    @SerializedName("senderDescription")
    public String senderDescription;
    @SerializedName("targetUserType")
    public String targetUserType;
    @SerializedName("targetUserId")
    public int targetUserId;
    @SerializedName("targetUsername")
    public String targetUsername;
    @SerializedName("targetUname")
    public String targetUname;
    @SerializedName("targetUserMobile")
    public String targetUserMobile;
    @SerializedName("targetDescription")
    public String targetDescription;
    /**
     * Boolean flags stay false when their key is absent, so an absent flag reads the same as an
     * explicit false.
     */
    @SerializedName("pushed")
    public boolean pushed;
    /**
     * Gson parses this Date with the date format of the Gson instance doing the parsing, so the
     * JSON text has to match that format or parsing fails.
     */
    @SerializedName("pushDt")
    public Date pushDt;
    @SerializedName("pushSuccess")
    public boolean pushSuccess;
    @SerializedName("read")
    public boolean read;
    /**
     * readDt, confirmDt and deleteDt stay raw strings, unlike pushDt, createAt and modifyAt, so
     * callers must parse them themselves.
     */
    @SerializedName("readDt")
    public String readDt;
    /**
     * Boxed, unlike the other numeric fields, so it is null when the key is missing or the JSON
     * value is null.
     */
    @SerializedName("confirmFlag")
    public Integer confirmFlag;
    @SerializedName("confirmDt")
    public String confirmDt;
    @SerializedName("rollbacked")
    public boolean rollbacked;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("deleteDt")
    public String deleteDt;
    @SerializedName("createAt")
    public Date createAt;
    @SerializedName("modifyAt")
    public Date modifyAt;


    /**
     * All accessors below get or set the matching public field, and they do nothing else.
     */
    public String getSenderHeadimgType() {
        return senderHeadimgType;
    }

    public void setSenderHeadimgType(String senderHeadimgType) {
        this.senderHeadimgType = senderHeadimgType;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getMessageNotifyGroupId() {
        return messageNotifyGroupId;
    }

    public void setMessageNotifyGroupId(int messageNotifyGroupId) {
        this.messageNotifyGroupId = messageNotifyGroupId;
    }

    public int getMessageNotifyGroupMemberId() {
        return messageNotifyGroupMemberId;
    }

    public void setMessageNotifyGroupMemberId(int messageNotifyGroupMemberId) {
        this.messageNotifyGroupMemberId = messageNotifyGroupMemberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(int attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public String getSenderDescription() {
        return senderDescription;
    }

    public void setSenderDescription(String senderDescription) {
        this.senderDescription = senderDescription;
    }

    public String getTargetUserType() {
        return targetUserType;
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public String getTargetUname() {
        return targetUname;
    }

    public void setTargetUname(String targetUname) {
        this.targetUname = targetUname;
    }

    public String getTargetUserMobile() {
        return targetUserMobile;
    }

    public void setTargetUserMobile(String targetUserMobile) {
        this.targetUserMobile = targetUserMobile;
    }

    public String getTargetDescription() {
        return targetDescription;
    }

    public void setTargetDescription(String targetDescription) {
        this.targetDescription = targetDescription;
    }

    public boolean isPushed() {
        return pushed;
    }

    public void setPushed(boolean pushed) {
        this.pushed = pushed;
    }

    /**
     * Returns the stored Date instance itself, so changing that object changes this record too.
     */
    public Date getPushDt() {
        return pushDt;
    }

    public void setPushDt(Date pushDt) {
        this.pushDt = pushDt;
    }

    public boolean isPushSuccess() {
        return pushSuccess;
    }

    public void setPushSuccess(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReadDt() {
        return readDt;
    }

    public void setReadDt(String readDt) {
        this.readDt = readDt;
    }

    /**
     * Returns the boxed Integer despite the is-prefix, so assigning the result to an int throws
     * NullPointerException when the flag is null.
     */
    public Integer isConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(Integer confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public String getConfirmDt() {
        return confirmDt;
    }

    public void setConfirmDt(String confirmDt) {
        this.confirmDt = confirmDt;
    }

    public boolean isRollbacked() {
        return rollbacked;
    }

    public void setRollbacked(boolean rollbacked) {
        this.rollbacked = rollbacked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDeleteDt() {
        return deleteDt;
    }

    public void setDeleteDt(String deleteDt) {
        this.deleteDt = deleteDt;
    }

    /**
     * Like pushDt, the returned Date is shared with this record and is not copied.
     */
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getModifyAt() {
        return modifyAt;
    }

    public void setModifyAt(Date modifyAt) {
        this.modifyAt = modifyAt;
    }


}
