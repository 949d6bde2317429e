/*
 * Holds the state of one tab: its WebUrlInfo, the View that lays it out, its position, a string
 * id, two int values for its logo and a refresh flag. The constructor sets all seven fields at
 * once, and each getter and setter reads or replaces exactly one of them with no checks, so null
 * values and any index are accepted as given.
 */
package net.belterio.jy.jyjy.model;

import android.view.View;

import java.io.Serializable;

public class HomeTabInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    
    private WebUrlInfo        webUrlInfo;

    private View              tabLayout;

    private int               index;

    private String            tabId;

    /**
     * Paired with logoResSelDef below; the two are stored and returned separately, and nothing
     * here chooses between them.
     */
    private int               logoResDef;

    private int               logoResSelDef;

    /**
     * Only stored; setting it triggers nothing in this class.
     */
    private boolean           needRefresh;
    
    public HomeTabInfo(WebUrlInfo webUrlInfo, View tabLayout, int index, String tabId, int logoResDef, int logoResSelDef, boolean needRefresh)
    {
        this.webUrlInfo = webUrlInfo;
        this.tabLayout = tabLayout;
        this.index = index;
        this.tabId = tabId;
        this.logoResDef = logoResDef;
        this.logoResSelDef = logoResSelDef;
        this.needRefresh = needRefresh;
    }

    public WebUrlInfo getWebUrlInfo()
    {
        return webUrlInfo;
    }

    public void setWebUrlInfo(WebUrlInfo webUrlInfo)
    {
        this.webUrlInfo = webUrlInfo;
    }

    public View getTabLayout()
    {
        return tabLayout;
    }

    public void setTabLayout(View tabLayout)
    {
        this.tabLayout = tabLayout;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getTabId()
    {
        return tabId;
    }

    public void setTabId(String tabId)
    {
        this.tabId = tabId;
    }

    public int getLogoResDef()
    {
        return logoResDef;
    }

    public void setLogoResDef(int logoResDef)
    {
        this.logoResDef = logoResDef;
    }

    public int getLogoResSelDef()
    {
        return logoResSelDef;
    }

    public void setLogoResSelDef(int logoResSelDef)
    {
        this.logoResSelDef = logoResSelDef;
    }

    public boolean isNeedRefresh()
    {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh)
    {
        this.needRefresh = needRefresh;
    }
    
}
