/*
 * Plain holder for one saved search text with the time it was created.
 */
package net.belterio.jy.jyjy.entity;

import java.util.Date;

/**
 * One saved search text (table {@code searchHis}, see SearchHistoryDao_Impl).
 */
public class SearchHisUser {
    /**
     * uid and createDate are public fields; uid has no getter or setter and stays 0 until
     * assigned.
     */
    public int uid;
    private String msg;
    public Date createDate;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
