package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for the zxing library's scan settings (com.yzq.zxinglibrary is served by no registry):
 * only what the app sets, whether the capture screen offers to pick a picture from the album.
 * Passed to {@link com.yzq.zxinglibrary.android.CaptureActivity} in the "zxingConfig" extra.
 */
public class ZxingConfig implements Serializable {
    private boolean showAlbum = true;

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
