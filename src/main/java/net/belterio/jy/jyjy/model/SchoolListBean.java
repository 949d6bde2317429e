package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * A school of the application school list (GetAppSchoolListRet): its id and guid go into the
 * school application's URL.
 */
public class SchoolListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String guid;
    private String name;

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }
}
