package net.belterio.jy.jyjy.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One picture picked or taken for a blog post, vote or message: its local file, the remote URL it
 * came from, and the decoded picture once shown.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imagePath;
    public String remoteUrl;
    public String orgpicurl;
    public boolean isFromCamera;
    private transient Bitmap bitmap;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
