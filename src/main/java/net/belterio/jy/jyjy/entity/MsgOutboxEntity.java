/*
 * Maps the detailed reply for a single message record. Its data object holds the id, school name,
 * uname, type, text, status, reply and scheduling settings, attachment and target counts,
 * timestamps, recipient groups and attachment files. Gson builds the DataBean, then one
 * MessageGroupListDTO per group and one AttachmentListDTO per file from the nested arrays. The
 * flags and counts use boxed types, so a missing key shows as null rather than false or 0.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class MsgOutboxEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list, so one reply describes one message.
     */
    @SerializedName("data")
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Primitive int, so an absent id reads as 0 and cannot be told apart from a real id of 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("uname")
        private String uname;
        /**
         * Boxed Boolean, null when the key is missing; unboxing it straight into a boolean throws
         * NullPointerException, so test for null or compare with Boolean.TRUE.
         */
        @SerializedName("personal")
        private Boolean personal;
        @SerializedName("messageType")
        private String messageType;
        @SerializedName("content")
        private String content;
        @SerializedName("status")
        private String status;
        /**
         * Follows the same boxed rule as personal: Boolean.TRUE.equals(getEnableReply()) gives
         * false both for an explicit false and for an absent key.
         */
        @SerializedName("enableReply")
        private Boolean enableReply;
        /**
         * Boxed Integer taken as sent and never compared with attachmentList's size, so
         * attachmentNum 2 alongside a list of one file is kept unchanged.
         */
        @SerializedName("attachmentNum")
        private Integer attachmentNum;
        /**
         * Boxed like attachmentNum and separate from the per-group number values in
         * messageGroupList; nothing here sums those values to check it.
         */
        @SerializedName("messageTargetNum")
        private Integer messageTargetNum;
        /**
         * Parsed into java.util.Date by the Gson instance in use, so the accepted text format
         * depends on how that instance is built, and a string it cannot read makes the whole parse
         * fail.
         */
        @SerializedName("appointSendDt")
        private Date appointSendDt;
        /**
         * Follows the same Date rule as appointSendDt and is null when the key is absent.
         */
        @SerializedName("modifyAt")
        private Date modifyAt;
        /**
         * One entry per recipient group, null rather than empty when the key is missing.
         */
        @SerializedName("messageGroupList")
        private List<MessageGroupListDTO> messageGroupList;
        /**
         * One entry per attached file, null when the key is missing and an empty list when the
         * array is empty.
         */
        @SerializedName("attachmentList")
        private List<AttachmentListDTO> attachmentList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public Boolean getPersonal() {
            return personal;
        }

        public void setPersonal(Boolean personal) {
            this.personal = personal;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Boolean getEnableReply() {
            return enableReply;
        }

        public void setEnableReply(Boolean enableReply) {
            this.enableReply = enableReply;
        }

        public Integer getAttachmentNum() {
            return attachmentNum;
        }

        public void setAttachmentNum(Integer attachmentNum) {
            this.attachmentNum = attachmentNum;
        }

        public Integer getMessageTargetNum() {
            return messageTargetNum;
        }

        public void setMessageTargetNum(Integer messageTargetNum) {
            this.messageTargetNum = messageTargetNum;
        }

        public Date getAppointSendDt() {
            return appointSendDt;
        }

        public void setAppointSendDt(Date appointSendDt) {
            this.appointSendDt = appointSendDt;
        }

        public Date getModifyAt() {
            return modifyAt;
        }

        public void setModifyAt(Date modifyAt) {
            this.modifyAt = modifyAt;
        }

        public List<MessageGroupListDTO> getMessageGroupList() {
            return messageGroupList;
        }

        public void setMessageGroupList(List<MessageGroupListDTO> messageGroupList) {
            this.messageGroupList = messageGroupList;
        }

        public List<AttachmentListDTO> getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(List<AttachmentListDTO> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public static class MessageGroupListDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("groupDescription")
            private String groupDescription;
            /**
             * A primitive int, so it reads 0 when the key is absent.
             */
            @SerializedName("number")
            private int number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGroupDescription() {
                return groupDescription;
            }

            public void setGroupDescription(String groupDescription) {
                this.groupDescription = groupDescription;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }

        public static class AttachmentListDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * Kept as the raw string from the JSON; nothing here joins it to a base address or
             * checks its form.
             */
            @SerializedName("url")
            private String url;
            /**
             * Text as sent; whether it carries a leading dot is not normalised here.
             */
            @SerializedName("fileExt")
            private String fileExt;
            /**
             * A long, so sizes past 2147483647 bytes still fit, for example a 3 GB file of
             * 3221225472 bytes; a missing key reads 0.
             */
            @SerializedName("fileSizeB")
            private long fileSizeB;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getFileExt() {
                return fileExt;
            }

            public void setFileExt(String fileExt) {
                this.fileExt = fileExt;
            }

            public long getFileSizeB() {
                return fileSizeB;
            }

            public void setFileSizeB(long fileSizeB) {
                this.fileSizeB = fileSizeB;
            }
        }
    }
}
