/*
 * Response listing news found by keyword search.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯查询
 * 通过关键字查询资讯	GetNewsSynthesisListRet
 */


public class GetNewsSynthesisListRet extends Result implements Serializable {


    private static final long serialVersionUID = 1L;
    /**
     * Null until populated; each entry is one search hit.
     */
    public List<NewsSynthesisListBean> newssynthesislist;
}
