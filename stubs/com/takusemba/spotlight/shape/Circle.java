// Stand-in for the Spotlight library's Circle shape (com.takusemba:spotlight, not served by the
// registry): a round highlight of the given radius.
package com.takusemba.spotlight.shape;

public class Circle implements Shape {
    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    @Override
    public float getHeight() {
        return radius * 2;
    }

    @Override
    public float getWidth() {
        return radius * 2;
    }
}
