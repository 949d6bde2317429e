/*
 * Serializable record for one child of a parent account: id, name, head image, user code, and the
 * schools and classes the child belongs to as SchoolInfoForUser entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.database.model.SchoolInfoForUser;

/**
 * 功能：获取家长孩子表类
 *
 */
public class ChildInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 用户id
     */
    public String id;

    /**
     * 姓名
     */
    public String name;

    /**
     * 头像
     */
    public String headurl;

    /**
     * 藤网号
     */
    public String usercode;

    /**
     * 学校列及班级列表项部分字段信息
     */
    public List<SchoolInfoForUser> schoolinfolist;

}
