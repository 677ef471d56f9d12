/*
 * Runs a polling loop on the main looper: start posts this runnable once, and each run reports
 * adTime and reposts itself 250 ms later until cancel clears the flag and removes the pending
 * post.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import ads.ima.PlayerEventReporter;
import app.player2.MediaPlayer2;

/**
 * While an ad plays, reports its time to the page every 250 ms (adTime).
 */
public final class PlayTracker implements Runnable {

    private static final long INTERVAL_MS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayer2 adMedia;
    private final PlayerEventReporter reporter;
    /**
     * start does nothing while it is set, so the loop is never doubled, and a run dequeued just
     * after cancel returns without reposting.
     */
    private boolean running;

    public PlayTracker(MediaPlayer2 adMedia, PlayerEventReporter reporter) {
        this.adMedia = adMedia;
        this.reporter = reporter;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(this);
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // While the duration is 0 or less no report is sent, but the loop keeps polling, so
        // reports begin once the ad's duration is known.
        if (reporter != null && adMedia.getDuration() > 0) {
            reporter.trigger("'adTime'", null, null);
        }
        handler.postDelayed(this, INTERVAL_MS);
    }
}
