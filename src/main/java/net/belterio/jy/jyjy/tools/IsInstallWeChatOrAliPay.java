package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Borrowed minimal version (the classes part owns this class): whether a client app is installed.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
