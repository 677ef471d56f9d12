/*
 * Wraps one int under the name count, set once and returned by getCount.
 */
package app.model;

public class IntValue {
    private final int count;

    public IntValue(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
