/*
 * Describes a message with its text, a reply switch, an optional send time, a source, target
 * groups and attachments, each field mapped to a JSON key by Gson. Groups nest their own member
 * lists, so the JSON is three levels deep: this object, each NotifyGroupListDTO, then each
 * NotifyMemberListDTO. Attachments sit beside the groups as a flat list of AttachmentListDTO.
 * Nothing here validates, fills or links these values; callers set them through the setters before
 * the object is written.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SendAllMsgDto {
    /**
     * Gson by default leaves out any String or list field that is still null when it writes JSON,
     * so unset fields such as messageType or appointSendDt are absent from the output rather than
     * sent as null.
     */
    @SerializedName("messageType")
    private String messageType;
    @SerializedName("content")
    private String content;
    /**
     * enableReply is a primitive boolean, so it is always written, as false when never set, and a
     * JSON without the key reads back as false.
     */
    @SerializedName("enableReply")
    private boolean enableReply;
    /**
     * appointSendDt is kept as a String, so no date parsing or formatting happens here; whatever
     * text is set is passed through unchanged.
     */
    @SerializedName("appointSendDt")
    private String appointSendDt;
    @SerializedName("sourceType")
    private String sourceType;
    @SerializedName("sourceUniqueId")
    private String sourceUniqueId;
    /**
     * A null group or attachment list is left out of written JSON, while an empty list is written
     * as [].
     */
    @SerializedName("notifyGroupList")
    private List<NotifyGroupListDTO> notifyGroupList;
    @SerializedName("attachmentList")
    private List<AttachmentListDTO> attachmentList;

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

    public boolean isEnableReply() {
        return enableReply;
    }

    public void setEnableReply(boolean enableReply) {
        this.enableReply = enableReply;
    }

    public String getAppointSendDt() {
        return appointSendDt;
    }

    public void setAppointSendDt(String appointSendDt) {
        this.appointSendDt = appointSendDt;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUniqueId() {
        return sourceUniqueId;
    }

    public void setSourceUniqueId(String sourceUniqueId) {
        this.sourceUniqueId = sourceUniqueId;
    }

    public List<NotifyGroupListDTO> getNotifyGroupList() {
        return notifyGroupList;
    }

    public void setNotifyGroupList(List<NotifyGroupListDTO> notifyGroupList) {
        this.notifyGroupList = notifyGroupList;
    }

    public List<AttachmentListDTO> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListDTO> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public static class NotifyGroupListDTO {
        @SerializedName("groupClassify")
        private String groupClassify;
        @SerializedName("groupType")
        private String groupType;
        /**
         * groupTypeId, filledByBackend and all_count are primitives, so they are written even when
         * never set, as 0, false and 0.
         */
        @SerializedName("groupTypeId")
        private int groupTypeId;
        @SerializedName("groupDescription")
        private String groupDescription;
        @SerializedName("gradeDcode")
        private String gradeDcode;
        @SerializedName("filledByBackend")
        private boolean filledByBackend;
        /**
         * The JSON key here is snake_case, all_count, unlike the camelCase keys around it, and its
         * getter and setter carry the underscore too.
         */
        @SerializedName("all_count")
        private int all_count;
        /**
         * notifyMemberList is independent of all_count: the count is stored as given and never
         * computed from the list size.
         */
        @SerializedName("notifyMemberList")
        private List<NotifyMemberListDTO> notifyMemberList;

        public String getGroupClassify() {
            return groupClassify;
        }

        public void setGroupClassify(String groupClassify) {
            this.groupClassify = groupClassify;
        }

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public int getGroupTypeId() {
            return groupTypeId;
        }

        public void setGroupTypeId(int groupTypeId) {
            this.groupTypeId = groupTypeId;
        }

        public String getGroupDescription() {
            return groupDescription;
        }

        public void setGroupDescription(String groupDescription) {
            this.groupDescription = groupDescription;
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }

        public boolean isFilledByBackend() {
            return filledByBackend;
        }

        public void setFilledByBackend(boolean filledByBackend) {
            this.filledByBackend = filledByBackend;
        }

        public int getAll_count() {
            return all_count;
        }

        public void setAll_count(int all_count) {
            this.all_count = all_count;
        }

        public List<NotifyMemberListDTO> getNotifyMemberList() {
            return notifyMemberList;
        }

        public void setNotifyMemberList(List<NotifyMemberListDTO> notifyMemberList) {
            this.notifyMemberList = notifyMemberList;
        }

        /**
         * One member of a group; userId is an int, so a member never given one is written as
         * userId 0.
         */
        public static class NotifyMemberListDTO {
            @SerializedName("userId")
            private int userId;
            @SerializedName("username")
            private String username;
            @SerializedName("uname")
            private String uname;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("userType")
            private String userType;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }
        }
    }

    /**
     * One attached file given by name, fileName, fileExt, fileSizeB and url, all stored exactly as
     * set.
     */
    public static class AttachmentListDTO {
        @SerializedName("name")
        private String name;
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("fileExt")
        private String fileExt;
        /**
         * fileSizeB is a long, so values above the int limit of 2147483647 still fit without
         * overflow; Gson writes it as a JSON number.
         */
        @SerializedName("fileSizeB")
        private long fileSizeB;
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
