// Stand-in for the Spotlight library's Shape (com.takusemba:spotlight, not served by the registry):
// the outline a target is highlighted with.
package com.takusemba.spotlight.shape;

public interface Shape {
    /** Height of the highlighted area in pixels. */
    float getHeight();

    /** Width of the highlighted area in pixels. */
    float getWidth();
}
