/*
 * Response listing the home page modules.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetIndexModuleListRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until populated.
     */
    public List<ModuleListBean> modulelist;

}
