/*
 * Relays player events raised by WebView JavaScript to native listeners. Each @JavascriptInterface
 * method gets a string payload and usually turns it into a model object through EventParser or a
 * model's own parser. It then posts a notifier Runnable to the Handler given at construction, so
 * parsing runs on the calling thread and listeners run on the Handler's thread. Registration
 * methods put listeners into per-event CopyOnWriteArraySets, which notifiers such as ReadyNotifier
 * read directly, so those sets are package-private. Errors take their own path: onError matches an
 * identifier in the payload against pendingErrors, then posts through notifyError.
 */
package app.player.events;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.policy.AdPolicy;
import app.logging.EventLogger;
import app.model.AdBreak;
import app.model.AdEntry;
import app.model.AdGroup;
import app.model.AdLink;
import app.model.AdMetadata;
import app.model.AdPair;
import app.model.AdCuePair;
import app.model.NamedAdCuePair;
import app.model.AdSequence;
import app.model.AdSlot;
import app.model.AdTag;
import app.model.AdTrack;
import app.model.BooleanValue;
import app.model.ConfigHolder;
import app.model.DisabledState;
import app.model.DoubleValue;
import app.model.EmptyMarker;
import app.model.EmptyState;
import app.model.Endpoint;
import app.model.EnabledFlag;
import app.model.ErrorInfo;
import app.model.FlaggedItem;
import app.model.FrameList;
import app.model.IdleState;
import app.model.IndexedItem;
import app.model.IntValue;
import app.model.ItemCollection;
import app.model.ItemHolder;
import app.model.ItemList;
import app.model.KeyValue;
import app.model.Label;
import app.model.LoadConfig;
import app.model.Name;
import app.model.NullState;
import app.model.Offset;
import app.model.PausedState;
import app.model.Placeholder;
import app.model.Point2;
import app.model.Priority;
import app.model.Range;
import app.model.Ratio;
import app.model.ResourceHolder;
import app.model.ResourceRef;
import app.model.Segments;
import app.model.Slot;
import app.model.StubState;
import app.model.Tag;
import app.model.TitledList;
import app.model.Toggle;
import app.model.Visibility;
import app.model.Wrapper;
import app.model.listeners.AdBreakEndListener;
import app.model.listeners.AdBreakStartListener;
import app.model.listeners.AdClickListener;
import app.model.listeners.AdCompanionsListener;
import app.model.listeners.AdCompleteListener;
import app.model.listeners.AdEndListener;
import app.model.listeners.AdImpressionListener;
import app.model.listeners.AdPauseListener;
import app.model.listeners.AdPlayListener;
import app.model.listeners.AdRequestListener;
import app.model.listeners.AdScheduleListener;
import app.model.listeners.AdSkippedListener;
import app.model.listeners.AdStartedListener;
import app.model.listeners.AdTimeListener;
import app.model.listeners.AdTimeListener2;
import app.model.listeners.AudioTrackChangedListener;
import app.model.listeners.AudioTracksListener;
import app.model.listeners.AudioTracksListener2;
import app.model.listeners.BeforeCompleteListener;
import app.model.listeners.BeforePlayListener;
import app.model.listeners.BufferEvent;
import app.model.listeners.BufferListener;
import app.model.listeners.CaptionsChangedListener;
import app.model.listeners.CaptionsListListener;
import app.model.listeners.CompleteListener;
import app.model.listeners.ControlBarVisibilityListener;
import app.model.listeners.ControlsChangedListener;
import app.model.listeners.ControlsListener;
import app.model.listeners.ControlsListener2;
import app.model.listeners.DisplayClickListener;
import app.model.listeners.ErrorEvent;
import app.model.listeners.ErrorListener;
import app.model.listeners.IdleListener;
import app.model.listeners.LevelChangeListener;
import app.model.listeners.MetaListener;
import app.model.listeners.PauseListener;
import app.model.listeners.PlayEvent;
import app.model.listeners.PlayListener;
import app.model.listeners.PlaybackRateListener;
import app.model.listeners.PlaylistCompleteListener;
import app.model.listeners.PlaylistItemListener;
import app.model.listeners.PlaylistListener;
import app.model.listeners.RelatedOpenListener;
import app.model.listeners.RelatedPlayListener;
import app.model.listeners.SetupErrorEventListener;
import app.model.listeners.SetupErrorListener;
import app.model.parsing.EventParser;

public final class EventBridge implements AdEventBus {
    public int eventCount;

    /**
     * Holds exceptions waiting to be attached to a JavaScript error report, keyed by the integer
     * that onError reads from the payload's exceptionIdentifier field. onError removes an entry
     * when it matches, so each stored exception goes out with at most one error. Entries whose
     * identifier never arrives stay in the map.
     */
    public final Map<Integer, Exception> pendingErrors = new HashMap<>();

    /**
     * There is one set per event type. CopyOnWriteArraySet ignores a listener that is already
     * present, accepts null (which the notifiers skip) and keeps insertion order for dispatch. It
     * lets a notifier iterate a snapshot on the Handler thread while other threads add or remove
     * listeners, with no ConcurrentModificationException. A listener removed during a dispatch may
     * still receive that event.
     */
    final Set<PlayEvent> readyListeners = new CopyOnWriteArraySet<>();
    final Set<SetupErrorListener> setupErrorListeners = new CopyOnWriteArraySet<>();
    final Set<ErrorListener> sharingCloseListeners = new CopyOnWriteArraySet<>();
    final Set<PlaylistItemListener> playlistItemListeners = new CopyOnWriteArraySet<>();
    final Set<PlayListener> playListeners = new CopyOnWriteArraySet<>();
    final Set<PauseListener> pauseListeners = new CopyOnWriteArraySet<>();
    final Set<BufferListener> bufferListeners = new CopyOnWriteArraySet<>();
    final Set<IdleListener> idleListeners = new CopyOnWriteArraySet<>();
    final Set<ErrorEvent> errorListeners = new CopyOnWriteArraySet<>();
    final Set<RelatedOpenListener> relatedOpenListeners = new CopyOnWriteArraySet<>();
    final Set<PlaybackRateListener> seekedListeners = new CopyOnWriteArraySet<>();
    final Set<ControlsListener> fullscreenListeners = new CopyOnWriteArraySet<>();
    final Set<AudioTracksListener> levelsListeners = new CopyOnWriteArraySet<>();
    final Set<LevelChangeListener> levelsChangedListeners = new CopyOnWriteArraySet<>();
    final Set<SetupErrorEventListener> setupErrorEventListeners = new CopyOnWriteArraySet<>();
    final Set<BeforePlayListener> beforePlayListeners = new CopyOnWriteArraySet<>();
    final Set<BeforeCompleteListener> beforeCompleteListeners = new CopyOnWriteArraySet<>();
    final Set<ControlsChangedListener> muteListeners = new CopyOnWriteArraySet<>();
    final Set<CaptionsListListener> captionsListListeners = new CopyOnWriteArraySet<>();
    final Set<CaptionsChangedListener> captionsChangedListeners = new CopyOnWriteArraySet<>();
    final Set<AdClickListener> adClickListeners = new CopyOnWriteArraySet<>();
    final Set<AdCompleteListener> adCompleteListeners = new CopyOnWriteArraySet<>();
    final Set<AdSkippedListener> adSkippedListeners = new CopyOnWriteArraySet<>();
    final Set<AdEndListener> adErrorListeners = new CopyOnWriteArraySet<>();
    final Set<AdImpressionListener> adImpressionListeners = new CopyOnWriteArraySet<>();
    final Set<AdTimeListener> adTimeListeners = new CopyOnWriteArraySet<>();
    final Set<AdBreakStartListener> adBreakStartListeners = new CopyOnWriteArraySet<>();
    final Set<AdBreakEndListener> adBreakEndListeners = new CopyOnWriteArraySet<>();
    final Set<AdPauseListener> adPauseListeners = new CopyOnWriteArraySet<>();
    final Set<AdPlayListener> adPlayListeners = new CopyOnWriteArraySet<>();
    final Set<MetaListener> metaListeners = new CopyOnWriteArraySet<>();
    final Set<PlaylistListener> playlistListeners = new CopyOnWriteArraySet<>();
    final Set<CompleteListener> completeListeners = new CopyOnWriteArraySet<>();
    final Set<AudioTracksListener2> audioTracksListeners = new CopyOnWriteArraySet<>();
    final Set<AudioTrackChangedListener> audioTrackChangedListeners = new CopyOnWriteArraySet<>();
    final Set<BufferEvent> firstFrameListeners = new CopyOnWriteArraySet<>();
    final Set<RelatedPlayListener> relatedPlayListeners = new CopyOnWriteArraySet<>();
    final Set<DisplayClickListener> displayClickListeners = new CopyOnWriteArraySet<>();
    final Set<AdRequestListener> adRequestListeners = new CopyOnWriteArraySet<>();
    final Set<AdStartedListener> adStartedListeners = new CopyOnWriteArraySet<>();
    final Set<Object> playerObservers = new CopyOnWriteArraySet<>();
    final Set<Object> sessionObservers = new CopyOnWriteArraySet<>();
    final Set<Object> stateObservers = new CopyOnWriteArraySet<>();
    final Set<AdScheduleListener> adScheduleListeners = new CopyOnWriteArraySet<>();
    final Set<ControlsListener2> controlsListeners = new CopyOnWriteArraySet<>();
    final Set<ControlBarVisibilityListener> controlBarVisibilityListeners = new CopyOnWriteArraySet<>();
    final Set<AdTimeListener2> bufferChangeListeners = new CopyOnWriteArraySet<>();
    final Set<AdCompanionsListener> adCompanionsListeners = new CopyOnWriteArraySet<>();
    final Set<Object> lifecycleObservers = new CopyOnWriteArraySet<>();
    final Set<Object> debugObservers = new CopyOnWriteArraySet<>();
    final Set<Object> metricObservers = new CopyOnWriteArraySet<>();
    final Set<PlaylistCompleteListener> playlistCompleteListeners = new CopyOnWriteArraySet<>();

    /**
     * Every event is posted here, and listeners are called on this Handler's Looper thread in the
     * order the events were posted.
     */
    private final Handler handler;

    /**
     * The Handler is stored as given and used by every callback and by notifyError, so it must be
     * non-null before any event arrives.
     */
    public EventBridge(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Adds the listener to the matching set. Registering the same listener twice has no further
     * effect because the set drops duplicates, so it is still notified once per event.
     */
    @Override
    public final void addAdCompleteListener(final AdCompleteListener listener) {
        adCompleteListeners.add(listener);
    }

    @Override
    public final void addAdSkippedListener(final AdSkippedListener listener) {
        adSkippedListeners.add(listener);
    }

    @Override
    public final void addAdErrorListener(final AdEndListener listener) {
        adErrorListeners.add(listener);
    }

    @Override
    public final void addAdTimeListener(final AdTimeListener listener) {
        adTimeListeners.add(listener);
    }

    @Override
    public final void addAdBreakEndListener(final AdBreakEndListener listener) {
        adBreakEndListeners.add(listener);
    }

    /**
     * Returns true only if the listener was registered. Removal matches by equals, so a different
     * but equal instance also removes the entry.
     */
    @Override
    public final boolean removeAdCompleteListener(final AdCompleteListener listener) {
        return adCompleteListeners.remove(listener);
    }

    @Override
    public final boolean removeAdSkippedListener(final AdSkippedListener listener) {
        return adSkippedListeners.remove(listener);
    }

    @Override
    public final boolean removeAdErrorListener(final AdEndListener listener) {
        return adErrorListeners.remove(listener);
    }

    /**
     * Ready listeners receive the Ratio parsed by onReady, delivered through ReadyNotifier.
     */
    @Override
    public final void addReadyListener(final PlayEvent listener) {
        readyListeners.add(listener);
    }

    /**
     * Display clicks from onDisplayClick reach these listeners; the event they get carries nothing
     * from the JavaScript payload.
     */
    public final void addDisplayClickListener(final DisplayClickListener listener) {
        displayClickListeners.add(listener);
    }

    /**
     * Setup errors reach these listeners through onSetupError and SetupErrorNotifier, which passes
     * the parsed Name.
     */
    @Override
    public final void addSetupErrorListener(final SetupErrorListener listener) {
        setupErrorListeners.add(listener);
    }

    @Override
    public final void addSharingCloseListener(final ErrorListener listener) {
        sharingCloseListeners.add(listener);
    }

    @Override
    public final void addPlaylistItemListener(final PlaylistItemListener listener) {
        playlistItemListeners.add(listener);
    }

    /**
     * Returns false when the listener was not present, in which case the set is unchanged.
     */
    @Override
    public final boolean removePlaylistItemListener(final PlaylistItemListener listener) {
        return playlistItemListeners.remove(listener);
    }

    @Override
    public final void addPlayListener(final PlayListener listener) {
        playListeners.add(listener);
    }

    @Override
    public final void addPauseListener(final PauseListener listener) {
        pauseListeners.add(listener);
    }

    @Override
    public final void addBufferListener(final BufferListener listener) {
        bufferListeners.add(listener);
    }

    @Override
    public final void addIdleListener(final IdleListener listener) {
        idleListeners.add(listener);
    }

    @Override
    public final void addErrorListener(final ErrorEvent listener) {
        errorListeners.add(listener);
    }

    @Override
    public final void addSeekedListener(final PlaybackRateListener listener) {
        seekedListeners.add(listener);
    }

    @Override
    public final void addFullscreenListener(final ControlsListener listener) {
        fullscreenListeners.add(listener);
    }

    @Override
    public final void addLevelsListener(final AudioTracksListener listener) {
        levelsListeners.add(listener);
    }

    @Override
    public final void addLevelsChangedListener(final LevelChangeListener listener) {
        levelsChangedListeners.add(listener);
    }

    @Override
    public final void addSetupErrorEventListener(final SetupErrorEventListener listener) {
        setupErrorEventListeners.add(listener);
    }

    @Override
    public final void addBeforePlayListener(final BeforePlayListener listener) {
        beforePlayListeners.add(listener);
    }

    @Override
    public final void addBeforeCompleteListener(final BeforeCompleteListener listener) {
        beforeCompleteListeners.add(listener);
    }

    @Override
    public final void addMuteListener(final ControlsChangedListener listener) {
        muteListeners.add(listener);
    }

    @Override
    public final void addCaptionsListListener(final CaptionsListListener listener) {
        captionsListListeners.add(listener);
    }

    /**
     * These listeners are fed by onCaptionsChanged through CaptionsChangedNotifier, which passes
     * the parsed Offset.
     */
    @Override
    public final void addCaptionsChangedListener(final CaptionsChangedListener listener) {
        captionsChangedListeners.add(listener);
    }

    @Override
    public final void addControlBarVisibilityListener(final ControlBarVisibilityListener listener) {
        controlBarVisibilityListeners.add(listener);
    }

    @Override
    public final boolean removeControlBarVisibilityListener(final ControlBarVisibilityListener listener) {
        return controlBarVisibilityListeners.remove(listener);
    }

    @Override
    public final void addAdPauseListener(final AdPauseListener listener) {
        adPauseListeners.add(listener);
    }

    @Override
    public final void addAdPlayListener(final AdPlayListener listener) {
        adPlayListeners.add(listener);
    }

    @Override
    public final void addCompleteListener(final CompleteListener listener) {
        completeListeners.add(listener);
    }

    @Override
    public final void addAudioTracksListener(final AudioTracksListener2 listener) {
        audioTracksListeners.add(listener);
    }

    @Override
    public final void addFirstFrameListener(final BufferEvent listener) {
        firstFrameListeners.add(listener);
    }

    @Override
    public final void addBufferChangeListener(final AdTimeListener2 listener) {
        bufferChangeListeners.add(listener);
    }

    @Override
    public final void addPlaylistCompleteListener(final PlaylistCompleteListener listener) {
        playlistCompleteListeners.add(listener);
    }

    /**
     * Wraps the message and the optional cause in one ErrorInfo and posts it, so error listeners
     * run on the Handler thread like every other event. The cause may be null, which is what
     * onError passes when no identifier is given or no stored exception matches. Because this
     * method only posts, it can be called from any thread.
     */
    @Override
    public final void notifyError(final String message, final Exception cause) {
        final ErrorInfo error = new ErrorInfo(message, cause);
        handler.post(new ErrorNotifier(this, error));
    }

    /**
     * This is the pattern for the JavaScript callbacks below. The payload is parsed on the calling
     * thread, which for a WebView is its JavaScript bridge thread rather than the UI thread. Then
     * a notifier is posted that carries this bridge and the parsed object, so every listener for
     * the event receives the same instance. If the parser throws, nothing is posted.
     */
    @JavascriptInterface
    public final void onAdBreakEnd(final String info) {
        final AdPair evt = EventParser.parseAdBreakEnd(info);
        handler.post(new AdBreakEndNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdBreakStart(final String info) {
        final AdLink evt = EventParser.parseAdBreakStart(info);
        handler.post(new AdBreakStartNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdClick(final String info) {
        final AdTag evt = EventParser.parseAdClick(info);
        handler.post(new AdClickNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdComplete(final String info) {
        final AdEntry evt = EventParser.parseAdComplete(info);
        handler.post(new AdCompleteNotifier(this, evt));
    }

    /**
     * Ad errors go to adErrorListeners through AdErrorNotifier, separate from the player error
     * path in onError and notifyError.
     */
    @JavascriptInterface
    public final void onAdError(final String info) {
        final KeyValue evt = EventParser.parseAdError(info);
        handler.post(new AdErrorNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdSkipped(final String info) {
        final AdTrack evt = EventParser.parseAdSkipped(info);
        handler.post(new AdSkippedNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdImpression(final String info) {
        final AdMetadata evt = EventParser.parseAdImpression(info);
        handler.post(new AdImpressionNotifier(this, evt));
    }

    /**
     * Follows the same parse-then-post flow, handing the parsed AdCuePair to a HandlerDispatchH.
     */
    @JavascriptInterface
    public final void onAdPause(final String info) {
        final AdCuePair evt = EventParser.parseAdPause(info);
        handler.post(new HandlerDispatchH(this, evt));
    }

    @JavascriptInterface
    public final void onAdPlay(final String info) {
        final NamedAdCuePair evt = EventParser.parseAdPlay(info);
        handler.post(new HandlerDispatchI(this, evt));
    }

    /**
     * Ad time updates carry an app.model AdBreak, which is a different type from the
     * app.media.playlist AdBreak parsed in onPlaylist.
     */
    @JavascriptInterface
    public final void onAdTime(final String info) {
        final AdBreak evt = EventParser.parseAdTime(info);
        handler.post(new AdTimeNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onCaptionsChanged(final String info) {
        final Offset evt = EventParser.parseCaptionsChanged(info);
        handler.post(new CaptionsChangedNotifier(this, evt));
    }

    /**
     * Unlike most callbacks, the payload is parsed by AdPolicy.parseList and wrapped in Segments.
     * The segments are logged on the calling thread, before any listener sees the event.
     */
    @JavascriptInterface
    public final void onCaptionsList(final String info) {
        final List<AdPolicy> segments = AdPolicy.parseList(info);
        final Segments evt = new Segments(segments);
        // The log call is skipped when Segments exposes no list, but the event is still posted.
        if (evt.getSegments() != null) {
            EventLogger.logSegments(evt.getSegments());
        }
        handler.post(new CaptionsListNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onMute(final String info) {
        final EnabledFlag evt = EventParser.parseMute(info);
        handler.post(new MuteNotifier(this, evt));
    }

    /**
     * The payload is ignored and every display click posts a new Placeholder, so listeners learn
     * only that a click happened.
     */
    @JavascriptInterface
    public final void onDisplayClick(final String info) {
        final Placeholder evt = new Placeholder();
        handler.post(new DisplayClickNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onControls(final String info) {
        final Toggle evt = EventParser.parseControls(info);
        handler.post(new ControlsNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onReady(final String info) {
        final Ratio evt = EventParser.parseReady(info);
        handler.post(new ReadyNotifier(this, evt));
    }

    /**
     * The parsed rate is a primitive float, captured in the notifier when it is posted.
     */
    @JavascriptInterface
    public final void onPlaybackRateChanged(final String info) {
        final float evt = EventParser.parsePlaybackRate(info);
        handler.post(new PlaybackRateNotifier(this, evt));
    }

    /**
     * Takes a boolean directly instead of a string, so the JavaScript side must pass a boolean.
     * The value is wrapped in Visibility without any parsing.
     */
    @JavascriptInterface
    public final void onControlBarVisibilityChanged(final boolean isShown) {
        final Visibility evt = new Visibility(isShown);
        handler.post(new ControlBarVisibilityNotifier(this, evt));
    }

    /**
     * Public entry point for meta events that are already built. onMeta also routes through it, so
     * both paths post the same way. It only posts, so any thread may call it.
     */
    public final void notifyMeta(final ItemHolder evt) {
        handler.post(new HandlerDispatchG(this, evt));
    }

    @JavascriptInterface
    public final void onAudioTracks(final String info) {
        final ItemCollection evt = EventParser.parseAudioTracks(info);
        handler.post(new AudioTracksNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAudioTrackChanged(final String info) {
        final Priority evt = EventParser.parseAudioTrackChanged(info);
        handler.post(new AudioTrackChangedNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onFirstFrame(final String info) {
        final DoubleValue evt = EventParser.parseFirstFrame(info);
        handler.post(new FirstFrameNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onRelatedPlay(final String info) {
        final FlaggedItem evt = EventParser.parseRelatedPlay(info);
        handler.post(new RelatedPlayNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onSharingClick(final String info) {
        final Tag evt = EventParser.parseSharingClick(info);
        handler.post(new SharingClickNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onBuffer(final String info) {
        final Wrapper evt = EventParser.parseBuffer(info);
        handler.post(new BufferNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onLevels(final String info) {
        final ItemList evt = EventParser.parseLevels(info);
        handler.post(new LevelsNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onLevelsChanged(final String info) {
        final IntValue evt = EventParser.parseLevelsChanged(info);
        handler.post(new LevelsChangedNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onVisualQuality(final String info) {
        final LoadConfig evt = EventParser.parseVisualQuality(info);
        handler.post(new VisualQualityNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onSeek(final String info) {
        final Range evt = EventParser.parseSeek(info);
        handler.post(new SeekNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onTime(final String info) {
        final Point2 evt = EventParser.parseTime(info);
        handler.post(new TimeNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onBufferChange(final String info) {
        final Slot evt = EventParser.parseBufferChange(info);
        handler.post(new BufferChangeNotifier(this, evt));
    }

    /**
     * Ignores the payload and posts a new EmptyState each time.
     */
    @JavascriptInterface
    public final void onSeeked(final String info) {
        final EmptyState evt = new EmptyState();
        handler.post(new SeekedNotifier(this, evt));
    }

    /**
     * Parses the payload and delegates to notifyMeta, so meta from JavaScript and meta supplied by
     * Java code are dispatched the same way.
     */
    @JavascriptInterface
    public final void onMeta(final String info) {
        notifyMeta(EventParser.parseMeta(info));
    }

    @JavascriptInterface
    public final void onIdle(final String info) {
        final ConfigHolder evt = EventParser.parseIdle(info);
        handler.post(new IdleNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onPlay(final String info) {
        final ResourceRef evt = EventParser.parsePlay(info);
        handler.post(new PlayNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onPause(final String info) {
        final ResourceHolder evt = EventParser.parsePause(info);
        handler.post(new PauseNotifier(this, evt));
    }

    /**
     * Expects a JSON object such as {"message":"Load failed","exceptionIdentifier":42}. For 42,
     * the exception stored under key 42 is removed from pendingErrors and attached as the cause.
     * With no identifier, the cause is null.
     */
    @JavascriptInterface
    public final void onError(final String info) {
        try {
            final JSONObject json = new JSONObject(info);
            // A missing message becomes an empty string, never null.
            final String message = json.optString("message", "");
            // A value of -1 means there is no identifier, so the lookup is skipped. A missing or
            // non-numeric field also yields -1.
            final int hash = json.optInt("exceptionIdentifier", -1);
            // remove returns null when nothing is stored under the key, so an unknown identifier
            // still produces an error, just without a cause. The int autoboxes to Integer to match
            // the map's key type.
            final Exception cause = hash == -1 ? null : pendingErrors.remove(hash);
            notifyError(message, cause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is ignored and each completion posts a new StubState.
     */
    @JavascriptInterface
    public final void onComplete(final String info) {
        final StubState evt = new StubState();
        handler.post(new HandlerDispatchW(this, evt));
    }

    /**
     * Also ignores its payload and posts a new PausedState.
     */
    @JavascriptInterface
    public final void onBeforePlay(final String info) {
        final PausedState evt = new PausedState();
        handler.post(new HandlerDispatchP(this, evt));
    }

    @JavascriptInterface
    public final void onRelatedOpen(final String info) {
        final TitledList evt = EventParser.parseRelatedOpen(info);
        handler.post(new RelatedOpenNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onRelatedClose(final String info) {
        final Label evt = EventParser.parseRelatedClose(info);
        handler.post(new RelatedCloseNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onFullscreen(final String info) {
        final BooleanValue evt = EventParser.parseFullscreen(info);
        handler.post(new FullscreenNotifier(this, evt));
    }

    /**
     * Ignores the payload and posts a new DisabledState.
     */
    @JavascriptInterface
    public final void onBeforeComplete(final String info) {
        final DisabledState evt = new DisabledState();
        handler.post(new BeforeCompleteNotifier(this, evt));
    }

    /**
     * Uses the same parse-then-post flow; the parsed Name reaches setupErrorListeners through
     * SetupErrorNotifier.
     */
    @JavascriptInterface
    public final void onSetupError(final String item) {
        final Name evt = EventParser.parseSetupError(item);
        handler.post(new SetupErrorNotifier(this, evt));
    }

    /**
     * Sharing open and sharing close both ignore their payloads, posting a new IdleState and a new
     * NullState respectively.
     */
    @JavascriptInterface
    public final void onSharingOpen(final String info) {
        final IdleState evt = new IdleState();
        handler.post(new SharingOpenNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onSharingClose(final String info) {
        final NullState evt = new NullState();
        handler.post(new SharingCloseNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdStarted(final String info) {
        final Endpoint evt = EventParser.parseAdStarted(info);
        handler.post(new AdStartedNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdSchedule(final String info) {
        final AdSequence evt = EventParser.parseAdSchedule(info);
        handler.post(new HandlerDispatchK(this, evt));
    }

    @JavascriptInterface
    public final void onAdRequest(final String info) {
        final AdSlot evt = EventParser.parseAdRequest(info);
        handler.post(new AdRequestNotifier(this, evt));
    }

    @JavascriptInterface
    public final void onAdCompanions(final String info) {
        final AdGroup evt = EventParser.parseAdCompanions(info);
        handler.post(new AdCompanionsNotifier(this, evt));
    }

    /**
     * Parses the payload into app.media.playlist AdBreak objects and wraps them in FrameList. Each
     * frame is logged on the calling thread before the event is posted.
     */
    @JavascriptInterface
    public final void onPlaylist(final String info) {
        final List<app.media.playlist.AdBreak> breaks = app.media.playlist.AdBreak.parseList(info);
        final FrameList evt = new FrameList(breaks);
        // Iterates the list returned by getFrames, so frames are logged in that list's order.
        for (final app.media.playlist.AdBreak b : evt.getFrames()) {
            EventLogger.logAdBreak(b);
        }
        handler.post(new HandlerDispatchN(this, evt));
    }

    /**
     * Ignores the payload and posts a new EmptyMarker to mark the end of the playlist.
     */
    @JavascriptInterface
    public final void onPlaylistComplete(final String info) {
        final EmptyMarker evt = new EmptyMarker();
        handler.post(new HandlerDispatchL(this, evt));
    }

    /**
     * Logs the parsed item before posting, so the log entry comes before any listener call for
     * that item.
     */
    @JavascriptInterface
    public final void onPlaylistItem(final String info) {
        final IndexedItem evt = EventParser.parsePlaylistItem(info);
        EventLogger.logItem(evt.getItem());
        handler.post(new PlaylistItemNotifier(this, evt));
    }
}
