/*
 * Decodes a JSON envelope of code, msg and a list of entries, each holding an integer userId, a
 * name and a namePinyin string. Gson fills all of them through the @SerializedName keys.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChildManageStuEntity {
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

    /**
     * Static, so Gson can instantiate list items without an outer instance.
     */
    public static class DataDTO {
        /**
         * int, so an entry missing userId decodes with 0.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("name")
        private String name;
        /**
         * Stored exactly as received. This class does no ordering or pinyin conversion.
         */
        @SerializedName("namePinyin")
        private String namePinyin;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNamePinyin() {
            return namePinyin;
        }

        public void setNamePinyin(String namePinyin) {
            this.namePinyin = namePinyin;
        }
    }
}
