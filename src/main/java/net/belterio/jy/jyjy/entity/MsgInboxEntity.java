/*
 * Maps a JSON response for one inbox message onto plain Java objects using Gson, with nested types
 * for the message body, its attachments, an earlier message target record and redirect links. A
 * caller passes the raw JSON text to a static objectFromData factory. Gson fills the private
 * fields by reflection, matching each JSON key to the name given in its @SerializedName
 * annotation, and then the getters expose the values. Keys absent from the JSON leave Java
 * defaults in place: null for objects, 0 for ints and false for booleans. No state is shared
 * between instances or calls, and the setters are not needed for parsing.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Top-level envelope with a status code, a message string and the payload object; fields that Gson
 * finds in the JSON are set directly, so a partly filled object is possible whenever the server
 * leaves out keys.
 */
public class MsgInboxEntity {

    /**
     * Kept as text rather than a number, so a comparison against a status must use string
     * equality; for example "0" and "00" are different values here.
     */
    @SerializedName("code")
    private String code;
    /**
     * Null when the JSON has no "data" key or the key holds null, so a chained call such as
     * getData().getTitle() on the input {"code":"1","msg":"x"} throws a NullPointerException.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Raw text from the response's "msg" key; nothing here checks or trims it, so an empty string
     * and null both come through unchanged.
     */
    @SerializedName("msg")
    private String msg;

    /**
     * Builds a new Gson instance on every call and parses the whole envelope, including all nested
     * objects, in one pass; per Gson's documented behaviour, a null or empty input returns null
     * rather than an object, and malformed JSON or a value that cannot be converted to a field's
     * type throws a JsonSyntaxException.
     */
    public static MsgInboxEntity objectFromData(String str) {

        return new Gson().fromJson(str, MsgInboxEntity.class);
    }

    public String getCode() {
        return code;
    }

    /**
     * Setters only change this in-memory object; Gson does not call them while parsing, so checks
     * added to a setter will not run for parsed data.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Carries the message itself; declared static so Gson can create it without an enclosing
     * MsgInboxEntity, which also lets DataDTO.objectFromData parse a bare "data" object on its
     * own.
     */
    public static class DataDTO {
        /**
         * Gson reads the element type from this generic declaration and builds a list of
         * AttachmentListDTO; the field stays null when the key is missing, so callers must check
         * for null before iterating.
         */
        @SerializedName("attachmentList")
        private List<AttachmentListDTO> attachmentList;
        /**
         * Holds the two link variants from the "redirectInfo" object; it is parsed whether or not
         * enableRedirect is true, since no code here ties the two together.
         */
        @SerializedName("redirectInfo")
        private RedirectInfo redirectInfo;
        /**
         * Count reported by the server; nothing here compares it with attachmentList, so
         * {"attachmentNum":2,"attachmentList":[{}]} yields a count of 2 with a list of size 1.
         */
        @SerializedName("attachmentNum")
        private int attachmentNum;
        @SerializedName("confirmCallbackUrl")
        private String confirmCallbackUrl;
        /**
         * Parsed as a Date by Gson's default date handling because no date format is set on the
         * Gson instance; text in a form those defaults cannot read makes the whole parse fail, not
         * just this field.
         */
        @SerializedName("confirmDt")
        private Date confirmDt;
        /**
         * A String here, while the same key in OriginalMessageTargetDTODTO is an int, so copying
         * between the two types needs an explicit conversion.
         */
        @SerializedName("confirmFlag")
        private String confirmFlag;
        @SerializedName("content")
        private String content;
        /**
         * Same Date parsing rule as confirmDt: one unreadable timestamp aborts the whole
         * objectFromData call.
         */
        @SerializedName("createAt")
        private Date createAt;
        /**
         * Kept as raw text with no date parsing, unlike createAt, so any format the server sends
         * is accepted and callers must parse it themselves.
         */
        @SerializedName("deleteDt")
        private String deleteDt;
        /**
         * A primitive, so a missing key or a JSON null both read as false; callers cannot tell
         * "not deleted" from "not sent".
         */
        @SerializedName("deleted")
        private boolean deleted;
        @SerializedName("enableConfirm")
        private boolean enableConfirm;
        @SerializedName("enableRedirect")
        private boolean enableRedirect;
        @SerializedName("enableReply")
        private boolean enableReply;
        @SerializedName("groupClassify")
        private String groupClassify;
        @SerializedName("groupDescription")
        private String groupDescription;
        @SerializedName("groupType")
        private String groupType;
        /**
         * Primitive int: a JSON null leaves 0 because Gson skips nulls for primitive fields, and a
         * number outside the int range makes parsing fail.
         */
        @SerializedName("groupTypeId")
        private int groupTypeId;
        /**
         * Per-recipient record id, separate from messageId below; both default to 0 when absent,
         * so 0 cannot be used to tell a missing id from a real one.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("messageId")
        private int messageId;
        @SerializedName("messageNotifyGroupId")
        private int messageNotifyGroupId;
        @SerializedName("messageNotifyGroupMemberId")
        private int messageNotifyGroupMemberId;
        @SerializedName("messageType")
        private String messageType;
        @SerializedName("modifyAt")
        private String modifyAt;
        /**
         * Nested record parsed into OriginalMessageTargetDTODTO; its field types differ from this
         * class for confirmDt, confirmFlag and pushDt, so it cannot be read with the same getters.
         */
        @SerializedName("originalMessageTargetDTO")
        private OriginalMessageTargetDTODTO originalMessageTargetDTO;
        /**
         * Date-typed here but String-typed in OriginalMessageTargetDTODTO, so the same server
         * value is parsed in one place and kept as text in the other.
         */
        @SerializedName("pushDt")
        private Date pushDt;
        @SerializedName("pushSuccess")
        private boolean pushSuccess;
        @SerializedName("pushed")
        private boolean pushed;
        /**
         * Read state as a primitive flag; readDt holds the matching time as unparsed text, and
         * nothing keeps the two in step, so read can be true while readDt is null.
         */
        @SerializedName("read")
        private boolean read;
        /**
         * Raw timestamp text; stays null when absent and is never converted to a Date here.
         */
        @SerializedName("readDt")
        private String readDt;
        @SerializedName("rollbacked")
        private boolean rollbacked;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("senderDescription")
        private String senderDescription;
        @SerializedName("senderHeadimgType")
        private String senderHeadimgType;
        @SerializedName("senderMobile")
        private String senderMobile;
        @SerializedName("senderUname")
        private String senderUname;
        /**
         * Primitive int like the other ids: absent or null in the JSON gives 0, while a quoted
         * number such as "42" is still read as 42 by Gson's number parsing.
         */
        @SerializedName("senderUserId")
        private int senderUserId;
        @SerializedName("senderUserType")
        private String senderUserType;
        @SerializedName("senderUsername")
        private String senderUsername;
        @SerializedName("sourceType")
        private String sourceType;
        @SerializedName("sourceUniqueId")
        private String sourceUniqueId;
        @SerializedName("targetDescription")
        private String targetDescription;
        @SerializedName("targetUname")
        private String targetUname;
        @SerializedName("targetUserId")
        private int targetUserId;
        @SerializedName("targetUserMobile")
        private String targetUserMobile;
        @SerializedName("targetUserType")
        private String targetUserType;
        @SerializedName("targetUsername")
        private String targetUsername;
        @SerializedName("title")
        private String title;

        /**
         * Parses JSON that holds only the inner "data" object, not the envelope; passing the full
         * response here would match no keys at the top level and return a DataDTO with only
         * default values.
         */
        public static DataDTO objectFromData(String str) {

            return new Gson().fromJson(str, DataDTO.class);
        }

        /**
         * Returns the field itself, not a copy, so changes a caller makes to the list show up in
         * this object.
         */
        public List<AttachmentListDTO> getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(List<AttachmentListDTO> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public RedirectInfo getRedirectInfo() {
            return redirectInfo;
        }

        public void setRedirectInfo(RedirectInfo redirectInfo) {
            this.redirectInfo = redirectInfo;
        }

        /**
         * Returns the stored count, not attachmentList.size(); use the list when the real number
         * of parsed entries matters.
         */
        public int getAttachmentNum() {
            return attachmentNum;
        }

        public void setAttachmentNum(int attachmentNum) {
            this.attachmentNum = attachmentNum;
        }

        public String getConfirmCallbackUrl() {
            return confirmCallbackUrl;
        }

        public void setConfirmCallbackUrl(String confirmCallbackUrl) {
            this.confirmCallbackUrl = confirmCallbackUrl;
        }

        public Date getConfirmDt() {
            return confirmDt;
        }

        public void setConfirmDt(Date confirmDt) {
            this.confirmDt = confirmDt;
        }

        public String getConfirmFlag() {
            return confirmFlag;
        }

        public void setConfirmFlag(String confirmFlag) {
            this.confirmFlag = confirmFlag;
        }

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

        public String getDeleteDt() {
            return deleteDt;
        }

        public void setDeleteDt(String deleteDt) {
            this.deleteDt = deleteDt;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public boolean isEnableConfirm() {
            return enableConfirm;
        }

        public void setEnableConfirm(boolean enableConfirm) {
            this.enableConfirm = enableConfirm;
        }

        public boolean isEnableRedirect() {
            return enableRedirect;
        }

        public void setEnableRedirect(boolean enableRedirect) {
            this.enableRedirect = enableRedirect;
        }

        public boolean isEnableReply() {
            return enableReply;
        }

        public void setEnableReply(boolean enableReply) {
            this.enableReply = enableReply;
        }

        public String getGroupClassify() {
            return groupClassify;
        }

        public void setGroupClassify(String groupClassify) {
            this.groupClassify = groupClassify;
        }

        public String getGroupDescription() {
            return groupDescription;
        }

        public void setGroupDescription(String groupDescription) {
            this.groupDescription = groupDescription;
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

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getModifyAt() {
            return modifyAt;
        }

        public void setModifyAt(String modifyAt) {
            this.modifyAt = modifyAt;
        }

        /**
         * May be null when the response carries no "originalMessageTargetDTO" object; check before
         * reading its fields.
         */
        public OriginalMessageTargetDTODTO getOriginalMessageTargetDTO() {
            return originalMessageTargetDTO;
        }

        public void setOriginalMessageTargetDTO(OriginalMessageTargetDTODTO originalMessageTargetDTO) {
            this.originalMessageTargetDTO = originalMessageTargetDTO;
        }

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

        public boolean isPushed() {
            return pushed;
        }

        public void setPushed(boolean pushed) {
            this.pushed = pushed;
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

        public boolean isRollbacked() {
            return rollbacked;
        }

        public void setRollbacked(boolean rollbacked) {
            this.rollbacked = rollbacked;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getSenderDescription() {
            return senderDescription;
        }

        public void setSenderDescription(String senderDescription) {
            this.senderDescription = senderDescription;
        }

        public String getSenderHeadimgType() {
            return senderHeadimgType;
        }

        public void setSenderHeadimgType(String senderHeadimgType) {
            this.senderHeadimgType = senderHeadimgType;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public void setSenderMobile(String senderMobile) {
            this.senderMobile = senderMobile;
        }

        public String getSenderUname() {
            return senderUname;
        }

        public void setSenderUname(String senderUname) {
            this.senderUname = senderUname;
        }

        public int getSenderUserId() {
            return senderUserId;
        }

        public void setSenderUserId(int senderUserId) {
            this.senderUserId = senderUserId;
        }

        public String getSenderUserType() {
            return senderUserType;
        }

        public void setSenderUserType(String senderUserType) {
            this.senderUserType = senderUserType;
        }

        public String getSenderUsername() {
            return senderUsername;
        }

        public void setSenderUsername(String senderUsername) {
            this.senderUsername = senderUsername;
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

        public String getTargetDescription() {
            return targetDescription;
        }

        public void setTargetDescription(String targetDescription) {
            this.targetDescription = targetDescription;
        }

        public String getTargetUname() {
            return targetUname;
        }

        public void setTargetUname(String targetUname) {
            this.targetUname = targetUname;
        }

        public int getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        public String getTargetUserMobile() {
            return targetUserMobile;
        }

        public void setTargetUserMobile(String targetUserMobile) {
            this.targetUserMobile = targetUserMobile;
        }

        public String getTargetUserType() {
            return targetUserType;
        }

        public void setTargetUserType(String targetUserType) {
            this.targetUserType = targetUserType;
        }

        public String getTargetUsername() {
            return targetUsername;
        }

        public void setTargetUsername(String targetUsername) {
            this.targetUsername = targetUsername;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One attachment entry; static so Gson can build list elements without an outer instance.
         */
        public static class AttachmentListDTO {
            @SerializedName("fileExt")
            private String fileExt;
            @SerializedName("fileName")
            private String fileName;
            /**
             * Size is stored as an int, so the largest value that parses is 2147483647; a reported
             * size of 3000000000 would make the whole message parse fail.
             */
            @SerializedName("fileSizeB")
            private int fileSizeB;
            @SerializedName("id")
            private int id;
            @SerializedName("messageId")
            private int messageId;
            @SerializedName("name")
            private String name;
            /**
             * Stored exactly as received; no check is made that it is a well-formed or absolute
             * address.
             */
            @SerializedName("url")
            private String url;

            /**
             * Parses a single attachment object on its own with a fresh Gson, under the same null
             * and error rules as the top-level factory.
             */
            public static AttachmentListDTO objectFromData(String str) {

                return new Gson().fromJson(str, AttachmentListDTO.class);
            }

            public String getFileExt() {
                return fileExt;
            }

            public void setFileExt(String fileExt) {
                this.fileExt = fileExt;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public int getFileSizeB() {
                return fileSizeB;
            }

            public void setFileSizeB(int fileSizeB) {
                this.fileSizeB = fileSizeB;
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
        }

        /**
         * Second copy of many message fields taken from the nested "originalMessageTargetDTO" key,
         * with its own types for several of them, so values must be converted before being
         * compared with DataDTO's.
         */
        public static class OriginalMessageTargetDTODTO {
            @SerializedName("attachmentNum")
            private int attachmentNum;
            /**
             * Text here, whereas DataDTO parses confirmDt into a Date.
             */
            @SerializedName("confirmDt")
            private String confirmDt;
            /**
             * Parsed as an int, so a quoted value like "1" still reads as 1, but text such as "Y"
             * makes parsing fail; DataDTO holds the same key as a String.
             */
            @SerializedName("confirmFlag")
            private int confirmFlag;
            @SerializedName("content")
            private String content;
            /**
             * The one Date field in this nested type; the others that hold times are plain text,
             * so only this one can fail the parse on an unreadable timestamp.
             */
            @SerializedName("createAt")
            private Date createAt;
            @SerializedName("deleteDt")
            private String deleteDt;
            @SerializedName("deleted")
            private boolean deleted;
            @SerializedName("id")
            private int id;
            @SerializedName("messageId")
            private int messageId;
            @SerializedName("messageNotifyGroupId")
            private int messageNotifyGroupId;
            @SerializedName("messageNotifyGroupMemberId")
            private int messageNotifyGroupMemberId;
            @SerializedName("messageType")
            private String messageType;
            @SerializedName("modifyAt")
            private String modifyAt;
            /**
             * Kept as text in this type, so it never fails parsing for format reasons.
             */
            @SerializedName("pushDt")
            private String pushDt;
            @SerializedName("pushSuccess")
            private boolean pushSuccess;
            @SerializedName("pushed")
            private boolean pushed;
            @SerializedName("read")
            private boolean read;
            @SerializedName("readDt")
            private String readDt;
            @SerializedName("rollbacked")
            private boolean rollbacked;
            @SerializedName("senderDescription")
            private String senderDescription;
            @SerializedName("senderHeadimgType")
            private String senderHeadimgType;
            @SerializedName("targetDescription")
            private String targetDescription;
            @SerializedName("targetUname")
            private String targetUname;
            @SerializedName("targetUserId")
            private int targetUserId;
            @SerializedName("targetUserMobile")
            private String targetUserMobile;
            @SerializedName("targetUserType")
            private String targetUserType;
            @SerializedName("targetUsername")
            private String targetUsername;
            @SerializedName("title")
            private String title;

            /**
             * Parses the nested object on its own; like the other factories, it returns null for
             * empty input and throws on type mismatches.
             */
            public static OriginalMessageTargetDTODTO objectFromData(String str) {

                return new Gson().fromJson(str, OriginalMessageTargetDTODTO.class);
            }

            public int getAttachmentNum() {
                return attachmentNum;
            }

            public void setAttachmentNum(int attachmentNum) {
                this.attachmentNum = attachmentNum;
            }

            public String getConfirmDt() {
                return confirmDt;
            }

            public void setConfirmDt(String confirmDt) {
                this.confirmDt = confirmDt;
            }

            /**
             * Returns 0 when the key was missing or null, the same as an explicit 0 from the
             * server.
             */
            public int getConfirmFlag() {
                return confirmFlag;
            }

            public void setConfirmFlag(int confirmFlag) {
                this.confirmFlag = confirmFlag;
            }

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

            public String getDeleteDt() {
                return deleteDt;
            }

            public void setDeleteDt(String deleteDt) {
                this.deleteDt = deleteDt;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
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

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getModifyAt() {
                return modifyAt;
            }

            public void setModifyAt(String modifyAt) {
                this.modifyAt = modifyAt;
            }

            public String getPushDt() {
                return pushDt;
            }

            public void setPushDt(String pushDt) {
                this.pushDt = pushDt;
            }

            public boolean isPushSuccess() {
                return pushSuccess;
            }

            public void setPushSuccess(boolean pushSuccess) {
                this.pushSuccess = pushSuccess;
            }

            public boolean isPushed() {
                return pushed;
            }

            public void setPushed(boolean pushed) {
                this.pushed = pushed;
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

            public boolean isRollbacked() {
                return rollbacked;
            }

            public void setRollbacked(boolean rollbacked) {
                this.rollbacked = rollbacked;
            }

            public String getSenderDescription() {
                return senderDescription;
            }

            public void setSenderDescription(String senderDescription) {
                this.senderDescription = senderDescription;
            }

            public String getSenderHeadimgType() {
                return senderHeadimgType;
            }

            public void setSenderHeadimgType(String senderHeadimgType) {
                this.senderHeadimgType = senderHeadimgType;
            }

            public String getTargetDescription() {
                return targetDescription;
            }

            public void setTargetDescription(String targetDescription) {
                this.targetDescription = targetDescription;
            }

            public String getTargetUname() {
                return targetUname;
            }

            public void setTargetUname(String targetUname) {
                this.targetUname = targetUname;
            }

            public int getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(int targetUserId) {
                this.targetUserId = targetUserId;
            }

            public String getTargetUserMobile() {
                return targetUserMobile;
            }

            public void setTargetUserMobile(String targetUserMobile) {
                this.targetUserMobile = targetUserMobile;
            }

            public String getTargetUserType() {
                return targetUserType;
            }

            public void setTargetUserType(String targetUserType) {
                this.targetUserType = targetUserType;
            }

            public String getTargetUsername() {
                return targetUsername;
            }

            public void setTargetUsername(String targetUsername) {
                this.targetUsername = targetUsername;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds two link strings; this type has no objectFromData factory, so it is only filled
         * while parsing an enclosing DataDTO or envelope.
         */
        public static class RedirectInfo {
            /**
             * Kept as raw text, with no URL checks; stays null when the key is absent, independent
             * of webUrl.
             */
            @SerializedName("h5Url")
            private String h5Url;
            @SerializedName("webUrl")
            private String webUrl;

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }

            public String getWebUrl() {
                return webUrl;
            }

            /**
             * Like the other setters, it only changes this object and has no effect on how later
             * JSON is parsed.
             */
            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }
        }
    }
}
