/*
 * Decodes a JSON envelope of code, msg and a list of entries, each with a name, a mobile string
 * and a head image URL. Gson maps them field by field through the @SerializedName keys.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChildParentEntity {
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
        @SerializedName("name")
        private String name;
        /**
         * Held as a String, so leading zeros or a plus sign in the JSON value survive unchanged.
         */
        @SerializedName("mobile")
        private String mobile;
        /**
         * Only the URL text is stored. No image is fetched or checked here, and a missing key
         * leaves the field null.
         */
        @SerializedName("headImageUrl")
        private String headImageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }
    }
}
