package net.belterio.jy.jyjy.util.http.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A storage area the downloader writes into: where its folders are, and files created there at
 * their full size before the bytes arrive.
 */
public abstract class FileUtilBase {

    /** Creates the folder if needed and returns its absolute path. */
    public abstract String createDir(String dirName);

    /** Absolute path of fileName in dir. */
    public abstract String getFullPath(String dir, String fileName);

    /** Creates dir/fileName with the given length reserved; null when it can't be created. */
    public File createFile(String dir, String fileName, long size) {
        File folder = new File(createDir(dir));
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(getFullPath(dir, fileName));
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.setLength(size);
            } finally {
                raf.close();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
