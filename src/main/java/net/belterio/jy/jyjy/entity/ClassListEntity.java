/*
 * Gson model for a list-of-classes response with code, msg and data. Each DataDTO holds one school
 * class with nested parent, class-info and teacher objects, and the teacher object holds a course
 * list. The shape matches ChildManageClassEntity, except that SchoolClassInfoDTO here also reads a
 * usePasscode boolean. Each nested type has its own objectFromData that parses a JSON string with
 * a new Gson, so fragments can be parsed independently. Fields whose keys are absent keep Java
 * defaults: null, 0 or false.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassListEntity {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Malformed JSON makes fromJson throw JsonSyntaxException. A well-formed object with unknown
     * keys is read, and the extra keys are ignored.
     */
    public static ClassListEntity objectFromData(String str) {

        return new Gson().fromJson(str, ClassListEntity.class);
    }

    /**
     * code is a String, so status values must be compared as strings.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Hands out the stored list itself, so edits made by the caller change this entity.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One class record. Ids default to 0, and strings and nested objects default to null, when
     * their keys are missing.
     */
    public static class DataDTO {

        @SerializedName("gradeDcode")
        private String gradeDcode;
        @SerializedName("parentInfo")
        private ParentInfoDTO parentInfo;
        @SerializedName("schoolClassAlias")
        private String schoolClassAlias;
        /**
         * Gson accepts a JSON number or a numeric string here. A value outside int range makes
         * parsing throw.
         */
        @SerializedName("schoolClassId")
        private int schoolClassId;
        @SerializedName("schoolClassInfo")
        private SchoolClassInfoDTO schoolClassInfo;
        @SerializedName("schoolClassName")
        private String schoolClassName;
        @SerializedName("schoolId")
        private int schoolId;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("teacherInfo")
        private TeacherInfoDTO teacherInfo;

        /**
         * Parses one class object directly, without the outer code/msg wrapper.
         */
        public static DataDTO objectFromData(String str) {

            return new Gson().fromJson(str, DataDTO.class);
        }

        public String getGradeDcode() {
            return gradeDcode;
        }

        public void setGradeDcode(String gradeDcode) {
            this.gradeDcode = gradeDcode;
        }

        public ParentInfoDTO getParentInfo() {
            return parentInfo;
        }

        public void setParentInfo(ParentInfoDTO parentInfo) {
            this.parentInfo = parentInfo;
        }

        public String getSchoolClassAlias() {
            return schoolClassAlias;
        }

        public void setSchoolClassAlias(String schoolClassAlias) {
            this.schoolClassAlias = schoolClassAlias;
        }

        public int getSchoolClassId() {
            return schoolClassId;
        }

        public void setSchoolClassId(int schoolClassId) {
            this.schoolClassId = schoolClassId;
        }

        /**
         * Null when schoolClassInfo is absent, and then usePasscode cannot be read.
         */
        public SchoolClassInfoDTO getSchoolClassInfo() {
            return schoolClassInfo;
        }

        public void setSchoolClassInfo(SchoolClassInfoDTO schoolClassInfo) {
            this.schoolClassInfo = schoolClassInfo;
        }

        public String getSchoolClassName() {
            return schoolClassName;
        }

        public void setSchoolClassName(String schoolClassName) {
            this.schoolClassName = schoolClassName;
        }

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

        /**
         * Null when teacherInfo is absent or given as JSON null.
         */
        public TeacherInfoDTO getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfoDTO teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Parent details. The inner parentInfo key maps to a string, even though the same key one
         * level up maps to this object.
         */
        public static class ParentInfoDTO {

            @SerializedName("parentInfo")
            private String parentInfo;
            @SerializedName("schoolClassParentId")
            private int schoolClassParentId;

            public static ParentInfoDTO objectFromData(String str) {

                return new Gson().fromJson(str, ParentInfoDTO.class);
            }

            public String getParentInfo() {
                return parentInfo;
            }

            public void setParentInfo(String parentInfo) {
                this.parentInfo = parentInfo;
            }

            public int getSchoolClassParentId() {
                return schoolClassParentId;
            }

            public void setSchoolClassParentId(int schoolClassParentId) {
                this.schoolClassParentId = schoolClassParentId;
            }
        }

        /**
         * Class info with the passcode, a QR code URL and the usePasscode flag.
         */
        public static class SchoolClassInfoDTO {

            @SerializedName("passcode")
            private String passcode;
            @SerializedName("qrcodeUrl")
            private String qrcodeUrl;
            /**
             * Defaults to false when the key is missing, so an absent flag reads the same as an
             * explicit false.
             */
            @SerializedName("usePasscode")
            private boolean usePasscode;

            /**
             * The getter uses the is prefix, but the JSON key stays usePasscode because of the
             * annotation.
             */
            public boolean isUsePasscode() {
                return usePasscode;
            }

            public void setUsePasscode(boolean usePasscode) {
                this.usePasscode = usePasscode;
            }

            public static SchoolClassInfoDTO objectFromData(String str) {

                return new Gson().fromJson(str, SchoolClassInfoDTO.class);
            }

            public String getPasscode() {
                return passcode;
            }

            public void setPasscode(String passcode) {
                this.passcode = passcode;
            }

            public String getQrcodeUrl() {
                return qrcodeUrl;
            }

            public void setQrcodeUrl(String qrcodeUrl) {
                this.qrcodeUrl = qrcodeUrl;
            }
        }

        /**
         * Teacher details for the class: the job type, a teacher id and the courses in
         * teacherCourseVOList.
         */
        public static class TeacherInfoDTO {

            @SerializedName("jobType")
            private String jobType;
            @SerializedName("schoolClassTeacherId")
            private int schoolClassTeacherId;
            /**
             * Null if the key is missing and an empty list for an empty JSON array, so iterating
             * it needs a null check.
             */
            @SerializedName("teacherCourseVOList")
            private List<TeacherCourseVOListDTO> teacherCourseVOList;

            public static TeacherInfoDTO objectFromData(String str) {

                return new Gson().fromJson(str, TeacherInfoDTO.class);
            }

            public String getJobType() {
                return jobType;
            }

            public void setJobType(String jobType) {
                this.jobType = jobType;
            }

            public int getSchoolClassTeacherId() {
                return schoolClassTeacherId;
            }

            public void setSchoolClassTeacherId(int schoolClassTeacherId) {
                this.schoolClassTeacherId = schoolClassTeacherId;
            }

            public List<TeacherCourseVOListDTO> getTeacherCourseVOList() {
                return teacherCourseVOList;
            }

            public void setTeacherCourseVOList(List<TeacherCourseVOListDTO> teacherCourseVOList) {
                this.teacherCourseVOList = teacherCourseVOList;
            }

            /**
             * One course entry: its name and its id.
             */
            public static class TeacherCourseVOListDTO {

                @SerializedName("courseName")
                private String courseName;
                @SerializedName("schoolClassTeacherCourseId")
                private int schoolClassTeacherCourseId;

                /**
                 * Uses a separate Gson on each call, so parsing many course items this way
                 * allocates one Gson per item.
                 */
                public static TeacherCourseVOListDTO objectFromData(String str) {

                    return new Gson().fromJson(str, TeacherCourseVOListDTO.class);
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public int getSchoolClassTeacherCourseId() {
                    return schoolClassTeacherCourseId;
                }

                public void setSchoolClassTeacherCourseId(int schoolClassTeacherCourseId) {
                    this.schoolClassTeacherCourseId = schoolClassTeacherCourseId;
                }
            }
        }
    }
}
