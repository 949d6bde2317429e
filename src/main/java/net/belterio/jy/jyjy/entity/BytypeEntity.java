/*
 * Decodes a JSON envelope of code, msg and a data list whose items carry a code, a name, a
 * classify string and an integer seq. The item's own code field is separate from the envelope's
 * code; each maps to the key "code" at its own nesting level.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BytypeEntity {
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
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("classify")
        private String classify;
        /**
         * Primitive int, so a missing or null seq decodes as 0 rather than null. Callers cannot
         * tell an absent key from an explicit 0.
         */
        @SerializedName("seq")
        private int seq;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
