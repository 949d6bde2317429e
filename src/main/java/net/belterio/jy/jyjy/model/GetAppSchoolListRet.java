/*
 * Response carrying the school list as SchoolListBean entries on top of the shared Result fields.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取应用表类
 *
 */
public class GetAppSchoolListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 学校列表
     */
    public List<SchoolListBean> schoollist;
}
