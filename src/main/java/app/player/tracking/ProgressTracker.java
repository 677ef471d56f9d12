package app.player.tracking;

import android.os.Handler;
import android.os.Looper;

import app.core.PlayerHost;
import app.player.core.BasePlayer;

/**
 * While started, reports the native provider's position to the page every 100 ms
 * (timeChanged: buffered percent, position and duration in seconds).
 */
public final class ProgressTracker implements Runnable {

    private static final long INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerHost host;
    private final BasePlayer player;
    private boolean running;

    public ProgressTracker(PlayerHost host, BasePlayer player) {
        this.host = host;
        this.player = player;
    }

    public void start() {
        if (!running && host != null) {
            running = true;
            handler.post(this);
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    public void release() {
        cancel();
        host = null;
    }

    @Override
    public void run() {
        PlayerHost host = this.host;
        if (!running || host == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getPosition();
        long buffered = player.getBufferPosition();
        double bufferPct = duration > 0 ? 100.0 * buffered / duration : 0;
        host.trackTiming(player.getSource(), bufferPct, position / 1000.0, duration / 1000.0);
        handler.postDelayed(this, INTERVAL_MS);
    }
}
