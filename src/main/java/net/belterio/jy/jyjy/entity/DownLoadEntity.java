/*
 * Gson-mapped record of a url, a filename and an open flag.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;

public class DownLoadEntity {
    @SerializedName("url")
    private String url;
    @SerializedName("filename")
    private String filename;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is absent. Unboxing
     * null into a boolean throws.
     */
    @SerializedName("open")
    private Boolean open;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }
}
