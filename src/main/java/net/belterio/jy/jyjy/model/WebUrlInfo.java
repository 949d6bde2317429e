package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One entry of the "urlinfo" list of the app-version column reply (GetWebUrlRet). The home screen
 * keeps the list and hands entries to its tabs (HomeTabInfo); no field of it is read yet.
 */
public class WebUrlInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
