// Stand-in for the player's cast session listener (Cast SDK, not in the app).
package com.longtailvideo.jwplayer.cast;

public interface a_2 {
}
