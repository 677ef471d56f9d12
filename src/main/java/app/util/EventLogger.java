package app.util;

import java.util.List;

import app.media.playlist.AdBreak;

/**
 * Normalises the URLs a config hands to the page: protocol-relative URLs get https.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static String normalize(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static void normalizeAll(List<AdBreak> items) {
        if (items != null) {
            for (AdBreak item : items) {
                item.setImage(normalize(item.getImage()));
            }
        }
    }
}
