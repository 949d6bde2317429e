/*
 * Measures and clears the app's internal cache directory, and also the external cache directory
 * when external storage is mounted. Both public methods walk the folder trees recursively. Sizes
 * are summed in bytes and then formatted as a one-decimal KB, MB or GB string.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtil {
    private static final String TAG = CacheUtil.class.getSimpleName();

    public static String getCacheSize(Context context) {
        long cacheSizeLong = 0;
        cacheSizeLong += getFolderSize(context.getCacheDir());
        //判断是否有外部存储
        boolean hasExternalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (hasExternalStorage) {
            cacheSizeLong += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSizeLong);
    }

    public static void clearCache(Context context) {
        deleteFolder(context.getCacheDir());
        boolean hasExternalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (hasExternalStorage) {
            deleteFolder(context.getExternalCacheDir());
        }
    }

    /**
     * 获取文件大小
     */
    private static long getFolderSize(File file) {
        // Any exception stops the walk, and the bytes summed up to that point are returned. A null
        // listFiles result, as for a missing folder, throws inside the try, so that level yields
        // 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File value : fileList) {
                // 如果下面还有文件
                if (value.isDirectory()) {
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String formatSize(long size) {
        // The thresholds step by 1024: 1536 bytes gives 1.5 and "1.5KB", and 3145728 gives
        // "3.0MB". Any size under 1024 bytes, zero included, reports "0.1KB". String.format uses
        // the default locale, so the decimal separator can be a comma.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return "0.1KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return String.format("%.1f", kiloByte) + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return String.format("%.1f", megaByte) + "MB";
        }

        return String.format("%.1f", gigaByte) + "GB";
    }

    /**
     * Children are removed depth-first before file.delete(), because File.delete only removes
     * empty directories. The folder passed in is itself deleted as well.
     */
    private static void deleteFolder(File file) {
        try {
            File[] fileList = file.listFiles();
            for (File value : fileList) {
                if (value.isDirectory()) {
                    deleteFolder(value);
                } else {
                    value.delete();
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
