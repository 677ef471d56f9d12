// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// the receiver's media control: keeps the loaded request and reports its state to the callbacks.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaLoadRequestData loaded;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void load(MediaLoadRequestData request) {
        loaded = request;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public MediaStatus getMediaStatus() {
        return loaded == null ? null : new MediaStatus(MediaStatus.PLAYER_STATE_IDLE);
    }

    public long getApproximateStreamPosition() {
        return 0;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
