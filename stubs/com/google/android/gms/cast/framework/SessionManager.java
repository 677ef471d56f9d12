// Stand-in for the Cast SDK's SessionManager (play-services-cast-framework, not in the app): there
// is never a current session.
package com.google.android.gms.cast.framework;

public class SessionManager {
    public CastSession getCurrentCastSession() {
        return null;
    }

    public void endCurrentSession(boolean stopCasting) {
    }
}
