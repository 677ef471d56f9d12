package app.player.tracking;

import android.os.Handler;
import android.os.Looper;

import app.core.PlayerHost;
import app.player.core.BasePlayer;
import app.player2.ExoPlayerWrapper;

/**
 * While started, reports how much of the content the native player has buffered to the page every
 * 500 ms (bufferChange), which the page's ad schedule waits on.
 */
public final class AdsTracker implements Runnable {

    private static final long INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerHost host;
    private final ExoPlayerWrapper player;
    private final BasePlayer provider;
    private boolean running;

    public AdsTracker(PlayerHost host, ExoPlayerWrapper player, BasePlayer provider) {
        this.host = host;
        this.player = player;
        this.provider = provider;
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
        int percent = player.exoPlayer.getBufferedPercentage();
        host.recordSample(provider.getSource(), percent, player.exoPlayer.getBufferedPosition() / 1000.0,
                player.exoPlayer.getCurrentPosition() / 1000.0, provider.getDuration() / 1000.0);
        handler.postDelayed(this, INTERVAL_MS);
    }
}
