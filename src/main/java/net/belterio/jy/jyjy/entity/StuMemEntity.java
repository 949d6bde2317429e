/*
 * Parses a reply whose data is a JSON array, each element one person with an id, a userId,
 * username and uname, a phone, a class name and gradeDcode. Unlike the object-shaped replies, data
 * here is a List, so an empty array gives an empty list, a missing key gives null, and elements
 * keep the array's order.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StuMemEntity {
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
        /**
         * id and userId are separate ints from the JSON; both default to 0 when missing, so 0
         * cannot be told apart from absent.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("userId")
        private int userId;
        @SerializedName("username")
        private String username;
        /**
         * username and uname are two distinct keys kept as separate strings; this class never
         * fills one from the other.
         */
        @SerializedName("uname")
        private String uname;
        @SerializedName("phone")
        private String phone;
        @SerializedName("schoolClassName")
        private String schoolClassName;
        /**
         * gradeDcode is kept as the raw string from JSON.
         */
        @SerializedName("gradeDcode")
        private String gradeDcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSchoolClassName() {
            return schoolClassName;
        }

        public void setSchoolClassName(String schoolClassName) {
            this.schoolClassName = schoolClassName;
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }
    }
}
