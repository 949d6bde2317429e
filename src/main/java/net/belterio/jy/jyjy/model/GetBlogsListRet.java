/*
 * Response carrying a list of blog posts as GetBlogsListInfo entries, plus the Result status
 * fields.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取日志内容返回对象类
 *
 */
public class GetBlogsListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<GetBlogsListInfo> bloglist;
}
