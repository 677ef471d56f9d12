/*
 * Wraps one primitive double, fixed in the constructor and returned unchanged by getValue.
 */
package app.model;

public class DoubleValue {
    private final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
