/*
 * Holds a messageTargetId string, a content string and a list of attachments. Each attachment has
 * a name, fileName, fileExt, a long fileSizeB and a url. The @SerializedName keys fix the JSON
 * names whether Gson reads or writes the object.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class InboxReplyEntity {
    @SerializedName("messageTargetId")
    private String messageTargetId;
    @SerializedName("content")
    private String content;
    /**
     * May be null. By default Gson writes a null field out only when its serializeNulls option is
     * on, so otherwise the key is left out of the output.
     */
    @SerializedName("attachmentList")
    private List<AttachmentListDTO> attachmentList;

    public String getMessageTargetId() {
        return messageTargetId;
    }

    public void setMessageTargetId(String messageTargetId) {
        this.messageTargetId = messageTargetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachmentListDTO> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListDTO> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public static class AttachmentListDTO {
        @SerializedName("name")
        private String name;
        /**
         * name and fileName are separate keys. Nothing here derives one from the other or from
         * fileExt.
         */
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("fileExt")
        private String fileExt;
        /**
         * long, so values above the int range of about 2.1 billion still fit. An absent key reads
         * as 0.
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
