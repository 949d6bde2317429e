package net.belterio.jy.jyjy.util.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Chooses the folder the app keeps its files in: the given one, else the app's external files
 * folder when storage is mounted, else its internal files folder.
 */
public class StorageUtil {
    private static String rootDir;

    public static void init(Context context, String dir) {
        if (dir != null) {
            rootDir = dir;
        } else {
            File ext = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? context.getExternalFilesDir(null) : null;
            rootDir = (ext != null ? ext : context.getFilesDir()).getAbsolutePath();
        }
        new File(rootDir).mkdirs();
    }
}
