// Stand-in for RxKit's image helper (com.tamsiree.rxkit.RxImageTool), which no registry serves:
// only the bitmap-to-bytes conversion the app calls.
package com.tamsiree.rxkit;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class RxImageTool {

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
