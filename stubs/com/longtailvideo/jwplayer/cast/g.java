// Stand-in for the player's cast controller (Cast SDK, not in the app): it keeps the bridge it
// reports to and the session it listens to, and never connects.
package com.longtailvideo.jwplayer.cast;

import app.core.WebPlayerBridge;

public class g implements a_2 {

    public Sessions b = new Sessions();
    public WebPlayerBridge c;

    public static final class Sessions {
        public void a(a_2 listener) {
        }
    }
}
