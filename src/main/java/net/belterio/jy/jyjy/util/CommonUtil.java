/*
 * Static helpers for the app's web pages and UI. The URL builders fill in the user id and token
 * from XxtApplication, and getHomeWebUrl and skip2WebActivity both pass a URL through
 * getUserIdForUrl and then getFinalUrl, in that order, so noParam stripping sees the appended id.
 * Other helpers read a title or header colour from a URL's query, compare dotted version strings,
 * parse integers with a fallback and show centred toasts.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.HomeEduActivity;

public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * Looks up a resource id by name and type in this package; Resources.getIdentifier returns 0
     * when none exists.
     */
    public static int getRes(Context context, String resId, String type) {
        Resources r = context.getResources();
        return r.getIdentifier(resId, type, context.getPackageName());
    }

    public static String getHomeWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("{userid}")) {
                url = url.replace("{userid}", XxtApplication.user != null ? XxtApplication.user.userid : "");
            }
            if (url.contains("{token}")) {
                url = url.replace("{token}", XxtApplication.token != null ? XxtApplication.token.getToken() : "");
            }
            url = getFinalUrl(url + getUserIdForUrl(url));
        }
        return url;
    }

    /**
     * Returns the query piece to append: "&userid=42" if the URL already has a '?' and
     * "?userid=42" if not. It returns "" when the URL is null, already carries "userid=", or no
     * user id is known.
     */
    public static String getUserIdForUrl(String url) {
        String str = "";
        String userid = XxtApplication.user != null ? XxtApplication.user.userid : "";
        if (url != null && (!url.contains("userid=")) && !TextUtils.isEmpty(userid)) {
            if (url.contains("?")) {
                str = "&userid=" + userid;
            } else {
                str = "?userid=" + userid;
            }
        }
        return str;
    }

    public static String getFinalUrl(String url) {
        if (url != null && url.contains("noParam=true")) {
            String[] urls = url.split("\\?");
            url = urls[0];
        }
        return url;
    }

    /**
     * Takes the text after the first "title=" up to the next '&' and URL-decodes it, so
     * "...?title=Hello+World&x=1" gives "Hello World". A key that merely ends in "title=", such as
     * "subtitle=", also matches, and without the key the default title is returned.
     */
    public static String getTitle(String url) {
        String temp = "微门户";
        if (url.contains("title=")) {
            String[] urls = url.split("title=");
            if (urls != null && urls.length >= 2) {
                temp = urls[1];
                if (temp.contains("&")) {
                    temp = temp.split("&")[0];
                }

                try {
                    temp = URLDecoder.decode(temp, "UTF-8");
                    Log.d(TAG, "title=" + temp);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
        return temp;
    }

    /**
     * Uses the same parsing for "topColor=" and adds a '#', so "topColor=ff0000&a=1" gives
     * "#ff0000"; otherwise the default hex colour is returned.
     */
    public static String getTitleClolor(String url) {
        String temp = "4ebcd3";
        if (url.contains("topColor=")) {
            String[] urls = url.split("topColor=");
            if (urls != null && urls.length >= 2) {
                temp = urls[1];
                if (temp.contains("&")) {
                    temp = temp.split("&")[0];
                }

                try {
                    temp = URLDecoder.decode(temp, "UTF-8");
                    Log.d(TAG, "color=" + temp);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
        return "#" + temp;
    }

    /**
     * Any unparsable input, including null, is printed and the fallback countOld is returned.
     */
    public static int StringToInt(String count, int countOld) {
        int i = countOld;
        try {
            i = Integer.valueOf(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Long toast, centred on screen instead of at the default position; the overload below does
     * the same for a string resource id.
     */
    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public static void showToast(Context context, int msgId){
        Toast toast = Toast.makeText(context,msgId,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * The title comes from the URL's "title=" parameter if there is one, else the fixed default.
     */
    public static void skip2WebActivity(Context context, String url) {
        String title = "江阴教育";
        if (url != null && url.contains("title=")) {
            title = getTitle(url);
        }
        skip2WebActivity(context, url, title);
    }

    /**
     * Adds the user id and applies noParam handling, then starts HomeEduActivity with the URL
     * under "webview_url" and the title under "webview_title".
     */
    public static void skip2WebActivity(Context context, String url, String title) {
        final String finalUrl = getFinalUrl(url + getUserIdForUrl(url));
        Intent intent = new Intent(context, HomeEduActivity.class);
        intent.putExtra("webview_url", finalUrl);
        intent.putExtra("webview_title", title);
        context.startActivity(intent);

    }

    public static String getUserId() {
        return XxtApplication.user != null ? XxtApplication.user.userid : "";
    }

    /**
     * True only when newVersion is strictly higher: segments are compared numerically from left to
     * right and the first difference decides, so "1.2.10" against "1.2.9" gives true at the third
     * segment. Equal versions or a different number of segments give false, and a non-numeric
     * segment is printed and skipped.
     */
    public static boolean compareVersion(String newVersion, String localVersion) {
        boolean result = false;
        String[] news = newVersion.split("\\.");
        String[] locals = localVersion.split("\\.");

        if (news.length != locals.length) {
            return result;
        }

        for (int i = 0; i < news.length; i++) {
            String newstr = news[i];
            String localstr = locals[i];

            try {
                if (Integer.valueOf(localstr) < Integer.valueOf(newstr)) {
                    return true;
                } else if (Integer.valueOf(localstr) > Integer.valueOf(newstr)) {
                    return false;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
