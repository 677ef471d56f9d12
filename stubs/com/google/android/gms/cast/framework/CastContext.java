// Stand-in for the Cast SDK's CastContext (play-services-cast-framework, not in the app): no Cast
// device is ever found, so there is no shared context and no session.
package com.google.android.gms.cast.framework;

public class CastContext {
    private CastContext() {
    }

    /** The shared context once initialised; never, as Cast is not available here. */
    public static CastContext getSharedInstance() {
        return null;
    }

    public SessionManager getSessionManager() {
        return new SessionManager();
    }
}
