/*
 * Parses a reply whose data object describes one class: school id and name, class id and name, a
 * grade code and a teacher flag. The ids arrive as ints, and the names and grade code as Strings,
 * all filled by Gson from the @SerializedName keys.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class QrclassEntity {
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
         * The ids are ints, so a missing id reads 0, a quoted numeric id such as "15" still parses
         * to 15, and non-numeric text fails the parse.
         */
        @SerializedName("schoolId")
        private int schoolId;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("schoolClassId")
        private int schoolClassId;
        @SerializedName("schoolClassName")
        private String schoolClassName;
        /**
         * Uses the same key as QrcodeEntity's gradeDcode but differs from JoinSchoolEntity's
         * schoolgradeDcode, because each name must match its JSON key exactly.
         */
        @SerializedName("gradeDcode")
        private String gradeDcode;
        /**
         * A primitive boolean, so an absent key reads false and cannot be told apart from an
         * explicit false.
         */
        @SerializedName("teacher")
        private boolean teacher;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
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

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }

        public boolean isTeacher() {
            return teacher;
        }

        public void setTeacher(boolean teacher) {
            this.teacher = teacher;
        }
    }
}
