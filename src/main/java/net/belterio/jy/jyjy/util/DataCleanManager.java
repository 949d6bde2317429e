/*
 * Covers the internal cache folder, and the external one only when external storage is mounted.
 * getTotalCacheSize adds up file lengths recursively and formats the total through
 * FileUtil.formatSize. cleanApplicationData empties both folders but keeps the folders themselves.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clean-up of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /** Total size of the cache folders, formatted like "1.50MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return FileUtil.formatSize(size);
    }

    /** Deletes the contents of the cache folders. */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A folder's size is the sum of its files' lengths, and the folders themselves add nothing. A
     * missing path, or a folder whose listing returns null, counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties a child folder before deleting it, since File.delete fails on a folder
                // that is not empty; a failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
