// Stand-in for the Spotlight library's RoundedRectangle shape (com.takusemba:spotlight, not served
// by the registry): a rectangular highlight with rounded corners.
package com.takusemba.spotlight.shape;

public class RoundedRectangle implements Shape {
    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    public float getRadius() {
        return radius;
    }
}
