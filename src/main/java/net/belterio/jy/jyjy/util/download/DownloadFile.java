package net.belterio.jy.jyjy.util.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL to a local file, on the calling (background) thread. The sizes can be read
 * from another thread while it runs, and stop() ends it early.
 */
public class DownloadFile {
    private static final String TAG = DownloadFile.class.getSimpleName();
    private final String url;
    private final String localPath;
    private volatile long fileSize;
    private volatile long downloadSize;
    private volatile boolean stopped;

    public DownloadFile(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    /**
     * Fetches the file; true when it was written whole. The file is first written beside its
     * target with a ".tmp" ending and renamed at the end, so a failed download leaves no partial file.
     */
    public Boolean downloadFile() {
        File target = new File(localPath);
        File tmp = new File(localPath + ".tmp");
        HttpURLConnection conn = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            fileSize = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            try {
                while (!stopped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    downloadSize += n;
                }
            } finally {
                out.close();
                in.close();
            }
            if (stopped || (fileSize > 0 && downloadSize != fileSize)) {
                tmp.delete();
                return false;
            }
            if (target.exists()) {
                target.delete();
            }
            return tmp.renameTo(target);
        } catch (Exception e) {
            Log.e(TAG, "downloadFile " + url, e);
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Size announced by the server, -1 while unknown. */
    public long getFileSize() {
        return fileSize;
    }

    /** Bytes received so far. */
    public long getDownloadSize() {
        return downloadSize;
    }

    public void stop() {
        stopped = true;
    }
}
