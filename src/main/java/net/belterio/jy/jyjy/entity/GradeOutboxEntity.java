/*
 * Decodes a JSON envelope of code, msg and a list of entries, each with an int id, a
 * groupDescription string and an int messageNotifyGroupId. Gson fills them from those keys.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GradeOutboxEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * id and messageNotifyGroupId are separate keys with separate values.
         */
        @SerializedName("id")
        private int id;
        /**
         * Stored as received, and null when missing.
         */
        @SerializedName("groupDescription")
        private String groupDescription;
        /**
         * Only a getter exposes it. Gson writes the private field directly, and an absent key
         * leaves 0.
         */
        @SerializedName("messageNotifyGroupId")
        private int messageNotifyGroupId;

        public int getMessageNotifyGroupId() {
            return messageNotifyGroupId;
        }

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
    }
}
