/*
 * Abstract download contract. download returns an int id that pauseDownload and resumeDownload
 * take, and it reports start, progress, errors and a final status code through OnFileResponse.
 * Subclasses share a DownloadOptions instance, the extensions for partial and record files, and
 * FileRequestParam. FileRequestParam carries a job's target directory, optional save-as name,
 * callback and finished file.
 */
package net.belterio.jy.jyjy.util.http;

import java.io.File;

public abstract class Downloader {
    /**
     * success code for download file
     */
    public static final int DOWNLOAD_SUCESS = 0;

    /**
     * exist code for download file
     */
    public static final int DOWNLOAD_EXIST = 1;

    /**
     * fail code for download file
     */
    public static final int DOWNLOAD_FAIL = -1;

    protected DownloadOptions mDownloadOptions = new DownloadOptions();

    /**
     * Appended to the target name: .temp for the partial data and .dl for the record of bytes
     * written so far.
     */
    protected static final String DOWNLOADING_EXT = ".temp";
    protected static final String DOWNLOADED_EXT = ".dl";
    private static final String TAG = Downloader.class.getSimpleName();

    public DownloadOptions getDownloadOptions() {
        return mDownloadOptions;
    }

    public void setDownloadOptions(DownloadOptions downloadOptions) {
        mDownloadOptions = downloadOptions;
    }

    static public String getFileNameFromUrl(String urlStr) {
        // Keeps everything after the last '/': "a/b/c.zip?v=2" gives "c.zip?v=2", a trailing slash
        // gives an empty name, and a string without '/' is returned whole.
        return urlStr.substring(urlStr.lastIndexOf('/') + 1);
    }

    public interface OnFileResponse {
        abstract void onFileDownloadStart(String url);

        abstract void onFileDownloadEnd(String url, int status, File fFile);

        abstract void onError(int resId, String url);

        /**
         * @param writtenSize in byte
         */
        abstract void onProgressChanged(String url, long writtenSize, long fileSize);
    }

    public abstract int download(String request, String file_StorePath, OnFileResponse onFileResponse);

    public abstract boolean pauseDownload(int id);

    public abstract boolean resumeDownload(int id);

    protected class FileRequestParam {
        public File file;
        public String dir;
        public OnFileResponse onFileResponse;
        private String m_SaveAsFileName = null;

        public FileRequestParam(String dir, OnFileResponse callback) {
            this.dir = dir;
            this.onFileResponse = callback;
        }

        public void setSaveAsFileName(String name) {
            m_SaveAsFileName = name;
        }

        public String getSaveAsFileName() {
            return m_SaveAsFileName;
        }
    }


}
