/*
 * Value object carrying a single avarChanged flag, which can be changed after construction and is
 * printed by toString.
 */
package net.belterio.jy.jyjy.event;

public class AvarChangedEvent {

    private boolean avarChanged;

    public AvarChangedEvent(boolean avarChanged) {
        this.avarChanged = avarChanged;
    }

    /**
     * Renders as AvarChangedEvent{avarChanged=true} or with false.
     */
    @Override
    public String toString() {
        return "AvarChangedEvent{" +
                "avarChanged=" + avarChanged +
                '}';
    }

    public boolean isAvarChanged() {
        return avarChanged;
    }

    public void setAvarChanged(boolean avarChanged) {
        this.avarChanged = avarChanged;
    }
}
