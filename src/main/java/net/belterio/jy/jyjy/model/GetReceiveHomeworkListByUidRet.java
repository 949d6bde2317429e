/*
 * Parsed response that adds to Result the homeworklist of received homework rows.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetReceiveHomeworkListByUidRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<GetReceiveHomeworkListByUidInfo> homeworklist;
}
