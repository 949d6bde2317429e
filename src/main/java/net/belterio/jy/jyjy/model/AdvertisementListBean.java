package net.belterio.jy.jyjy.model;

import java.io.Serializable;

/**
 * One advertisement of the home page (GetAdvertisementRet): its picture, its link and where it is
 * placed (for example "newssynthesis_5_bottom").
 */
public class AdvertisementListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagepath;
    private String urls;
    private String location;

    public String getImagepath() {
        return imagepath;
    }

    public String getUrls() {
        return urls;
    }

    public String getLocation() {
        return location;
    }
}
