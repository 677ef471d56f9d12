// Stand-in for the player's cast support, which needs the Cast SDK (not in the app): cast is
// never available, so the player's cast paths are not taken.
package com.longtailvideo.jwplayer.cast;

public final class CastSupport {

    private CastSupport() {
    }

    public static boolean isAvailable() {
        return false;
    }

    public static Object getCastContext() {
        return null;
    }
}
