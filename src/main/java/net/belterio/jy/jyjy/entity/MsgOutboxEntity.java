package net.belterio.jy.jyjy.entity;

/**
 * One sent message's detail (borrowed minimal version: only what the bindings read).
 */
public class MsgOutboxEntity {
    public static class DataBean {
        private Integer attachmentNum;
        private String content;
        private Integer messageTargetNum;
        private String schoolName;

        public Integer getAttachmentNum() {
            return attachmentNum;
        }

        public String getContent() {
            return content;
        }

        public Integer getMessageTargetNum() {
            return messageTargetNum;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
