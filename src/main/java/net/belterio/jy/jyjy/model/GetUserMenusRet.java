/*
 * Response that extends Result with the user's menu entries, under the key menuinfolist.
 */
package net.belterio.jy.jyjy.model;

import java.io.Serializable;
import java.util.List;

public class GetUserMenusRet extends Result implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<MenuInfo> menuinfolist;
}
