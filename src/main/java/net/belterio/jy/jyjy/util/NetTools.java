/*
 * Fetches a picture with HttpURLConnection and decodes it straight from the response stream. Any
 * status other than 200, or any thrown error, gives null.
 */
package net.belterio.jy.jyjy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetTools {

    /**
     * Downloads and decodes a picture; sampleSize above 1 decodes it that many times smaller.
     * Null when it can't be had.
     */
    public static Bitmap getBitmapFromUrl(String url, int sampleSize) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            // Any status but 200 returns null before the body is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // For a sampleSize of 1 or less, inSampleSize keeps its default, so 0 and 1 decode at
            // full size. A value of 4 decodes at a quarter of the width and height.
            if (sampleSize > 1) {
                opts.inSampleSize = sampleSize;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bitmap;
        } catch (Exception e) {
            Log.e("NetTools", "getBitmapFromUrl " + url, e);
            return null;
        } finally {
            // Runs on every path, including the early null return and caught errors.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
