/*
 * Flat Gson-mapped record of one class: an int id, a grade name and gradeDcode, an alias, a
 * groupClassify string, and int counts for parents and teachers. Unlike the envelope classes in
 * this package, it has no code or msg fields.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class ClassMsgDTO {
    @SerializedName("id")
    private int id;
    @SerializedName("gradeName")
    private String gradeName;
    @SerializedName("gradeDcode")
    private String gradeDcode;
    @SerializedName("alias")
    private String alias;
    @SerializedName("groupClassify")
    private String groupClassify;
    /**
     * parentNum and teacherNum are primitive ints, so absent counts read as 0. The nested
     * SchoolClassListDTO types in ClassMsgEntity and GradeMsgEntity use Integer for the same keys,
     * so there absent counts read as null.
     */
    @SerializedName("parentNum")
    private int parentNum;
    @SerializedName("teacherNum")
    private int teacherNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeDcode() {
        return gradeDcode;
    }

    public void setGradeDcode(String gradeDcode) {
        this.gradeDcode = gradeDcode;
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

    public int getParentNum() {
        return parentNum;
    }

    public void setParentNum(int parentNum) {
        this.parentNum = parentNum;
    }

    public int getTeacherNum() {
        return teacherNum;
    }

    public void setTeacherNum(int teacherNum) {
        this.teacherNum = teacherNum;
    }
}
