/*
 * Keeps one process-wide flag in a static field, starting false, accessed through the singleton.
 */
package app.launcher;

public final class ToggleState {
    public static final ToggleState INSTANCE = new ToggleState();
    public static boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        ToggleState.enabled = enabled;
    }
}
