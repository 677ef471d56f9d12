/*
 * Wraps one boolean named active, fixed at construction and not readable through any method.
 */
package app.model;

public class Toggle {
    private final boolean active;

    public Toggle(boolean active) {
        this.active = active;
    }
}
