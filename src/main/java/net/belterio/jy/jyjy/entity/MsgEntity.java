/*
 * Holds a list reply whose data object gives a total count and the returned MsgUser rows, with
 * Gson filling every level from the @SerializedName keys.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MsgEntity {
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
         * Taken as sent and never compared with dataList's size; a missing key leaves 0.
         */
        @SerializedName("totalCount")
        private int totalCount;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        @SerializedName("dataList")
        private List<MsgUser> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<MsgUser> getDataList() {
            return dataList;
        }

        public void setDataList(List<MsgUser> dataList) {
            this.dataList = dataList;
        }
    }
}
