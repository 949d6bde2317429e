/*
 * Response for a parent's children: the Result status fields plus a list of ChildInfo records.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取家长孩子列表类
 *
 */
public class GetChildListRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 孩子列表
     */
    public List<ChildInfo> childlist;
}
