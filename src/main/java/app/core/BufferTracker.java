package app.core;

import android.os.Handler;
import android.os.Looper;

import app.player2.MediaPlayer2;

/**
 * While an ad buffers for more than 500 ms, the page shows the buffering state; it is restored
 * when the tracker is cancelled.
 */
public final class BufferTracker implements Runnable {

    private static final long DELAY_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerHost host;
    private final MediaPlayer2 adMedia;
    private boolean shown;

    public BufferTracker(PlayerHost host, MediaPlayer2 adMedia) {
        this.host = host;
        this.adMedia = adMedia;
    }

    public void start() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(this);
        if (shown) {
            shown = false;
            host.start();
        }
    }

    @Override
    public void run() {
        if (adMedia.getPlaybackState() == 2 && !shown) {
            shown = true;
            host.hide();
        }
    }
}
