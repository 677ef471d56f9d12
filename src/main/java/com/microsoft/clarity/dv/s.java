package com.microsoft.clarity.dv;

/** Listener of the player's playback-speed popup: the speed the user picked and its title. */
public interface s {
    void a(double speed, String title);
}
