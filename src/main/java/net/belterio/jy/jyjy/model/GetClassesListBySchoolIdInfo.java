/*
 * Plain serializable record for one class in a school's grade and class listing, pairing class and
 * grade identifiers with join settings and a member count.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * @ClassName: GetClassesListBySchoolIdInfo
 * @Description: 根据学校获取年级班级列表
 */
public class GetClassesListBySchoolIdInfo implements Serializable {

    /**
     * Fixed so serialized copies stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 班级id
     */
    public String id;

    /**
     * 班级名称
     */
    public String name;

    /**
     * 年级id
     */
    public String gradeid;

    /**
     * 年级名称
     */
    public String gradename;


    /**
     * 该班级密码申请标志，0不用申请，1需要申请
     */
    public String passwordapply;

    /**
     * 班级密码申请加入时的班级人数标志
     */
    public String classpwd;

    /**
     * 成员总数
     */
    public int studentcount;


}
