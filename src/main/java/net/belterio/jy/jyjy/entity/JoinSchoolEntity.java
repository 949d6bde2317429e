/*
 * Maps a JSON reply of code, msg and a data array onto Java objects through Gson, and each array
 * element becomes a DataDTO with an id, a name and a grade code string. Gson fills the private
 * fields by reflection under their @SerializedName keys, so parsing does not need the setters.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class JoinSchoolEntity {
    /**
     * Held as a String, so a JSON number such as 200 is read as the text "200".
     */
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
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("schoolgradeDcode")
        private String schoolgradeDcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchoolgradeDcode() {
            return schoolgradeDcode;
        }

        public void setSchoolgradeDcode(String schoolgradeDcode) {
            this.schoolgradeDcode = schoolgradeDcode;
        }
    }
}
