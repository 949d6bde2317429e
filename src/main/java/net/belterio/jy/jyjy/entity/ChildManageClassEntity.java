/*
 * Gson model for a response that carries code, msg and a list of class records in data. Each
 * DataDTO describes one school class: its grade code, alias, names and ids, plus nested parent,
 * class and teacher details, and the teacher details hold a list of courses. Every level has a
 * static objectFromData that parses a JSON string into that level's type with a new Gson, so a
 * nested object can also be parsed on its own. Keys absent from the JSON leave fields at Java
 * defaults: null for objects and lists, 0 for ints.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildManageClassEntity {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Builds a new Gson on every call. Malformed input makes fromJson throw JsonSyntaxException
     * instead of returning a partial object.
     */
    public static ChildManageClassEntity objectFromData(String str) {

        return new Gson().fromJson(str, ChildManageClassEntity.class);
    }

    /**
     * code is kept as a String, so status checks must compare strings.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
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
     * Holds one class record. The int ids read 0 when their keys are missing, which cannot be told
     * apart from a real 0.
     */
    public static class DataDTO {

        @SerializedName("gradeDcode")
        private String gradeDcode;
        @SerializedName("parentInfo")
        private ParentInfoDTO parentInfo;
        @SerializedName("schoolClassAlias")
        private String schoolClassAlias;
        /**
         * Parsed as an int. A fractional number or a value outside int range makes Gson throw
         * instead of wrapping.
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
         * Parses a JSON object for one class record, without the code/msg wrapper.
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
         * Null when the response has no teacherInfo object or gives it as JSON null.
         */
        public TeacherInfoDTO getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(TeacherInfoDTO teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Parent details of the class. The inner parentInfo key maps to a string, while the same
         * key one level up maps to this object.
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
         * Class join details: a passcode and a QR code URL, both kept as raw strings.
         */
        public static class SchoolClassInfoDTO {

            @SerializedName("passcode")
            private String passcode;
            @SerializedName("qrcodeUrl")
            private String qrcodeUrl;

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
         * Teacher details for the class, including the courses in teacherCourseVOList.
         */
        public static class TeacherInfoDTO {

            @SerializedName("jobType")
            private String jobType;
            @SerializedName("schoolClassTeacherId")
            private int schoolClassTeacherId;
            /**
             * Null when the key is missing, so callers must check for null before iterating. An
             * empty JSON array yields an empty list.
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
             * One course entry, pairing a course name with its id.
             */
            public static class TeacherCourseVOListDTO {

                @SerializedName("courseName")
                private String courseName;
                @SerializedName("schoolClassTeacherCourseId")
                private int schoolClassTeacherCourseId;

                public static TeacherCourseVOListDTO objectFromData(String str) {

                    // Each objectFromData allocates its own Gson, so parsing many items this way
                    // creates one Gson per item.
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
