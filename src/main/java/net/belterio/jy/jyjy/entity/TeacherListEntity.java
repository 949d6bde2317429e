/*
 * Parses a reply whose data is an array of people, each with userId, username, uname, a mobile, a
 * jobType string and a nested list of courses given as id and name pairs. Gson builds the outer
 * and inner lists from JSON arrays in order; a missing array leaves its list null, an empty one an
 * empty list.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TeacherListEntity {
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
         * userId is a primitive int, so an entry without it gets 0.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("username")
        private String username;
        @SerializedName("uname")
        private String uname;
        @SerializedName("mobile")
        private String mobile;
        /**
         * jobType is kept as a string as sent; no set of allowed values is checked here.
         */
        @SerializedName("jobType")
        private String jobType;
        /**
         * courseList nests one level below data, so a caller walks data, then each entry's
         * courseList, checking both for null.
         */
        @SerializedName("courseList")
        private List<CourseListDTO> courseList;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public List<CourseListDTO> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListDTO> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListDTO {
            /**
             * A course id is an int that reads 0 when missing, while name stays null then.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;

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
        }
    }
}
