/*
 * Response listing a user's blog classes as GetBlogClassListByUidInfo entries, alongside the
 * Result status fields.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取日志班级列表类
 *
 */
public class GetBlogClassListByUidRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 班级列表
     */
    public List<GetBlogClassListByUidInfo> classlist;
}
