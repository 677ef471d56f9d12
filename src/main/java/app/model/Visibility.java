/*
 * Wraps one boolean visible flag, fixed at construction and read back through getVisible.
 */
package app.model;

public class Visibility {
    private final boolean visible;

    public Visibility(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
