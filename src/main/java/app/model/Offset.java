/*
 * Wraps one int offset, set in the constructor and returned unchanged by getOffset.
 */
package app.model;

public class Offset {
    private final int offset;

    public Offset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
