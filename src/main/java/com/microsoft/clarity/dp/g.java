package com.microsoft.clarity.dp;

/**
 * One coloured part of a multi-colour seek bar's track: its width in percent of the track, its
 * colour resource, and whether it has a rounded left or right cap.
 */
public final class g {
    private float width;
    private int color;
    private boolean leftRounded;
    private boolean rightRounded;

    /** The colour resource. */
    public int a() {
        return color;
    }

    /** The width in percent of the track. */
    public float b() {
        return width;
    }

    /** True when the part has a rounded left cap. */
    public boolean c() {
        return leftRounded;
    }

    /** True when the part has a rounded right cap. */
    public boolean d() {
        return rightRounded;
    }

    public void e(boolean leftRounded) {
        this.leftRounded = leftRounded;
    }

    public void f(boolean rightRounded) {
        this.rightRounded = rightRounded;
    }

    public void g(int color) {
        this.color = color;
    }

    public void h(float width) {
        this.width = width;
    }
}
