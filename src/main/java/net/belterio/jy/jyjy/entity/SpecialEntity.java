/*
 * Parses a reply whose data describes one item: a name, an h5Url, a background picture and the
 * counter oaNum, then a second sub entry with its own name, h5Url and count, and a userTypeCorrect
 * flag. Gson fills the fields by key, and the top-level data is null if the reply lacks it, so
 * getData needs a null check before any field is read.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class SpecialEntity {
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
        @SerializedName("name")
        private String name;
        @SerializedName("h5Url")
        private String h5Url;
        @SerializedName("backgroundPicture")
        private String backgroundPicture;
        /**
         * oaNum and subCount are ints, so a missing key reads as 0, the same as a real zero.
         */
        @SerializedName("oaNum")
        private int oaNum;
        /**
         * The sub fields form a second name, link and count set beside the main one; each is
         * mapped on its own, so one can be present while the others are null or 0.
         */
        @SerializedName("subName")
        private String subName;
        @SerializedName("subH5Url")
        private String subH5Url;
        @SerializedName("subCount")
        private int subCount;
        /**
         * userTypeCorrect is a primitive boolean, so an absent key reads the same as an explicit
         * false.
         */
        @SerializedName("userTypeCorrect")
        private boolean userTypeCorrect;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getBackgroundPicture() {
            return backgroundPicture;
        }

        public void setBackgroundPicture(String backgroundPicture) {
            this.backgroundPicture = backgroundPicture;
        }

        public int getOaNum() {
            return oaNum;
        }

        public void setOaNum(int oaNum) {
            this.oaNum = oaNum;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSubH5Url() {
            return subH5Url;
        }

        public void setSubH5Url(String subH5Url) {
            this.subH5Url = subH5Url;
        }

        public int getSubCount() {
            return subCount;
        }

        public void setSubCount(int subCount) {
            this.subCount = subCount;
        }

        public boolean isUserTypeCorrect() {
            return userTypeCorrect;
        }

        public void setUserTypeCorrect(boolean userTypeCorrect) {
            this.userTypeCorrect = userTypeCorrect;
        }
    }
}
