/*
 * Response that extends Result with today's homework for a class, as TodayHomeworkInfo entries.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetTodayHomeworkListByClassIdRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<TodayHomeworkInfo> homeworklist;
}
