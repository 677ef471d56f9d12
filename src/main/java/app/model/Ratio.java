/*
 * Exposes one double as a public final field that callers read directly, with no getter.
 */
package app.model;

public class Ratio {
    public final double ratio;

    public Ratio(double ratio) {
        this.ratio = ratio;
    }
}
