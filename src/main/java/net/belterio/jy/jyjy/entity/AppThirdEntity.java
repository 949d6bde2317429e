/*
 * Wraps a JSON envelope whose data is a list of key and value string pairs, each mapped by Gson to
 * a DataDTO. No lookup by key is offered here, so callers scan the list themselves.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppThirdEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the key is missing, and any repeated paramKey entries are kept as separate items
     * in order.
     */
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
        @SerializedName("paramKey")
        private String paramKey;
        @SerializedName("paramValue")
        private String paramValue;

        public String getParamKey() {
            return paramKey;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }
    }
}
