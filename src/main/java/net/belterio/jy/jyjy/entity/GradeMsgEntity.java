/*
 * Decodes the same three-level tree as ClassMsgEntity: envelope, then data object, then grade
 * list, then class list. Each grade also carries one extra int, allTotal. Gson creates every level
 * from the keys data, schoolGradeList and schoolClassList, and the accessors only pass references
 * through. A caller therefore walks getData().getSchoolGradeList() and then each grade's
 * getSchoolClassList(). A level missing from the JSON comes back as null, not as an empty list.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GradeMsgEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object rather than a list. A JSON array here makes Gson fail with a parse error.
     */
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
        @SerializedName("schoolGradeList")
        private List<SchoolGradeListDTO> schoolGradeList;

        public List<SchoolGradeListDTO> getSchoolGradeList() {
            return schoolGradeList;
        }

        public void setSchoolGradeList(List<SchoolGradeListDTO> schoolGradeList) {
            this.schoolGradeList = schoolGradeList;
        }

        public static class SchoolGradeListDTO {
            @SerializedName("gradeDcode")
            private String gradeDcode;
            /**
             * Read straight from the JSON and decoded as 0 when absent. Nothing here checks it
             * against the size of schoolClassList or sums the class counts, so the two may differ.
             */
            @SerializedName("allTotal")
            private int allTotal;
            @SerializedName("schoolClassList")
            private List<SchoolClassListDTO> schoolClassList;

            public String getGradeDcode() {
                return gradeDcode;
            }

            public void setGradeDcode(String gradeDcode) {
                this.gradeDcode = gradeDcode;
            }

            public int getAllTotal() {
                return allTotal;
            }

            public void setAllTotal(int allTotal) {
                this.allTotal = allTotal;
            }

            public List<SchoolClassListDTO> getSchoolClassList() {
                return schoolClassList;
            }

            public void setSchoolClassList(List<SchoolClassListDTO> schoolClassList) {
                this.schoolClassList = schoolClassList;
            }

            /**
             * Same fields and keys as ClassMsgEntity's class entries, but a separate type. A value
             * of one cannot be passed where the other is expected without copying.
             */
            public static class SchoolClassListDTO {
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("alias")
                private String alias;
                @SerializedName("groupClassify")
                private String groupClassify;
                /**
                 * teacherNum and parentNum are Integer, so absence stays null. Code that adds or
                 * compares them as ints must check for null first, or unboxing throws
                 * NullPointerException.
                 */
                @SerializedName("teacherNum")
                private Integer teacherNum;
                @SerializedName("parentNum")
                private Integer parentNum;

                /**
                 * id is a primitive, so this never returns null; an absent id reads as 0.
                 */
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

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public String getGroupClassify() {
                    return groupClassify;
                }

                public void setGroupClassify(String groupClassify) {
                    this.groupClassify = groupClassify;
                }

                public Integer getTeacherNum() {
                    return teacherNum;
                }

                public void setTeacherNum(Integer teacherNum) {
                    this.teacherNum = teacherNum;
                }

                public Integer getParentNum() {
                    return parentNum;
                }

                public void setParentNum(Integer parentNum) {
                    this.parentNum = parentNum;
                }
            }
        }
    }
}
