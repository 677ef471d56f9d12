// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// the receiver's media control: keeps the loaded request and reports its state to the callbacks.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded request and player state locally and calls each callback at once; the real
 * client sends commands to the receiver.
 */
public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaLoadRequestData loaded;
    private int state = MediaStatus.PLAYER_STATE_IDLE;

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
        return loaded == null ? null : new MediaStatus(state);
    }

    public long getApproximateStreamPosition() {
        // Always zero here, unlike the real client's position estimate.
        return 0;
    }

    public boolean isPlaying() {
        return state == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isBuffering() {
        return state == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    public void play() {
        setState(loaded == null ? MediaStatus.PLAYER_STATE_IDLE : MediaStatus.PLAYER_STATE_PLAYING);
    }

    public void pause() {
        setState(loaded == null ? MediaStatus.PLAYER_STATE_IDLE : MediaStatus.PLAYER_STATE_PAUSED);
    }

    public void stop() {
        setState(MediaStatus.PLAYER_STATE_IDLE);
    }

    public void requestStatus() {
        setState(state);
    }

    private void setState(int newState) {
        state = newState;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
