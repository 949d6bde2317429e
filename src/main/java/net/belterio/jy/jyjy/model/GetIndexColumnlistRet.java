/*
 * Response listing the home page columns.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetIndexColumnlistRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until populated.
     */
    public List<ColumnListBean> columnlist;

}
