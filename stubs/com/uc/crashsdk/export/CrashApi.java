// Stand-in for the UC crash SDK (com.uc.crashsdk.export.CrashApi, shipped in Umeng's APM), which
// no registry serves. Crash reporting is a service that can't be had here: it keeps the custom
// info the app hands over and reports nothing.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {

    private static final CrashApi INSTANCE = new CrashApi();

    private final Bundle customInfo = new Bundle();

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
        customInfo.putAll(info);
    }
}
