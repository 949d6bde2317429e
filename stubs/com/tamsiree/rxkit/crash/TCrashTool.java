// Stand-in for RxTool's crash screen (com.tamsiree.rxkit.crash), which no registry serves: keeps
// the settings last given; the app only ever turns the crash screen off.
package com.tamsiree.rxkit.crash;

public class TCrashTool {
    private static TCrashProfile config = new TCrashProfile();

    public static void setConfig(TCrashProfile profile) {
        config = profile;
    }

    public static TCrashProfile getConfig() {
        return config;
    }
}
