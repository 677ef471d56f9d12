package com.microsoft.clarity.ep;

/** A playback speed the player offers: its title ("1.5x") and its rate. */
public class t {
    private final String title;
    private final double speed;

    public t(String title, double speed) {
        this.title = title;
        this.speed = speed;
    }

    /** Title shown in the speed list. */
    public String a() {
        return title;
    }

    /** Playback rate (1.0 is normal speed). */
    public double b() {
        return speed;
    }
}
