/*
 * Downloads HTTP files with resume and pause. download gives each URL a random positive id in
 * m_IdMap and queues a job on a four-thread pool; the job posts a start callback, runs
 * downloadFile and posts the final status. downloadFile resumes from the byte count in a .dl
 * record, requests the rest with a Range header and writes into a .temp file. It updates the
 * record after every read and checks the map before each read, so a negated id pauses it.
 * Callbacks are posted to m_Handler.
 */
package net.belterio.jy.jyjy.util.http;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.util.Logger;
import net.belterio.jy.jyjy.util.TimeUtil;
import net.belterio.jy.jyjy.util.http.file.FileUtil;

public class HttpDownloader extends Downloader {
    private static final String TAG = HttpDownloader.class.getSimpleName();
    private static final int BUFFER_SIZE = 1024;
    private HashMap<String, FileRequestParam> m_FileRequestList = new HashMap<String, FileRequestParam>();
    /**
     * Maps URL to id: a positive value means running, the negated value means paused. Every access
     * is synchronized on the map itself.
     */
    private UrlMap m_IdMap = new UrlMap();
    /**
     * Only one record file and stream are held at a time. They are set on the first write and
     * cleared when a download completes or fails, or when another download writes its record.
     */
    private File mSizeFile = null;
    private RandomAccessFile mSizeFileIO = null;
    private final Object mSizeFileLock = new Object();
    /**
     * Created on the constructing thread, so callbacks run on that thread's Looper; the downloader
     * must be built on a thread that has one.
     */
    private Handler m_Handler = new Handler();

    /**
     * At most four transfers run at once; later jobs wait in the pool's queue, and a paused job
     * keeps its thread while it sleeps.
     */
    private ExecutorService m_ExecutorService = Executors.newFixedThreadPool(4);

    HttpDownloader() {
    }

    @Override
    public int download(final String request, final String file_StorePath, final OnFileResponse onFileResponse) {

        // A repeated URL whose target exists is reported at once as progress 1 of 1 with status
        // DOWNLOAD_EXIST, and nothing is queued.
        final Integer id;
        synchronized (m_IdMap) {
        if (m_IdMap.containsKey(request)) {
            if (FileUtil.isAbsoluteFileExist(file_StorePath)) {
                onFileDownloadProgressChanged(onFileResponse, request, 1, 1);
                onFileDownloadResult(onFileResponse, request, DOWNLOAD_EXIST, new File(file_StorePath));
                return m_IdMap.get(request); // IMPORTANT: existed, return existed id
            } else {
                // The URL is known but the target is missing: the old entry is dropped and a fresh
                // id is issued below.
                m_IdMap.remove(request); // duplicaiton in map, urls should be unique
            }
        }

        id = generateId(999999);
        m_IdMap.put(request, id);
        }

        // The id is returned before the job runs, so pause and resume can act on it while it is
        // still queued.
        m_ExecutorService.submit( new Runnable() {
            @Override
            public void run() {
                FileRequestParam fq = new FileRequestParam(file_StorePath, onFileResponse);
                // A path that is not an existing directory is taken as a file path and split by
                // FileUtil into a save-as name and its parent directory.
                if (!FileUtil.isDirectory(file_StorePath)) {
                    fq.setSaveAsFileName(FileUtil.getFileName(file_StorePath));
                    fq.dir = FileUtil.getDirectoryPath(file_StorePath, true);
                }
                try {
                    doDownload(request, fq, id); // download operation may fail, such as exception
                } catch (Exception e) {
                    // Only unchecked exceptions reach here, since downloadFile catches its checked
                    // ones. The listener gets onError with a null URL and no end callback, though
                    // the start callback may already have been posted.
                    m_Handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // show error if download fails
                            onFileResponse.onError(R.string.error_need_permission_storage, null);
                        }
                    });
                    e.printStackTrace();
                }
            }
        });

        return id;
    }

    /**
     * Negates the stored id, so the transfer loop stops reading at its next check and sleeps in
     * 500 ms steps. Pausing twice fails: 42 becomes -42, and the second call finds no 42.
     */
    @Override
    public boolean pauseDownload(int id) {
        synchronized (m_IdMap) {
            Map.Entry<String, Integer> kv = m_IdMap.findKeyWithValue(id);
            if (kv == null) {
                return false;
            }
            kv.setValue(-id); // set a negative value
            return true;
        }
    }

    /**
     * Restores a negated id: resuming 42 looks for -42 and sets it back to 42. Unknown or running
     * ids return false.
     */
    @Override
    public boolean resumeDownload(int id) {
        if (id <= 0) {
            return false; // IMPORTANT: must use positive id
        }

        synchronized (m_IdMap) {
            Map.Entry<String, Integer> kv = m_IdMap.findKeyWithValue(-id);
            if (kv != null){
                kv.setValue(id); // set positive value
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param max exclusive upper bound, the id is in [1, max)
     */
    private Integer generateId(int max) {
        // Seeded from the current time on each call. 0 is rejected because a paused id is stored
        // negated and -0 equals 0; resumeDownload also refuses 0.
        Random r = new Random(TimeUtil.getCurrentTime());
        Integer id;
        do {
            id =  Math.abs(r.nextInt(max));
        } while (m_IdMap.containsValue(id) || (id == 0));

        return id;
    }

    private void doDownload(final String requestUrl, final FileRequestParam fq, final Integer id) {
        Log.d(TAG, "################## start downloading");
        // Posted before the transfer begins, so it reaches the listener ahead of the first
        // progress update on the same handler.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                fq.onFileResponse.onFileDownloadStart(requestUrl);
            }
        });

        int result = downloadFile(requestUrl, fq, id);

        // fq.file is set only for DOWNLOAD_EXIST and on completion; a failed download reports
        // null.
        onFileDownloadResult(fq.onFileResponse, requestUrl, result, fq.file);

        Log.d(TAG, "^^^^^^^^^^^^^^^^^^ end downloading");
    }


    private int downloadFile(String urlStr, FileRequestParam fileRequest, Integer id) {
        URL url = null;
        RandomAccessFile fos = null;
        BufferedInputStream bis = null;
        byte[] buf = new byte[BUFFER_SIZE];
        long fileSize = -1;
        HttpURLConnection urlConn = null;

        if (fileRequest == null) {
            return DOWNLOAD_FAIL;
        }
        // An empty or missing save-as name falls back to the URL's last path segment.
        String fileName = fileRequest.getSaveAsFileName();
        if (fileName == null || fileName.length() == 0) {
            fileName = getFileNameFromUrl(urlStr);
        }

        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e1) {
            Logger.e(TAG, "downloadFile", "MalformedURLException:"+e1.toString());
            e1.printStackTrace();
            return DOWNLOAD_FAIL;
        }

        long writtenSize = 0;
        long lastFileSize = 0;

        // check is there downloaded size in the record file
        lastFileSize = getLastDownloadedFileSize(fileRequest.dir, fileName);
        try {
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setAllowUserInteraction(true);
            // disable gzip decoding operation
            urlConn.setRequestProperty("Accept-Encoding", "identity");

            // A record of 4096 sends "bytes=4096-", and a record of 0 still sends "bytes=0-". With
            // no record, no Range is sent and lastFileSize becomes 0.
            if (lastFileSize >= 0) {
                urlConn.setRequestProperty("User-Agent", "HttpDownloader");
                urlConn.setRequestProperty("Range", "bytes=" + lastFileSize + "-");
            } else {
                lastFileSize = 0;
            }

            urlConn.connect();
            // getContentLength gives the remaining length for a ranged request, or -1 when it is
            // unknown. E.g. 4096 recorded and 6000 reported give fileSize 10096; an unknown length
            // on a fresh start gives -1.
            fileSize = urlConn.getContentLength();
            fileSize += lastFileSize;

        } catch (IOException e1) {
            // A connection failure is only logged; the code below still runs with whatever urlConn
            // holds.
            Logger.e(TAG, "downloadFile", "IOException:"+e1.toString());
            e1.printStackTrace();
        }

        // This check runs after connecting. An existing final file is reused unless the options
        // ask to fetch it again, and the connection is closed unused.
        if (mDownloadOptions.isDownloadEvenIfExisted() == false && FileUtil.isAbsoluteFileExist(fileRequest.dir, fileName)) {
            // use the downloaded file
            File file = new File(fileRequest.dir, fileName);
            fileRequest.file = file;
            if (urlConn != null) {
                urlConn.disconnect();
            }
            return DOWNLOAD_EXIST;
        }

        File tempfile;
        try {
            // On a fresh start, an expected size above the limit (10485760 bytes by default) uses
            // the sized createFile; a smaller or unknown (-1) size creates a plain file. A resume
            // reopens the existing temp file and counts progress from the recorded bytes.
            if (lastFileSize == 0) {
                if (fileSize > mDownloadOptions.getDownloadPreCreateLowerLimit()) {
                    tempfile = FileUtil.sdcard.createFile(fileRequest.dir, fileName + DOWNLOADING_EXT, fileSize);
                } else {
                    tempfile = FileUtil.createAbsoluteFile(fileRequest.dir, fileName + DOWNLOADING_EXT);
                }
            } else {
                tempfile = new File(fileRequest.dir, fileName + DOWNLOADING_EXT);
                writtenSize = lastFileSize;
            }

            onFileDownloadProgressChanged(fileRequest.onFileResponse, urlStr, writtenSize, fileSize);

            bis = new BufferedInputStream(urlConn.getInputStream());

            fos = new RandomAccessFile(tempfile, "rw");
            // Writing starts at the recorded offset, so resumed bytes land after those already
            // saved; a fresh start seeks to 0.
            fos.seek(lastFileSize);

            for (;;) {
                boolean active;
                // The map is checked before every read, so a pause takes effect within one
                // 1024-byte chunk.
                synchronized (m_IdMap) {
                    // a paused download has a negative id in the map
                    active = m_IdMap.containsValue(id);
                }
                if (active) {
                    int len = bis.read(buf, 0, BUFFER_SIZE);
                    if (len != -1) {
                        fos.write(buf, 0, len);

                        writtenSize += len;
                        // Each read writes the running total as a long at the start of the
                        // record.
                        writeLastDownloadedFileSize(fileRequest.dir, fileName, writtenSize);

                        // Progress is posted once per read, and reads return at most 1024 bytes,
                        // so a 1 MiB body gives at least 1024 posts.
                        onFileDownloadProgressChanged(fileRequest.onFileResponse, urlStr, writtenSize, fileSize);
                        continue;
                    }
                }

                // Reached when paused or at end of stream. Completion needs an exact byte match, or
                // the end of a stream of unknown length; otherwise the loop sleeps 500 ms and checks again.
                if (writtenSize == fileSize || (active && urlConn.getContentLength() < 0)) {
                    // remove download record from map, finish download
                    synchronized (m_IdMap) {
                        // A pause may have landed after the last read, leaving the id negated, so
                        // both signs are tried before the entry is removed.
                        Map.Entry<String, Integer> kv = m_IdMap.findKeyWithValue(id);
                        if (kv == null) {
                            kv = m_IdMap.findKeyWithValue(-id);
                        }
                        m_IdMap.remove(kv.getKey());
                    }

                    // rename the tempfile to normal file after download
                    File file = new File(fileRequest.dir, fileName);
                    tempfile.renameTo(file);
                    fileRequest.file = file;

                    // remove and release the record file
                    removeLastDownloadedFileSize(fileRequest.dir, fileName);
                    break;
                }

                // paused or not finished yet, wait and check again
                Thread.sleep(500);
            }

        } catch (IOException e) {
            Logger.e(TAG, "downloadFile", "IOException:"+e.toString());
            e.printStackTrace();
            // The streams are closed, but the .temp and .dl files are kept, so a later download of
            // the same name resumes from the recorded count.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
            closeSizeFile();
            return DOWNLOAD_FAIL;
        } catch (InterruptedException e) {
            Logger.e(TAG, "downloadFile", "InterruptedException:"+e.toString());
            e.printStackTrace();
        }

        try {
            fos.close();
            bis.close();

            urlConn.disconnect();
        } catch (IOException e) {
            Logger.e(TAG, "downloadFile", "IOException:"+e.toString());
            e.printStackTrace();
        }
        return DOWNLOAD_SUCESS;
    }

    private void onFileDownloadResult(final OnFileResponse response, final String urlStr,
            final int result, final File file) {
        // Posted rather than called, so the listener runs on the handler's thread with the values
        // captured here.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                response.onFileDownloadEnd(urlStr, result, file);
            }
        });
    }

    private void onFileDownloadProgressChanged(final OnFileResponse response, final String url,
            final long writtenSize, final long fileSize) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                response.onProgressChanged(url, writtenSize, fileSize);
            }
        });
    }

    /**
     * Reads the first 8 bytes of the record as a long. A shorter record, such as one created but
     * not yet written, fails with an EOFException and yields 0.
     */
    private long getLastDownloadedFileSize(String dir, String filename) {
        long ret = 0;

        // check is there downloaded size in the record file
        if (! FileUtil.isAbsoluteFileExist(dir, filename + DOWNLOADED_EXT)) {
            return -1;
        }

        File file = new File(dir, filename + DOWNLOADED_EXT);
        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(0);

            ret = raf.readLong();

        } catch (FileNotFoundException e) {
            Logger.e(TAG, "downloadFile", "FileNotFoundException:"+e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            ret = 0;
            Logger.e(TAG, "downloadFile", "IOException:"+e.toString());
            e.printStackTrace();
        }

        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                Logger.e(TAG, "getLastDownloadedFileSize", "IOException:"+e.toString());
                e.printStackTrace();
            }
        }

        return ret;

    }

    /**
     * The record file and stream are created on first use and kept open across calls, until
     * removeLastDownloadedFileSize resets them or another download's record replaces them. The
     * size is written at the start of the record.
     */
    private boolean writeLastDownloadedFileSize(String dir, String filename, long lastFileSize) {
        boolean ret = false;

        synchronized (mSizeFileLock) {
        // The held stream serves one record only. A write for a different file name closes it, so
        // downloads running together reopen their records in turn.
        if (mSizeFile != null && !mSizeFile.getAbsoluteFile().equals(new File(dir, filename + DOWNLOADED_EXT).getAbsoluteFile())) {
            closeSizeFile();
        }
        if (mSizeFile == null) {
            if (! FileUtil.isAbsoluteFileExist(dir, filename + DOWNLOADED_EXT)) {
                mSizeFile = FileUtil.createAbsoluteFile(dir, filename + DOWNLOADED_EXT);
            } else {
                mSizeFile = new File(dir, filename + DOWNLOADED_EXT);
            }
        }

        if (mSizeFileIO == null) {
            try {
                mSizeFileIO = new RandomAccessFile(mSizeFile, "rw");
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "writeLastDownloadedFileSize", "FileNotFoundException:"+e.toString());
                e.printStackTrace();
            }
        }

        try {
            // The same 8 bytes at offset 0 are overwritten each time, so after writing 2048 and
            // then 4096 the record holds only 4096.
            mSizeFileIO.seek(0);
            mSizeFileIO.writeLong(lastFileSize);
            ret = true;
        } catch (IOException e) {
            Logger.e(TAG, "writeLastDownloadedFileSize", "IOException:"+e.toString());
            e.printStackTrace();
        }
        }

        return ret;

    }

    private boolean removeLastDownloadedFileSize(String dir, String filename) {
        synchronized (mSizeFileLock) {
        // The held stream is closed even when it belongs to another download's record; that
        // download reopens it on its next write.
        mSizeFile = null;

        try {
            if (mSizeFileIO != null) {
                mSizeFileIO.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "removeLastDownloadedFileSize", "IOException:"+e.toString());
            e.printStackTrace();
        }
        mSizeFileIO = null;
        }

        return FileUtil.removeAbsoluteFile(dir, filename  + DOWNLOADED_EXT);

    }


    /**
     * Closes the held record stream without deleting the record; the next write reopens it.
     */
    private void closeSizeFile() {
        synchronized (mSizeFileLock) {
            try {
                if (mSizeFileIO != null) {
                    mSizeFileIO.close();
                }
            } catch (IOException e) {
                Logger.e(TAG, "closeSizeFile", "IOException:"+e.toString());
                e.printStackTrace();
            }
            mSizeFileIO = null;
            mSizeFile = null;
        }
    }

    private class UrlMap extends HashMap<String, Integer> {
        /**
         * Scans for the first entry with the given value and returns the live entry, so setValue
         * changes the map. The cast unboxes the value, so it is compared with the int id by value.
         * It iterates m_IdMap, the only UrlMap here, and callers hold its lock.
         */
        Map.Entry<String, Integer> findKeyWithValue(int id) {
            Iterator iter = m_IdMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry kv = (Map.Entry)iter.next();
                if ((Integer)kv.getValue() == id) {
                    return kv;
                }
            }
            return null;
        }
    }

}
