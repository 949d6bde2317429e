/*
 * Decodes a JSON envelope of code, msg and a list of records. Each record pairs numeric ids with a
 * user's name fields and with school, class and grade details. Gson fills each private field by
 * its @SerializedName key, and the getters and setters only pass values through, with no checks or
 * conversion. The outer list is null when the data key is absent, and an empty JSON array gives an
 * empty list.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ChildEntity {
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

    /**
     * Static nested type, so Gson can create list elements on their own. It shares only its simple
     * name with the DataDTO types in the other entity classes of this package.
     */
    public static class DataDTO {
        @SerializedName("parentStudentId")
        private int parentStudentId;
        @SerializedName("studentUserId")
        private int studentUserId;
        /**
         * username and uname are separate JSON keys holding separate values. Neither getter falls
         * back to the other.
         */
        @SerializedName("username")
        private String username;
        @SerializedName("uname")
        private String uname;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("schoolClassId")
        private int schoolClassId;
        @SerializedName("schoolClassName")
        private String schoolClassName;
        @SerializedName("schoolClassAlias")
        private String schoolClassAlias;
        /**
         * Kept as the raw string from the JSON; nothing here parses or validates it.
         */
        @SerializedName("gradeDcode")
        private String gradeDcode;

        public int getParentStudentId() {
            return parentStudentId;
        }

        public void setParentStudentId(int parentStudentId) {
            this.parentStudentId = parentStudentId;
        }

        public int getStudentUserId() {
            return studentUserId;
        }

        public void setStudentUserId(int studentUserId) {
            this.studentUserId = studentUserId;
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

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getSchoolClassId() {
            return schoolClassId;
        }

        public void setSchoolClassId(int schoolClassId) {
            this.schoolClassId = schoolClassId;
        }

        public String getSchoolClassName() {
            return schoolClassName;
        }

        public void setSchoolClassName(String schoolClassName) {
            this.schoolClassName = schoolClassName;
        }

        public String getSchoolClassAlias() {
            return schoolClassAlias;
        }

        public void setSchoolClassAlias(String schoolClassAlias) {
            this.schoolClassAlias = schoolClassAlias;
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }
    }
}
