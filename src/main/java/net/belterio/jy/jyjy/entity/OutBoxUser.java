package net.belterio.jy.jyjy.entity;

import java.util.Date;

/**
 * One sent message in the outbox list (borrowed minimal version: only what the bindings read).
 */
public class OutBoxUser {
    private String content;
    private Date createAt;
    private int messageTargetNum;
    private boolean attachment;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getMessageTargetNum() {
        return messageTargetNum;
    }

    public void setMessageTargetNum(int messageTargetNum) {
        this.messageTargetNum = messageTargetNum;
    }

    public boolean isAttachment() {
        return attachment;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }
}
