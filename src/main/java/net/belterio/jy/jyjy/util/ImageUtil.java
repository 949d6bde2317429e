package net.belterio.jy.jyjy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import net.belterio.jy.jyjy.common.Contants;

/**
 * Picture helpers of the older screens.
 */
public class ImageUtil {
    /** Width of the small pictures put into message text. */
    private static final int THUMBNAIL_WIDTH = 120;

    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /** Splits a path into {folder with trailing "/", file name}. */
    public static String[] getDirAndFileName(String path) {
        int i = path.lastIndexOf('/');
        return new String[]{path.substring(0, i + 1), path.substring(i + 1)};
    }

    /** Where the compressed copy of a picture with this file name goes (the folder is created). */
    public static String getCompressedPath(String fileName) {
        File dir = new File(Contants.BASE_IMAGE_DIR + "/compressed");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** A picture scaled down (never up) to the thumbnail width. */
    public static Bitmap getThumbnailBmp(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= THUMBNAIL_WIDTH) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * THUMBNAIL_WIDTH / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, height, true);
    }

    /** A grey-scale copy of the picture. */
    public static Bitmap grey(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Decodes a local picture scaled to the given width, keeping its proportions. */
    public static Bitmap zoomByWidth(String path, int width) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || width <= 0) {
            return BitmapFactory.decodeFile(path);
        }
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp == null) {
            return null;
        }
        int height = Math.max(1, bmp.getHeight() * width / bmp.getWidth());
        return Bitmap.createScaledBitmap(bmp, width, height, true);
    }
}
