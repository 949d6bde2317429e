// Stand-in for RxTool's crash-capture tool (com.tamsiree.rxkit.crash), which no registry serves.
// Borrowed minimal copy (account part): it keeps the settings; it captures no crash itself.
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
