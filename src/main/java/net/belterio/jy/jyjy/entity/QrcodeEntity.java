/*
 * Parses a reply whose data object holds a name, a grade code, a QR code image reference with its
 * update time, a usePasscode flag and a passcode. Gson fills every field from its @SerializedName
 * key.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class QrcodeEntity {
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
        @SerializedName("gradeDcode")
        private String gradeDcode;
        /**
         * The raw string from the JSON; nothing here loads or checks it.
         */
        @SerializedName("qrcodeUrl")
        private String qrcodeUrl;
        /**
         * Kept as a String rather than a Date, so no date parsing happens and whatever format is
         * sent is stored untouched.
         */
        @SerializedName("qrcodeUpdateDt")
        private String qrcodeUpdateDt;
        /**
         * A primitive boolean that reads false when absent; passcode is parsed independently, so
         * it can be non-null while this is false.
         */
        @SerializedName("usePasscode")
        private boolean usePasscode;
        /**
         * Null when the key is missing.
         */
        @SerializedName("passcode")
        private String passcode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getQrcodeUpdateDt() {
            return qrcodeUpdateDt;
        }

        public void setQrcodeUpdateDt(String qrcodeUpdateDt) {
            this.qrcodeUpdateDt = qrcodeUpdateDt;
        }

        public boolean isUsePasscode() {
            return usePasscode;
        }

        public void setUsePasscode(boolean usePasscode) {
            this.usePasscode = usePasscode;
        }

        public String getPasscode() {
            return passcode;
        }

        public void setPasscode(String passcode) {
            this.passcode = passcode;
        }
    }
}
