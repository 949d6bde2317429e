// Stand-in for RxTool's crash-capture settings (com.tamsiree.rxkit.crash), which no registry
// serves. Borrowed minimal copy (account part): the one setting the app changes.
package com.tamsiree.rxkit.crash;

public class TCrashProfile {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
