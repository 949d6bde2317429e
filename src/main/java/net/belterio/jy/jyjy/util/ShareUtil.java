package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a web page through the apps installed on the device (the system share sheet).
 */
public class ShareUtil {

    /**
     * platform: null lets the user pick the app; silent is kept for the callers' form, the sheet is
     * always shown. The text sent is the title, the brief and the URL; imageUrl travels as an extra line.
     */
    public static void showShare(Context context, String platform, boolean silent, String url, String title,
                                 String imageUrl, String text) {
        StringBuilder sb = new StringBuilder();
        if (title != null) {
            sb.append(title).append('\n');
        }
        if (text != null) {
            sb.append(text).append('\n');
        }
        if (imageUrl != null) {
            sb.append(imageUrl).append('\n');
        }
        sb.append(url);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, sb.toString());
        if (platform != null) {
            send.setPackage(platform);
        }
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
