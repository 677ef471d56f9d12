// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// a cast session; none is ever made here.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final CastDevice device;
    private final RemoteMediaClient client = new RemoteMediaClient();

    public CastSession(CastDevice device) {
        this.device = device;
    }

    @Override
    public boolean isConnected() {
        return device != null;
    }

    public CastDevice getCastDevice() {
        return device;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? client : null;
    }
}
