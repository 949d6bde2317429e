/*
 * Parsed response that extends Result; its homeworklist holds PublishedHomeworkInfo entries rather
 * than received-homework rows.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * <br>
 * INFO: 已发作业列表 <br>
 *
 */
public class GetSendHomeworkListByUserIdRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<PublishedHomeworkInfo> homeworklist;
}
