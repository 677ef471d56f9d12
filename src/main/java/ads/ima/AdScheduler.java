package ads.ima;

import java.util.List;

import app.media.playlist.AdBreak;

/**
 * Decides when the ads of a config play around the content: cue points from an ad schedule, or
 * the breaks of one ad-rules tag.
 */
public interface AdScheduler {
    void schedule(com.longtailvideo.jwplayer.media.ads.i adSource, List<AdBreak> adBreaks);

    boolean canPlayAds();

    boolean canPlayContent();

    boolean hasPostRoll();

    boolean isPostRollPlayed();

    boolean needsRestart();

    void onContentComplete();

    void onContentResumed();

    void clearState();

    void filterCuePoints(List<Float> cuePoints);

    void release();
}
