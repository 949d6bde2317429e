// Stand-in for RxTool's crash screen settings (com.tamsiree.rxkit.crash), which no registry
// serves: whether the crash screen is on.
package com.tamsiree.rxkit.crash;

public class TCrashProfile {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
