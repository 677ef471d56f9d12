/*
 * Wraps a single primitive boolean, set at construction and read back through getFlag.
 */
package app.model;

public class BooleanValue {
    private final boolean flag;

    public BooleanValue(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
