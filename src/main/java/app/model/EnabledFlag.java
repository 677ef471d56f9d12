/*
 * Wraps one boolean set at construction and read through isEnabled, and it cannot be changed
 * afterwards.
 */
package app.model;

public class EnabledFlag {
    private final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
