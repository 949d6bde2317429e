// Stand-in for RxKit's crash-screen settings (com.tamsiree.rxkit.crash.TCrashProfile), which no
// registry serves: holds whether the crash screen is on.
package com.tamsiree.rxkit.crash;

public class TCrashProfile {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
