package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ServiceInterface.getWebUrl (/getappversioncolumn): the web columns of this app version.
 */
public class GetWebUrlRet extends Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Null when the reply omits it. */
    public List<WebUrlInfo> urlinfo;
}
