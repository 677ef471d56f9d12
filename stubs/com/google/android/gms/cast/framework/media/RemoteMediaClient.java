// Stand-in for the Cast SDK's RemoteMediaClient (play-services-cast-framework, not in the app): the
// media controls of a Cast session; with no session nothing plays remotely.
package com.google.android.gms.cast.framework.media;

public class RemoteMediaClient {
    public boolean isPlaying() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isBuffering() {
        return false;
    }

    public long getApproximateStreamPosition() {
        return 0;
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void requestStatus() {
    }
}
