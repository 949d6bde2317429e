/*
 * Parses a reply whose data object holds one person's username, name, nickname, mobile number and
 * head image reference. Each of these is a String that Gson fills from its @SerializedName key.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class PersonEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no data key, so check it before reading any field.
     */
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
         * Each of these fields is null when its key is missing, so display code needs a fallback,
         * for instance showing name when nickname is null.
         */
        @SerializedName("username")
        private String username;
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("mobile")
        private String mobile;
        /**
         * Kept as the raw string from the JSON, with no validation or resolution here.
         */
        @SerializedName("headImageUrl")
        private String headImageUrl;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
