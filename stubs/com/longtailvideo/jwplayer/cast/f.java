// Stand-in for the player's cast session (Cast SDK, not in the app): there is never a session.
package com.longtailvideo.jwplayer.cast;

import android.view.Menu;

public class f {

    public static boolean e() {
        return false;
    }

    public static f b() {
        throw new IllegalStateException("No cast session");
    }

    public void a() {
    }

    public void a(Menu menu, int itemId) {
    }

    public void c() {
    }

    public void d() {
    }
}
