// Stand-in for the player's cast provider interface (Cast SDK, not in the app).
package com.longtailvideo.jwplayer.cast;

public interface h {
    void a();
}
