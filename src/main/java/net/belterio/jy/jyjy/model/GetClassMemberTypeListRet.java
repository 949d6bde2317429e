/*
 * Response carrying a list of class member type entries for one class.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选查询某班级	GetClassMemberTypeListRet
 */
public class GetClassMemberTypeListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until populated.
     */
    public List<GetClassMemberTypeListInfo> classmembertypelist;
}
