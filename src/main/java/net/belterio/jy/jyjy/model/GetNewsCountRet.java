/*
 * Response giving the number of unread announcements; a primitive int, so 0 when unset.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * 公告管理
 * 获取未读公告的数目	GetNewsCountRet
 */

public class GetNewsCountRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * newscount：[未阅读数]
     */
    public int newscount;
}
