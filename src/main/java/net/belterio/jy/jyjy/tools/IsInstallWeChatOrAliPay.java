package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a share target's app is installed. Borrowed minimal copy (personal part): only the QQ
 * check the share screens call.
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isQQClientAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
