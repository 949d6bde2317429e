package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps a share goes to are installed.
 */
public class IsInstallWeChatOrAliPay {

    private IsInstallWeChatOrAliPay() {
    }

    /** Whether QQ (or TIM, which takes QQ shares too) is installed. */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }
}
