/*
 * Static helpers with no shared state beyond the log tag: version lookup, dp-to-pixel conversion,
 * bulk click wiring, storage and picked-image path checks, reloading saved login objects into
 * XxtApplication's static fields, and pinning a launcher shortcut. The Activity overload of
 * setViewsOnclick delegates to the View overload, existSDCard delegates to checkSdCardExist, and
 * addShortcutToDesktop sizes its icon with getPx.
 */
package net.belterio.jy.jyjy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.List;

import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.database.model.Account;
import net.belterio.jy.jyjy.database.model.User;
import net.belterio.jy.jyjy.model.ChildInfo;
import net.belterio.jy.jyjy.util.FileUtil;

/**
 * Helpers shared by the older screens.
 */
public class CommApi {
    private static final String TAG = CommApi.class.getSimpleName();

    /** The app's version name, "" when it can't be read. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so it is mapped to "" and callers never get null back.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** dp to pixels. */
    public static int getPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Gives the same click listener to each view of ids found under root. */
    public static void setViewsOnclick(View root, int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            View v = root.findViewById(id);
            // An id with no matching view under root is skipped instead of causing a null
            // dereference.
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    /** Gives the same click listener to each view of ids found in the activity. */
    public static void setViewsOnclick(Activity activity, int[] ids, View.OnClickListener listener) {
        // The decor view is the window's root, so the search covers the whole activity layout,
        // including the action bar.
        setViewsOnclick(activity.getWindow().getDecorView(), ids, listener);
    }

    /** True when external storage is mounted. */
    public static boolean checkSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean existSDCard() {
        return checkSdCardExist();
    }

    /** File path behind a picked picture's Uri. */
    public static String getRealPath(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path; only other schemes need the MediaStore query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor yields null; getColumnIndexOrThrow throws IllegalArgumentException
            // if the provider lacks the DATA column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close();
        }
    }

    /** Reloads the logged-in user, account and children saved by the login into XxtApplication. */
    @SuppressWarnings("unchecked")
    public static void getUserInfoFromFile(Context context) {
        // Each cast throws ClassCastException if the object stored under that key is of another
        // type.
        XxtApplication.user = (User) FileUtil.getObjFromFile(context, "user");
        XxtApplication.account = (Account) FileUtil.getObjFromFile(context, "last_login_acount");
        XxtApplication.child = (ChildInfo) FileUtil.getObjFromFile(context, "child");
        XxtApplication.childList = (List<ChildInfo>) FileUtil.getObjFromFile(context, "child_list");
    }

    /** Asks the launcher to pin a shortcut that opens the app. */
    public static void addShortcutToDesktop(Context context) {
        try {
            // Launchers that cannot pin shortcuts end the call silently.
            if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                return;
            }
            launch.setAction(Intent.ACTION_MAIN);
            Drawable icon = pm.getApplicationIcon(context.getPackageName());
            // Math.max keeps the bitmap at least 1 pixel wide, because createBitmap throws on a
            // zero size.
            int size = Math.max(1, getPx(context, 48));
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, size, size);
            // Drawing onto a bitmap canvas turns any Drawable type, such as an adaptive icon, into
            // the bitmap IconCompat needs.
            icon.draw(new Canvas(bitmap));
            CharSequence label = pm.getApplicationLabel(context.getApplicationInfo());
            // The fixed id "app_shortcut" means repeated requests target the same shortcut.
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "app_shortcut")
                    .setShortLabel(label)
                    .setIcon(IconCompat.createWithBitmap(bitmap))
                    .setIntent(launch)
                    .build();
            ShortcutManagerCompat.requestPinShortcut(context, info, null);
        } catch (Exception e) {
            // Any failure is only logged, so callers never see an exception from this method.
            Log.e(TAG, "addShortcutToDesktop", e);
        }
    }
}
