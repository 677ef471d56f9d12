/*
 * Immutable two-dimensional point made of x and y doubles, each returned by its own getter.
 */
package app.model;

public class Point2 {
    private final double x;
    private final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;

    }

    public double getY() {
        return y;
    }

    public double getX() {
        return x;
    }
}
