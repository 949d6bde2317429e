package net.belterio.jy.jyjy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.model.ImageItem;

/**
 * The pictures picked in the album screen, shared with the screen that asked for them, and a
 * size-limited picture decoder.
 */
public class Bimp {
    /** Longest side a decoded picture keeps. */
    private static final int MAX_SIDE = 1000;

    public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /** Decodes a local picture, halving it until neither side exceeds 1000 pixels. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while ((opts.outWidth / sample) > MAX_SIDE || (opts.outHeight / sample) > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
