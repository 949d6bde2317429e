package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One block of the home page (GetIndexModuleListRet); its code names the block: ADPIC, COLUMN,
 * SCHOOLHEADLINES, NEWSSYNTHESIS, ADVERTISEMENT.
 */
public class ModuleListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }
}
