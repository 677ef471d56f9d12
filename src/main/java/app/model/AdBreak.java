/*
 * Holds one timed ad break as an immutable record: an ad of type f, a title, start and end times,
 * an integer position and a label, all fixed at construction.
 */
package app.model;

import com.longtailvideo.jwplayer.media.ads.f;

public class AdBreak {
    private final f ad;
    private final String title;
    private final double startTime;
    private final double endTime;
    private final int position;
    private final String label;

    /**
     * Stores every argument unchecked, so endTime may be below startTime, and a null ad or null
     * strings pass straight through.
     */
    public AdBreak(f ad, String title, double startTime, double endTime, int position, String label) {
        this.ad = ad;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.position = position;
        this.label = label;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }
}
