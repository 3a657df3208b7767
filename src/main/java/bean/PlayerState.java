/*
 * Mutable enabled flag, true by default; VideoActivity shows it in its error view.
 */
package bean;

public final class PlayerState {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
