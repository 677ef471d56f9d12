package ads.ima;

import java.util.Locale;

/**
 * One scheduled ad break and when it plays, in ms of content: -1 before the content, -2 after it.
 * A percentage offset stays unresolved (NaN) until the content's duration is known.
 */
final class AdCuePoint implements Comparable<AdCuePoint> {

    final com.longtailvideo.jwplayer.media.ads.a_2 ad;
    float time;

    AdCuePoint(com.longtailvideo.jwplayer.media.ads.a_2 ad) {
        this.ad = ad;
        String offset = ad.c() == null ? "pre" : ad.c().trim().toLowerCase(Locale.US);
        if (offset.equals("pre")) {
            time = -1.0f;
        } else if (offset.equals("post")) {
            time = -2.0f;
        } else if (offset.endsWith("%")) {
            time = Float.NaN;
        } else {
            time = parseSeconds(offset) * 1000.0f;
        }
    }

    /**
     * Resolves a percentage offset against the content's duration in ms.
     */
    void resolve(long durationMs) {
        String offset = ad.c();
        if (offset != null && offset.trim().endsWith("%")) {
            float percent = Float.parseFloat(offset.trim().replace("%", ""));
            time = durationMs * percent / 100.0f;
        }
    }

    /**
     * Orders by time: the pre-roll first, the post-roll last.
     */
    @Override
    public int compareTo(AdCuePoint other) {
        return Float.compare(order(time), order(other.time));
    }

    private static float order(float time) {
        return time == -2.0f ? Float.MAX_VALUE : time;
    }

    /**
     * Reads "90", "90.5" or "00:01:30" as seconds.
     */
    private static float parseSeconds(String offset) {
        if (offset.contains(":")) {
            float seconds = 0;
            for (String part : offset.split(":")) {
                seconds = seconds * 60 + Float.parseFloat(part);
            }
            return seconds;
        }
        return Float.parseFloat(offset);
    }
}
