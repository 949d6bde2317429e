package net.belterio.jy.jyjy.util;

import net.belterio.jy.jyjy.common.Contants;

/**
 * Where downloaded pictures and sounds of messages are kept on the device.
 */
public class ImageCacheUtils {

    /** Splits a path or URL into {folder with trailing "/", file name}. */
    public static String[] getDirAndFileName(String path) {
        int i = path.lastIndexOf('/');
        return new String[]{path.substring(0, i + 1), path.substring(i + 1)};
    }

    /** File name for a downloaded picture: the last part of its URL without any query. */
    public static String getDownloadImageName(String url) {
        String name = getDirAndFileName(url)[1];
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        if (name.length() == 0) {
            name = String.valueOf(url.hashCode());
        }
        return name;
    }

    /** Local cache path of a remote file, in the app's image folder. */
    public static String getLocalPath(String url) {
        return Contants.BASE_IMAGE_DIR + "/" + getDownloadImageName(url);
    }
}
