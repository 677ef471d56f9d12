// Stand-in for the Cast SDK's CastSession (play-services-cast-framework, not in the app): a session
// that is never connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    public boolean isConnected() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
