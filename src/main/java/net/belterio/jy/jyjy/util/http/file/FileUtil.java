package net.belterio.jy.jyjy.util.http.file;

import java.io.File;
import java.io.IOException;

/**
 * Path helpers of the downloader (util.http.HttpDownloader), all on absolute paths.
 */
public class FileUtil {

    /** The storage area of absolute paths (an SD card folder or any other full path). */
    public static final FileUtilBase sdcard = new FileUtilBase() {
        @Override
        public String createDir(String dirName) {
            File dir = new File(dirName);
            dir.mkdirs();
            return dir.getAbsolutePath();
        }

        @Override
        public String getFullPath(String dir, String fileName) {
            return new File(dir, fileName).getAbsolutePath();
        }
    };

    public static boolean isAbsoluteFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isAbsoluteFileExist(String dir, String fileName) {
        return dir != null && fileName != null && new File(dir, fileName).exists();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** The last part of a path. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** The folder part of a path, with a trailing "/" when withSeparator is set. */
    public static String getDirectoryPath(String path, boolean withSeparator) {
        String parent = new File(path).getParent();
        if (parent == null) {
            parent = "";
        }
        return withSeparator && !parent.endsWith("/") ? parent + "/" : parent;
    }

    /** Creates dir/fileName (and dir) if needed; null when it can't be created. */
    public static File createAbsoluteFile(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean removeAbsoluteFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        return !file.exists() || file.delete();
    }
}
