// Stand-in for RxKit's crash screen (com.tamsiree.rxkit.crash.TCrashTool), which no registry
// serves. The app only ever switches it off, so it just keeps the settings it is given.
package com.tamsiree.rxkit.crash;

public class TCrashTool {

    private static TCrashProfile config = new TCrashProfile();

    public static void setConfig(TCrashProfile profile) {
        config = profile;
    }
}
