// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// a session with a receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() {
        return false;
    }
}
