// Stand-in for bither's NativeUtil (net.bither.util), a native libjpeg codec that no registry
// serves. Only the member the app calls is here, and it does the work with Android's own JPEG
// encoder (Bitmap.compress) instead of the native library.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /** Longest side, in pixels, of the written picture. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /**
     * Writes the picture at {@code srcPath} as a smaller JPEG to {@code destPath}.
     * Returns false when the source can't be decoded or the file can't be written.
     */
    public static boolean compressImgFileWithoutNative(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
