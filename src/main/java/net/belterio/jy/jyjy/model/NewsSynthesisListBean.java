package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One news item of the home news block (GetNewsSynthesisListRet); url is the page it opens.
 */
public class NewsSynthesisListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String adddate;
    private String imgpath;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getUrl() {
        return url;
    }
}
