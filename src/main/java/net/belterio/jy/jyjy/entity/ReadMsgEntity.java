/*
 * Holds a server reply about who has read a message, as Gson fills it from JSON: code and msg sit
 * at the top, and data nests read and unread totals plus one entry per target user. Gson maps each
 * JSON key named in @SerializedName onto its field. A key absent from the JSON leaves an int at 0
 * and an object or list at null, so callers should check data and userReadList before use.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReadMsgEntity {
    /**
     * code is a String, so compare it with equals, not ==.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The two counts are separate JSON values; nothing here checks that they add up to the
         * size of userReadList.
         */
        @SerializedName("readCount")
        private int readCount;
        @SerializedName("unReadCount")
        private int unReadCount;
        @SerializedName("userReadList")
        private List<UserReadListDTO> userReadList;

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public List<UserReadListDTO> getUserReadList() {
            return userReadList;
        }

        public void setUserReadList(List<UserReadListDTO> userReadList) {
            this.userReadList = userReadList;
        }

        public static class UserReadListDTO {
            @SerializedName("targetDescription")
            private String targetDescription;
            @SerializedName("targetUserMobile")
            private String targetUserMobile;
            /**
             * pushed and read are boxed Boolean, so a missing or JSON null value stays null rather
             * than false, and unboxing them in a condition then throws NullPointerException.
             */
            @SerializedName("pushed")
            private Boolean pushed;
            @SerializedName("read")
            private Boolean read;

            public String getTargetDescription() {
                return targetDescription;
            }

            public void setTargetDescription(String targetDescription) {
                this.targetDescription = targetDescription;
            }

            public String getTargetUserMobile() {
                return targetUserMobile;
            }

            public void setTargetUserMobile(String targetUserMobile) {
                this.targetUserMobile = targetUserMobile;
            }

            public Boolean getPushed() {
                return pushed;
            }

            public void setPushed(Boolean pushed) {
                this.pushed = pushed;
            }

            public Boolean getRead() {
                return read;
            }

            public void setRead(Boolean read) {
                this.read = read;
            }
        }
    }
}
