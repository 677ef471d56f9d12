/*
 * Stores a min and a max double without checking that min does not exceed max.
 */
package app.model;

public class Range {
    private final double min;
    private final double max;

    public Range(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
