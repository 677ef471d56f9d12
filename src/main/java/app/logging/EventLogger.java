/*
 * Formats player events as debug log lines under one tag; each method is a stateless static call
 * whose only effect is writing to the log.
 */
package app.logging;

import android.util.Log;

import java.util.List;

import app.ads.policy.AdPolicy;
import app.media.playlist.AdBreak;

/**
 * Writes the playlist and caption events the player receives to the debug log.
 */
public final class EventLogger {

    private static final String TAG = "PlayerEvents";

    private EventLogger() {
    }

    /**
     * Writes one line per entry, label then file; an empty list writes nothing.
     */
    public static void logSegments(List<AdPolicy> tracks) {
        for (AdPolicy track : tracks) {
            Log.d(TAG, "caption track " + track.getLabel() + ": " + track.getFile());
        }
    }

    /**
     * The item must not be null, because its file is read directly; logItem below accepts null and
     * logs "null" instead.
     */
    public static void logAdBreak(AdBreak item) {
        Log.d(TAG, "playlist entry " + item.getFile());
    }

    public static void logItem(AdBreak item) {
        Log.d(TAG, "playlist item " + (item != null ? item.getFile() : null));
    }
}
