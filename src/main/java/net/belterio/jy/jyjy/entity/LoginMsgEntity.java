/*
 * Parses a reply whose data object names a current school id and lists schools, each as a
 * UserSchoolInfosDTO with id, name and alias. Nothing here links the current id to an entry in the
 * list; matching it against the schoolId values is the caller's task, since both are plain
 * Strings.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoginMsgEntity {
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
         * Both this and UserSchoolInfosDTO.schoolId are Strings, so a numeric 12 and a quoted "12"
         * in the JSON parse to the same value "12" and compare equal.
         */
        @SerializedName("currentSchoolId")
        private String currentSchoolId;
        /**
         * Null, not empty, when the key is absent, while an empty JSON array gives an empty list,
         * so callers that iterate must check for null first.
         */
        @SerializedName("userSchoolInfos")
        private List<UserSchoolInfosDTO> userSchoolInfos;

        public String getCurrentSchoolId() {
            return currentSchoolId;
        }

        public void setCurrentSchoolId(String currentSchoolId) {
            this.currentSchoolId = currentSchoolId;
        }

        public List<UserSchoolInfosDTO> getUserSchoolInfos() {
            return userSchoolInfos;
        }

        public void setUserSchoolInfos(List<UserSchoolInfosDTO> userSchoolInfos) {
            this.userSchoolInfos = userSchoolInfos;
        }

        public static class UserSchoolInfosDTO {
            @SerializedName("schoolId")
            private String schoolId;
            @SerializedName("schoolName")
            private String schoolName;
            /**
             * Null whenever its key is missing, independently of schoolName.
             */
            @SerializedName("schoolAlias")
            private String schoolAlias;

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSchoolAlias() {
                return schoolAlias;
            }

            public void setSchoolAlias(String schoolAlias) {
                this.schoolAlias = schoolAlias;
            }
        }
    }
}
