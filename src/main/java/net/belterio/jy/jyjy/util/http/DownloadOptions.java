/*
 * Settings read by HttpDownloader: whether a target that already exists is fetched again, and the
 * expected byte size above which a fresh temp file is created with that size given up front.
 */
package net.belterio.jy.jyjy.util.http;

public class DownloadOptions {
    private boolean isDownloadEvenIfExisted = false;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes.
     */
    private int mDownloadPreCreateLowerLimit = 10*1024*1024;

    public boolean isDownloadEvenIfExisted() {
        return isDownloadEvenIfExisted;
    }

    public void setDownloadEvenIfExisted(boolean downloadEvenIfExisted) {
        isDownloadEvenIfExisted = downloadEvenIfExisted;
    }

    /**
     * @return in bytes
     */
    public int getDownloadPreCreateLowerLimit() {
        return mDownloadPreCreateLowerLimit;
    }

    /**
     *
     * @param downloadPreCreateLowerLimit down limit for pre-created file size in bytes
     */
    public void setDownloadPreCreateLowerLimit(int downloadPreCreateLowerLimit) {
        mDownloadPreCreateLowerLimit = downloadPreCreateLowerLimit;
    }
}
