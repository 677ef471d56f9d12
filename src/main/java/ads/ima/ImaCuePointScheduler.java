/*
 * Turns a playlist item's ads into a time-ordered queue of cue points (times in milliseconds, with
 * -1 treated as pre-roll and -2 as post-roll, as startAd maps them) and has ImaAdsController
 * request and start each one as playback reaches it. Playlist-item, ad-complete, ad-end and
 * ad-skipped events from the AdEventBus rebuild the queue or clear the in-flight flags. Cues whose
 * c() contains "%" wait in cuePoints until the player clock reports a positive position, and are
 * then resolved and merged into pendingQueue. A PollThread posts work to the Handler every 500 ms
 * while either list holds entries. checkContentProgress requests an ad up to 10 s before its cue,
 * and advanceQueue starts it once the cue is reached.
 */
package ads.ima;

import android.os.Handler;

import app.media.playlist.AdBreak;
import app.model.AdEntry;
import app.model.AdTrack;
import app.model.IndexedItem;
import app.model.KeyValue;
import app.model.listeners.AdCompleteListener;
import app.model.listeners.AdEndListener;
import app.model.listeners.AdSkippedListener;
import app.model.listeners.PlaylistItemListener;
import app.player.core.PlayerBackend;
import app.player.events.AdEventBus;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.media.ads.AdvertisingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImaCuePointScheduler
        implements AdScheduler, AdCompleteListener, AdEndListener, AdSkippedListener, PlaylistItemListener {
    private static final String LOG_TAG = "o";
    private final Handler handler;
    private final PlayerBackend clock;
    private final ImaAdsController controller;
    private final AdEventBus eventSource;
    final ContentProgressProvider progressProvider;
    /**
     * Cues that wait for a positive clock position before resolve() can run; mergePendingCues
     * empties this list into pendingQueue.
     */
    List<AdCuePoint> cuePoints = new ArrayList<>();
    /**
     * Sorted cues still to play, head first; a concurrent queue because PollThread reads it off
     * the handler's thread.
     */
    Queue<AdCuePoint> pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set by advanceQueue and cleared by ad completion, error or content resume; volatile because
     * PollThread reads it to decide whether to post.
     */
    private volatile boolean adRequestPending;
    private AdCuePoint currentItem;
    /**
     * Set by onAdError; it keeps advanceQueue idle until the next startAd clears it.
     */
    private boolean adFailed;
    /**
     * False after any merge, so canPlayAds sends the merged cue points to the controller once
     * more.
     */
    private boolean progressSynced;
    private boolean adStarted;
    private boolean hasAds;
    private com.longtailvideo.jwplayer.media.ads.i adSource;
    private List<AdBreak> adItems;
    private boolean adCompleted;
    private PollThread pollThread;

    /**
     * Registers for four event kinds on the bus; release removes the same four.
     */
    public ImaCuePointScheduler(ImaAdsController controller, ContentProgressProvider progressProvider, PlayerBackend clock, AdEventBus eventSource, Handler handler) {
        this.controller = controller;
        this.progressProvider = progressProvider;
        this.clock = clock;
        this.eventSource = eventSource;
        this.handler = handler;
        eventSource.addListener((PlaylistItemListener) this);
        eventSource.addListener((AdCompleteListener) this);
        eventSource.addListener((AdEndListener) this);
        eventSource.addListener((AdSkippedListener) this);
    }

    /**
     * Starts the ad already requested for the queue head and moves that head into currentItem; it
     * does nothing while a request is out or after a failed ad. adRequestPending is set before
     * controller.start() so another call cannot start the same head twice.
     */
    final synchronized void advanceQueue() {
        if (!adRequestPending && !adFailed) {
            AdCuePoint next = this.pendingQueue.peek();
            // A head that shares its time with the cue just played starts with recordState false;
            // any other head sets it true.
            if (this.currentItem != null && next != null && this.currentItem.time == next.time) {
                this.controller.recordState = false;
                this.adRequestPending = true;
                this.controller.start();
                this.currentItem = this.pendingQueue.poll();
            } else {
                this.controller.recordState = true;
                this.adRequestPending = true;
                this.controller.start();
                this.currentItem = this.pendingQueue.poll();
            }
        }
    }

    /**
     * Sends only non-negative times, in seconds, so pre- and post-rolls are left out; for example
     * 30000 ms becomes 30.0.
     */
    final void publishCuePoints() {
        List<Float> points = new ArrayList<>();
        for (AdCuePoint cue : this.pendingQueue) {
            if (cue.time >= 0.0f) {
                points.add(cue.time / 1000.0f);
            }
        }
        this.controller.setCuePoints(points);
    }

    /**
     * Does nothing until the clock reports a position above zero, so deferred cues are never
     * resolved against a zero or unknown position.
     */
    final void mergePendingCues() {
        long pos = this.clock.getPosition();
        if (pos > 0) {
            for (AdCuePoint pending : this.cuePoints) {
                pending.resolve(pos);
            }
            // Both lists are sorted first, because mergeCuePoints assumes ordered input.
            List<AdCuePoint> schedule = insertSorted(new ArrayList<>(this.pendingQueue));
            this.cuePoints = insertSorted(this.cuePoints);
            this.pendingQueue = mergeCuePoints(schedule, this.cuePoints);
            this.cuePoints.clear();
            // Forces canPlayAds to publish the merged list.
            this.progressSynced = false;
        }
    }

    @Override
    public final boolean hasPostRoll() {
        // True only if ads were scheduled and some queued cue carries the post-roll time -2.
        if (this.hasAds && !pendingQueue.isEmpty()) {
            for (AdCuePoint point : this.pendingQueue) {
                if (point.time == -2.0f) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean needsRestart() {
        // True when the cue last started is the pre-roll.
        return this.currentItem != null && this.currentItem.time == -1.0f;
    }

    @Override
    public final void onContentResumed() {
        // The finished request no longer blocks advanceQueue. adStarted is reset so that startAd
        // sends a fresh request for the new head before that head is started.
        this.adRequestPending = false;
        if (shouldPlayNow()) {
            this.adStarted = false;
            startAd(this.pendingQueue.peek());
            advanceQueue();
        }
    }

    @Override
    public final void clearState() {
        // Discards the queue head without starting it.
        this.pendingQueue.poll();
    }

    @Override
    public final void release() {
        this.eventSource.removeListener((AdEndListener) this);
        this.eventSource.removeListener((AdCompleteListener) this);
        this.eventSource.removeListener((PlaylistItemListener) this);
        this.eventSource.removeListener((AdSkippedListener) this);
        // Interrupting the sleep ends PollThread's loop through its InterruptedException handler.
        if (this.pollThread != null) {
            this.pollThread.interrupt();
            this.pollThread = null;
        }
    }

    /**
     * True when both the current and the next cue are post-rolls. Otherwise true only for a head
     * that is not a post-roll and whose time is at most the duration plus 250 ms. For example,
     * with a duration of 60000 a cue at 60200 passes and a cue at 60300 does not; a pre-roll at -1
     * always passes.
     */
    public final boolean shouldPlayNow() {
        AdCuePoint point = this.pendingQueue.peek();
        if (this.currentItem == null || point == null || this.currentItem.time != -2.0f || point.time != -2.0f) {
            if (point == null || ((float) (clock.getDuration() + 250)) < point.time || point.time == -2.0f) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final void schedule(com.longtailvideo.jwplayer.media.ads.i ads, List<AdBreak> desc) {
        // Instances of n are refused. Any other source is stored only if every ad in every break
        // reports f.IMA from d(); one mismatch throws before any state changes.
        if (!(ads instanceof com.longtailvideo.jwplayer.media.ads.n)) {
            if (desc != null) {
                for (AdBreak ab : desc) {
                    if (ab.getAds() != null) {
                        for (com.longtailvideo.jwplayer.media.ads.a_2 ad : ab.getAds()) {
                            if (ad.d() != com.longtailvideo.jwplayer.media.ads.f.IMA) {
                                throw new AdvertisingException("You are not allowed to mix regular VAST Ads and IMA VAST Ads!");
                            }
                        }
                    }
                }
            }
            this.adSource = ads;
            this.adItems = desc;
            this.hasAds = true;
            return;
        }
        throw new AdvertisingException("VMAP Advertisements must be scheduled on the ImaPlaylistScheduler!");
    }

    @Override
    public final void onContentComplete() {
        // Runs only when the head is the post-roll. adCompleted is set even if advanceQueue
        // returned early because a request was still out.
        if (this.hasAds && !this.pendingQueue.isEmpty()) {
            AdCuePoint next = this.pendingQueue.peek();
            if (next != null && next.time == -2.0f) {
                advanceQueue();
                this.adCompleted = true;
            }
        }
    }

    /**
     * @return whether an ad request is still out
     */
    public final boolean hasPendingAd() {
        return this.adRequestPending;
    }

    @Override
    public final boolean canPlayContent() {
        AdCuePoint next;
        // False only when the head is the pre-roll and the cue last started is not the post-roll.
        return (this.currentItem != null && this.currentItem.time == -2.0f) || (next = this.pendingQueue.peek()) == null || next.time != -1.0f;
    }

    @Override
    public final boolean isPostRollPlayed() {
        return this.adCompleted;
    }

    @Override
    public final void filterCuePoints(List<Float> list) {
        //no-op
    }

    // Preloads the next ad shortly before its cue point and starts it once the cue point is reached.
    static void checkContentProgress(ImaCuePointScheduler scheduler) {
        VideoProgressUpdate contentProgress = scheduler.progressProvider.getContentProgress();
        if (contentProgress != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            // Deferred cues are merged and published before the head is read, so a cue that has
            // just been resolved can be picked up on this same tick.
            if (!scheduler.cuePoints.isEmpty()) {
                scheduler.mergePendingCues();
                scheduler.publishCuePoints();
            }
            if (contentProgress != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
                AdCuePoint next = scheduler.pendingQueue.peek();
                if (next != null) {
                    float currentMs = contentProgress.getCurrentTime() * 1000.0f;
                    float durationMs = contentProgress.getDuration() * 1000.0f;
                    float cueTime = next.time;
                    // An ad is requested 10 s ahead. With the content at 25.0 s, a cue at 35000
                    // gives 25000 + 10000 >= 35000, so the request goes out. A post-roll is
                    // measured against the content duration instead of its own time.
                    float lookAhead = currentMs + 10000.0f;
                    boolean preload = cueTime != -2.0f ? lookAhead >= cueTime : lookAhead >= durationMs;
                    if (preload) {
                        scheduler.startAd(next);
                    }
                    // A post-roll is never started from here; onContentComplete handles it. A
                    // pre-roll at -1 is always reached.
                    if (next.time != -2.0f && contentProgress.getCurrentTime() * 1000.0f >= next.time) {
                        scheduler.advanceQueue();
                    }
                }
            }
        }
    }

    /**
     * Insertion sort by ascending time. A cue with time -2, or the first cue of all, is appended
     * without any comparison. Any other cue goes in front of the first entry whose time is greater
     * than or equal to its own, so among equal times the later entry lands first.
     */
    private static List<AdCuePoint> insertSorted(List<AdCuePoint> cuePoints) {
        List<AdCuePoint> sorted = new ArrayList<>();
        for (AdCuePoint cuePoint : cuePoints) {
            if (!sorted.isEmpty() && cuePoint.time != -2.0f) {
                boolean added = false;
                int i = 0;
                while (true) {
                    if (i < sorted.size()) {
                        if (cuePoint.time <= sorted.get(i).time) {
                            sorted.add(i, cuePoint);
                            added = true;
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (!added) {
                    sorted.add(cuePoint);
                }
            } else {
                sorted.add(cuePoint);
            }
        }
        return sorted;
    }

    /**
     * Only the first call after adStarted is cleared sends a request. The request uses the first
     * entry of the ad's e() list and clears any earlier failure, so advanceQueue can run again.
     */
    private synchronized void startAd(AdCuePoint cue) {
        if (!adStarted) {
            adFailed = false;
            String source = cue.ad.e().get(0);
            com.longtailvideo.jwplayer.media.ads.d offset = cue.time == -1.0f ? com.longtailvideo.jwplayer.media.ads.d.PRE
                    : cue.time == -2.0f ? com.longtailvideo.jwplayer.media.ads.d.POST : com.longtailvideo.jwplayer.media.ads.d.MID;
            // A mid-roll is named by its whole seconds, truncated: 45500 ms gives "45". Pre- and
            // post-rolls use the name of their offset constant.
            String offsetName = offset == com.longtailvideo.jwplayer.media.ads.d.MID ? Integer.toString((int) cue.time / 1000) : offset.toString();
            controller.requestAds(source, offset, offsetName);
            adStarted = true;
        }
    }

    @Override
    public final boolean canPlayAds() {
        // Returns false only when no PollThread exists yet, an ad has already been requested and
        // the head is the pre-roll.
        boolean isAdPlaying = true;
        if (!cuePoints.isEmpty()) {
            mergePendingCues();
        }
        if (!pendingQueue.isEmpty()) {
            if (pollThread == null && adStarted && pendingQueue.peek().time == -1.0f) {
                isAdPlaying = false;
            }
            if (!progressSynced) {
                publishCuePoints();
                progressSynced = true;
            }
            // The pre-roll starts at once rather than waiting for a progress tick.
            if (pendingQueue.peek().time == -1.0f) {
                advanceQueue();
            }
        }
        // A new PollThread is started only when none exists or the old one has ended, so at most
        // one polls at a time.
        if (!pendingQueue.isEmpty() || !cuePoints.isEmpty()) {
            if (pollThread == null || !pollThread.isAlive()) {
                pollThread = new PollThread();
                pollThread.start();
            }
        }
        return isAdPlaying;
    }

    @Override
    public void onPlaylistItem(IndexedItem item) {
        int index = item.getIndex();
        // Any queue from the previous item is dropped before this item's cues are built.
        this.pendingQueue.clear();
        // The reset applies only when this item's break holds ads or the source's e() is f.IMA;
        // hasAds is never set back to false here.
        if ((this.adItems != null && this.adItems.get(index).getAds() != null && this.adItems.get(index).getAds().size() > 0) || (this.adSource != null && this.adSource.e() == com.longtailvideo.jwplayer.media.ads.f.IMA)) {
            this.hasAds = true;
            this.progressSynced = false;
            this.currentItem = null;
            if (this.pollThread != null) {
                this.pollThread.interrupt();
                this.pollThread = null;
            }
        }
        try {
            if (this.hasAds && this.pendingQueue.isEmpty()) {
                ArrayList<AdCuePoint> cues = new ArrayList<>();
                if (this.adItems != null) {
                    AdBreak adBreak = this.adItems.get(index);
                    List<com.longtailvideo.jwplayer.media.ads.a_2> ads = adBreak.getAds();
                    // A break with a null or empty ad list takes its ads from k() when the source
                    // is an h.
                    if ((ads == null && (this.adSource instanceof com.longtailvideo.jwplayer.media.ads.h)) || (ads != null && ads.size() == 0 && (this.adSource instanceof com.longtailvideo.jwplayer.media.ads.h))) {
                        ads = ((com.longtailvideo.jwplayer.media.ads.h) this.adSource).k();
                    }
                    if (ads != null) {
                        for (com.longtailvideo.jwplayer.media.ads.a_2 ad : ads) {
                            AdCuePoint cue = new AdCuePoint(ad);
                            // Cues whose c() contains "%" wait for mergePendingCues; every other
                            // cue is resolved at once against the current clock position.
                            if (cue.ad.c().contains("%")) {
                                cuePoints.add(cue);
                            } else {
                                cue.resolve(clock.getPosition());
                                cues.add(cue);
                            }
                        }
                    }
                }
                // Sorting uses AdCuePoint's own ordering, not insertSorted.
                Collections.sort(cues);
                pendingQueue = new ConcurrentLinkedQueue<>(cues);
                AdCuePoint cue = pendingQueue.peek();
                // A pre-roll is requested as soon as the item loads, so it can be ready before
                // content starts.
                if (cue != null && cue.time == -1.0f) {
                    startAd(cue);
                }
            }
        } catch (AdvertisingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdComplete(AdEntry adEntry) {
        // Clearing both flags lets the next startAd and advanceQueue go ahead.
        this.adRequestPending = false;
        this.adStarted = false;
    }

    @Override
    public void onAdError(KeyValue keyValue) {
        this.adRequestPending = false;
        this.adStarted = false;
        this.adFailed = true;
        // The failed cue is dropped from the queue only if it is still the head.
        if (this.currentItem != null && !this.pendingQueue.isEmpty() && this.pendingQueue.peek().equals(this.currentItem)) {
            this.pendingQueue.poll();
        }
    }

    @Override
    public void onAdSkipped(AdTrack adTrack) {
        // A skip is handled exactly like a completion.
        this.onAdComplete(new AdEntry(adTrack.getAd(), adTrack.getLabel(), adTrack.getUrl()));
    }

    /**
     * Two-way merge of sorted lists, with pre-rolls first and post-rolls last. For adBreaks
     * [10000, -2] and pending [5000]: 5000 is taken because it is less than 10000, then pending
     * runs out and 10000 and -2 follow, giving [5000, 10000, -2].
     */
    private static Queue<AdCuePoint> mergeCuePoints(List<AdCuePoint> adBreaks, List<AdCuePoint> pending) {
        Queue<AdCuePoint> master = new ConcurrentLinkedQueue<>();
        int i = 0;
        int j = 0;
        for (int k = 0; k < adBreaks.size() + pending.size(); k++) {
            // Once either list runs out, the rest of adBreaks is copied first and then the rest of
            // pending.
            if (i >= adBreaks.size() || j >= pending.size()) {
                if (i < adBreaks.size()) {
                    master.add(adBreaks.get(i));
                    i++;
                } else if (j >= pending.size()) {
                } else {
                    master.add(pending.get(j));
                }
                j++;
            } else {
                AdCuePoint a = adBreaks.get(i);
                AdCuePoint p = pending.get(j);
                // A pre-roll from adBreaks, or a post-roll in pending, means the adBreaks entry
                // goes first.
                if (a.time == -1.0f || p.time == -2.0f) {
                    master.add(adBreaks.get(i));
                    i++;
                } else if (a.time < 0.0f || a.time > p.time) {
                    if (p.time == -1.0f || a.time == -2.0f) {
                        master.add(pending.get(j));
                        j++;
                    } else if (p.time >= 0.0f && a.time > p.time) {
                        master.add(pending.get(j));
                        j++;
                    }
                } else {
                    master.add(adBreaks.get(i));
                    i++;
                }
            }
        }
        return master;
    }

    /**
     * Runs until both lists are empty or the thread is interrupted.
     */
    final class PollThread extends Thread {
        final ImaCuePointScheduler outer = ImaCuePointScheduler.this;

        private PollThread() {
        }

        @Override
        public final void run() {
            try {
                while (!pendingQueue.isEmpty() || !cuePoints.isEmpty()) {
                    // While a request is out, nothing is posted and the loop only sleeps.
                    if (!adRequestPending) {
                        handler.post(new ContentResumeRunnable(this));
                    }
                    Thread.sleep(500);
                }
            } catch (InterruptedException e) {
                String unused = ImaCuePointScheduler.LOG_TAG;
            }
        }
    }
}
