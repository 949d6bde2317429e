/*
 * Parses a reply whose data object carries one integer flag next to the usual code and msg.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class SmsCodeEntity {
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
         * flag is a primitive int, so a data object without the key yields 0, and a reply with no
         * data object leaves getData null before flag can be read.
         */
        @SerializedName("flag")
        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
