/*
 * Response with recent announcements or news as untyped maps.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 公告管理
 * 最近公告或最近资讯	GetNewsListRet
 */
public class GetNewsListRet extends Result implements Serializable {


    private static final long serialVersionUID = 1L;

    /**
     * 资讯
     */
    public List<HashMap> newslist;

    /**
     * Single item as a raw map; keys are read by name.
     */
    public HashMap newsinfo;
}
