package app.util.media;

import java.util.Locale;

/**
 * The stream type a URL names: 0 SmoothStreaming, 1 DASH, 2 HLS, or -1 to let the player infer it.
 */
public final class QualityParser {

    private QualityParser() {
    }

    public static int parse(String url) {
        if (url == null) {
            return -1;
        }
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".mpd")) {
            return 1;
        } else if (path.endsWith(".m3u8")) {
            return 2;
        } else if (path.endsWith(".ism/manifest") || path.endsWith(".isml/manifest")) {
            return 0;
        }
        return -1;
    }
}
