/*
 * Wraps a SimpleExoPlayer that the constructor builds and prepares for a single URI. The
 * constructor chooses the media source type, the data source and the DRM manager. Player events
 * arrive through the listener interfaces and are forwarded to the registered listener sets.
 * Playback-state notifications are sent only when the play flag or a derived state code changes.
 * Track selection takes flat per-type indexes and turns them into group and track overrides on the
 * DefaultTrackSelector. A source error caused by falling behind a live window is handled by
 * re-preparing the same media source rather than reporting it.
 */
package app.player2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * An exo player implementation.
 */
public final class ExoPlayerWrapper implements
        Player.EventListener, MetadataOutput,
        TextOutput,
        PlayerControlView.VisibilityListener,
        MediaPlayer2 {

    /**
     * Shared by every instance; the static block limits it to cookies from the server that set
     * them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final MediaControl mediaControl;

    /**
     * Listener for media tracks metadata events.
     */
    public interface MetadataListener {
        /**
         * Callback for media metadata.
         *
         * @param metadata the received metadata.
         */
        void onMetadata2(Metadata metadata);
    }
    /**
     * Listener for cue (e.g. caption) events.
     */
    public interface CuesListener {
        /**
         * Invoked when the set of captions changes.
         *
         * @param cues the received cues.
         */
        void onCues2(List<Cue> cues, boolean enabled);
    }

    /**
     * Listener for changes of the format.
     */
    public interface FormatListener {
        void onFormatEnabled(Format format);
        void onFormatDisabled(Format format);
    }

    public interface PlaybackParametersListener {
        /**
         * Playback parameters changed.
         */
        void onPlaybackParameters(@Nullable PlaybackParameters parameters);
    }

    /**
     * Kept so the player can be re-prepared with the same source after a behind-live-window error.
     */
    private final MediaSource mediaSource;
    private final DefaultTrackSelector trackSelector;
    public final SimpleExoPlayer exoPlayer;

    private boolean started;

    /**
     * Remembered so resume() can attach the same surface to the player again.
     */
    Surface videoSurface;

    /**
     * Last video index given to selectTrack; 0 means automatic selection there.
     */
    private int videoTrackIndex;

    /**
     * Last audio index given to selectTrack; C.INDEX_UNSET clears the override.
     */
    private int audioTrackIndex;

    public MetadataListener metadataListener;
    /**
     * Last track groups seen by onTracksChanged; compared by reference so repeated calls with the
     * same array do nothing.
     */
    private TrackGroupArray trackGroups;
    /**
     * Set to C.TIME_UNSET by resetPosition and to a non-negative position by updatePosition.
     */
    private long contentPosition;
    private int windowIndex;
    /**
     * Set by onPlayerError and cleared by resume(); while set, position discontinuities refresh
     * the stored position.
     */
    private boolean errorOccurred;

    /**
     * Last state code reported to stateListeners, used with lastPlayWhenReady to suppress
     * duplicate notifications.
     */
    private int playbackState;
    /**
     * -1 until a text track is chosen, matching the C.INDEX_UNSET value that setTextTrack treats
     * as "no text".
     */
    private int textTrackIndex = -1;

    /**
     * Recomputed on each timeline change from the manifest; true unless an HLS playlist lacks an
     * end tag or a DASH manifest is dynamic.
     */
    public boolean isVod = true;
    // 1 after an error, 3 after resume()
    int state;
    /**
     * Play flag from the last notification, compared in updatePlaybackState.
     */
    private boolean lastPlayWhenReady;

    // listeners
    private final com.google.android.exoplayer2.video.VideoListener videoListener;
    /**
     * A list rather than a set, so the same listener added twice is notified twice.
     */
    public final CopyOnWriteArrayList<VideoListener> stateListeners;
    final CopyOnWriteArraySet<FormatListener> formatListeners;
    public final CopyOnWriteArraySet<PlaybackParametersListener> playbackParametersListeners;
    public final CopyOnWriteArraySet<CuesListener> cuesListeners;
    public final CopyOnWriteArraySet<TimelineListener> timelineListeners;

    // state
    boolean videoEnabled;
    boolean textEnabled;

    /**
     * Video track index captured when video is re-enabled.
     */
    private int videoTrackSnapshot;

    /**
     * Builds every player component in a fixed order. The bandwidth meter and track selector come
     * first, then the data source and media source for the URI, then the player. The player is
     * prepared at once, and only afterwards are this wrapper's listeners attached. An unknown
     * explicit content type throws IllegalStateException before a player exists.
     */
    public ExoPlayerWrapper(final Context context,
                            String uri,
                            final int contentType,
                            final boolean allowCrossProtocolRedirects,
                            final Map<String, String> requestHeaders,
                            final Handler mainHandler,
                            final MediaDrmCallback mediaDrmCallback) {
        videoListener = new PlayerVideoListener(this);
        stateListeners = new CopyOnWriteArrayList<VideoListener>();
        formatListeners = new CopyOnWriteArraySet<FormatListener>();
        playbackParametersListeners = new CopyOnWriteArraySet<PlaybackParametersListener>();
        cuesListeners = new CopyOnWriteArraySet<CuesListener>();
        timelineListeners = new CopyOnWriteArraySet<TimelineListener>();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);

        EventLogger eventLogger = new EventLogger(trackSelector);

        // Parsed once and shared by type inference, the asset check and the MediaItem.
        final Uri uriObject = Uri.parse(uri);

        // Content types: 0 SmoothStreaming, 1 DASH, 2 HLS, 3 other; -1 infers the type from the URI.
        final int contentType2;
        if (contentType == -1) {
            int inferredType = Util.inferContentType(uriObject);
            // Maps ExoPlayer's inferred type onto this class's codes; for example, a URI ending in
            // ".m3u8" infers C.TYPE_HLS and becomes 2, and an unrecognised extension becomes 3.
            contentType2 = inferredType == C.TYPE_DASH ? 1
                    : inferredType == C.TYPE_SS ? 0
                    : inferredType == C.TYPE_HLS ? 2
                    : 3;
        } else {
            contentType2 = contentType;
        }

        DataSource.Factory dataSourceFactory=uriObject.toString().startsWith("asset:///")?new AssetDataSourceFactory(context):DataSourceFactories.createDataSourceFactory(context, requestHeaders, bandwidthMeter, allowCrossProtocolRedirects);

        // Built first: in this ExoPlayer the media sources, not the renderers, take the DRM session
        // manager. This is null when Widevine setup fails, and the sources get none.
        DrmSessionManager drmSessionManager = createDrmSessionManager(mediaDrmCallback,
                mainHandler,
                eventLogger);
        // DRM_UNSUPPORTED stands in for a failed DRM manager, so the factories always receive a
        // non-null manager.
        DrmSessionManager drm = drmSessionManager != null ? drmSessionManager : DrmSessionManager.DRM_UNSUPPORTED;
        MediaItem mediaItem = MediaItem.fromUri(uriObject);

        final MediaSource mediaSource;
        switch (contentType2) {
            case 0:
                // SmoothStreaming and DASH load media chunks through dataSourceFactory but load
                // manifests through a second factory built without the bandwidth meter.
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        DataSourceFactories.createDataSourceFactory(context,
                                requestHeaders,
                                null,
                                allowCrossProtocolRedirects))
                        .setDrmSessionManager(drm)
                        .createMediaSource(mediaItem);
                break;
            case 1:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        DataSourceFactories.createDataSourceFactory(context,
                                requestHeaders,
                                null,
                                allowCrossProtocolRedirects))
                        .setDrmSessionManager(drm)
                        .createMediaSource(mediaItem);
                break;
            case 2:
                // HLS uses one factory for both playlists and segments.
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setDrmSessionManager(drm).createMediaSource(mediaItem);
                break;
            case 3:
                // Progressive files are parsed by the default extractors, which detect the
                // container from the data.
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .setDrmSessionManager(drm)
                        .createMediaSource(mediaItem);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType2);
            }
        }

        this.mediaSource=mediaSource;

        RenderersFactory renderersFactory=new DefaultRenderersFactory(context);
        this.exoPlayer = new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector).build();

        // Preparation starts before the listeners below are added.
        this.exoPlayer.prepare(mediaSource);

        // Exposes the same player as a MediaController control for UI widgets.
        this.mediaControl = new MediaControl(exoPlayer);

        this.playbackState = Player.STATE_IDLE;
        this.started = true;

        // Position fields start unset until an error records a position.
        resetPosition();

        this.exoPlayer.addListener(this);
        this.exoPlayer.addMetadataOutput(this);
        this.exoPlayer.addTextOutput(this);
        this.exoPlayer.addAnalyticsListener(eventLogger);

        this.exoPlayer.addVideoListener(videoListener);
    }

    /**
     * Derives the state reported to listeners. State code 2 forces 5, and after resume() (state 3)
     * an idle player also reports 5; otherwise ExoPlayer's own state is used. Listeners are called
     * only when this value or playWhenReady differs from the last report. For example, two READY
     * callbacks in a row with the same play flag notify once.
     */
    private void updatePlaybackState() {
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        int playbackState = this.state != 2 ? exoPlayer.getPlaybackState() : 5;
        if ((state == 3) && (playbackState == Player.STATE_IDLE)) {
            playbackState = 5;
        }
        // The stored values are updated after notifying, so a listener that triggers another
        // update during its callback sees the old values and may be notified again.
        if (lastPlayWhenReady != playWhenReady || this.playbackState != playbackState) {
            for (VideoListener listener: stateListeners) {
                listener.onPlayerStateChanged2(playWhenReady, playbackState);
            }
            lastPlayWhenReady = playWhenReady;
            this.playbackState = playbackState;
        }
    }

    /**
     * Called after a non-recoverable error and on discontinuities while an error is pending.
     */
    private void updatePosition() {
        windowIndex = exoPlayer.getCurrentWindowIndex();
        // Clamped because the content position can be negative, for example before the first
        // window starts.
        contentPosition = Math.max(0, exoPlayer.getContentPosition());
    }

    private void resetPosition() {
        windowIndex = C.INDEX_UNSET;
        contentPosition = C.TIME_UNSET;
    }

    public static void initLibrary() {

    }

    @Override
    public final int getPlaybackState() {
        return this.exoPlayer.getPlaybackState();
    }

    @Override
    public final MediaControl getTrackInfo() {
        return this.mediaControl;
    }

    /**
     * Clears the error flag and sets state 3, so an idle player is then reported as 5. The
     * remembered surface is re-attached in case the player was released from it.
     */
    public final void resume() {
        this.errorOccurred = false;
        this.state = 3;
        this.exoPlayer.setVideoSurface(this.videoSurface);
        updatePlaybackState();

    }

    @Override
    public final void onCues(List<Cue> cueGroup) {
        // Null cue lists are dropped; each listener also receives the current text-enabled flag.
        if (cueGroup != null) {
            for (CuesListener listener: this.cuesListeners) {
                listener.onCues2(cueGroup, this.textEnabled);
            }
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        if (this.metadataListener != null) {
            this.metadataListener.onMetadata2(metadata);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        for (PlaybackParametersListener listener : this.playbackParametersListeners) {
            listener.onPlaybackParameters(playbackParameters);
        }

    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Sets the error state first, then searches the source exception's cause chain for
     * BehindLiveWindowException. That case is recovered from silently; any other error is reported
     * to the state listeners.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        this.state = 1;
        this.errorOccurred = true;
        boolean behindLiveWindowClass = false;
        // Only source errors can carry a BehindLiveWindowException, so renderer and unexpected
        // errors skip the search.
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            Throwable cause = error.getSourceException();

            // Walks to the root cause, since the live-window exception may be wrapped in loader
            // exceptions.
            while(cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    behindLiveWindowClass = true;
                    break;
                }

                cause = cause.getCause();
            }
        }

        if(behindLiveWindowClass) {
            this.resetPosition();
            this.resume();
            // Re-preparing with resetPosition and resetState true starts again at the live edge
            // with a fresh timeline.
            this.exoPlayer.prepare(this.mediaSource, true, true);
        } else {
            // Listeners are told before the state is recomputed, so any state-change notification
            // follows the error callback.
            for (VideoListener listener : this.stateListeners) {
                listener.onPlayerError2(error);
            }

            this.state = 1;
            this.updatePlaybackState();
            this.updatePosition();
        }

    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        this.updatePlaybackState();

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * Tracks the position only after an error, keeping the last known point available.
     */
    @Override
    public final void onPositionDiscontinuity(int reason) {
        if(this.errorOccurred) {
            this.updatePosition();
        }
    }

    /**
     * Timeline listeners are notified before isVod is updated, so reading isVod inside their
     * callback gives the previous value.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        for (TimelineListener listener : this.timelineListeners) {
            listener.onTimelineChanged2(timeline);
        }

        if(manifest instanceof HlsManifest) {
            // An HLS media playlist is on-demand once it has an end tag; a live playlist without
            // one gives false.
            this.isVod = ((HlsManifest)manifest).mediaPlaylist.hasEndTag;
        } else if(manifest instanceof com.google.android.exoplayer2.source.dash.manifest.DashManifest) {
            // A dynamic DASH manifest describes live content, so false.
            this.isVod = !((DashManifest)manifest).dynamic;
        } else {
            // SmoothStreaming, progressive and manifest-less timelines are treated as on-demand.
            this.isVod = true;
        }

    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups3, TrackSelectionArray trackSelections) {
        // Reference comparison: ExoPlayer passes a new array when tracks change, so identical
        // arrays are skipped.
        if (trackGroups3 != this.trackGroups) {
            DefaultTrackSelector.MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                trackInfo.getTypeSupport(2);
                trackInfo.getTypeSupport(1);
            }
            this.trackGroups = trackGroups3;
        }
    }

    @Override
    public final void onVisibilityChange(int visibility) {

    }

    // Public methods

    @Override
    public final void addVideoListener(VideoListener listener) {
        stateListeners.add(listener);
    }

    public final void removeFormatListener(ExoPlayerWrapper.FormatListener listener) {
        this.formatListeners.remove(listener);
    }

    /**
     * Returns the formats of the first renderer of the given type that has tracks, flattened group
     * by group. For groups of sizes 2 and 1 the list has three formats, in the same order as the
     * non-empty indexes used by findTrackPair. With no mapped info yet, or no matching renderer,
     * the list is empty.
     */
    @NonNull
    public final List<Format> getTracks(int trackType) {
        DefaultTrackSelector.MappedTrackInfo mapped = this.trackSelector.getCurrentMappedTrackInfo();
        List<Format> tracks = new ArrayList();

        if (mapped != null) {
            int rendererIndex = findRendererIndex(mapped, trackType);

            if (rendererIndex >= 0) {
                TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);

                for (int groupIndex = 0; groupIndex < groups.length; ++groupIndex) {
                    TrackGroup group = groups.get(groupIndex);

                    for (int trackIndex = 0; trackIndex < group.length; ++trackIndex) {
                        tracks.add(group.getFormat(trackIndex));
                    }
                }
            }
        }
        return tracks;
    }

    public final void addCuesListener(ExoPlayerWrapper.CuesListener listener) {
        this.cuesListeners.add(listener);
    }

    /**
     * Reports 0 instead of C.TIME_UNSET while the duration is unknown.
     */
    @Override
    public final long getDuration() {
        return this.exoPlayer.getDuration() == C.TIME_UNSET ? 0L : this.exoPlayer.getDuration();
    }

    public final void addFormatListener(ExoPlayerWrapper.FormatListener listener) {
        this.formatListeners.add(listener);
    }

    public final void setPlayWhenReady(boolean play) {
        this.exoPlayer.setPlayWhenReady(play);
    }

    /**
     * Acts only on a real change; turning video on records the current video track index.
     */
    public final void setVideoEnabled(boolean enable) {
        if(this.videoEnabled != enable) {
            this.videoEnabled = enable;
            if(this.videoEnabled) {
                this.videoTrackSnapshot = this.getTrackIndex(0);
            }
        }

    }

    // Track types: 0 video, 1 audio, 2 text
    public final int getTrackIndex(int trackType) {
        // Track types: 0 video, 1 audio, 2 text. Any other type returns 0.
        return 0 == trackType?this.videoTrackIndex:
                2 == trackType?this.textTrackIndex:
                1 == trackType?this.audioTrackIndex:
                0;
    }

    @Override
    public final long getPosition() {
        return this.exoPlayer.getCurrentPosition();
    }

    /**
     * Stored as well as applied, so resume() can restore it.
     */
    public final void setVideoSurface(Surface surface) {
        this.videoSurface = surface;
        this.exoPlayer.setVideoSurface(surface);
    }

    public final void seekTo(long position) {
        this.exoPlayer.seekTo(position);
    }

    /**
     * Changes speed only; the single-argument PlaybackParameters keeps the default pitch.
     */
    public final void setPlaybackSpeed(float speed) {
        com.google.android.exoplayer2.PlaybackParameters parameters = new com.google.android.exoplayer2.PlaybackParameters(speed);
        this.exoPlayer.setPlaybackParameters(parameters);
    }

    /**
     * Maps this class's track types to ExoPlayer's: 0 video, 1 audio, 2 text, anything else
     * metadata. Returns the first renderer of that type with at least one track group, or -1 if
     * none exists.
     */
    private int findRendererIndex(DefaultTrackSelector.MappedTrackInfo mapped, int trackType) {
        for (int i = 0, n = mapped.getRendererCount(); i < n; ++i) {
            int numberOfTracks = mapped.getTrackGroups(i).length;

            // Renderers without mapped tracks are skipped, so a type matches only where something
            // can be selected.
            if (numberOfTracks != 0) {
                int rendererType = trackType == 0 ? C.TRACK_TYPE_VIDEO
                        : trackType == 1 ? C.TRACK_TYPE_AUDIO
                        : trackType == 2 ? C.TRACK_TYPE_TEXT
                        : C.TRACK_TYPE_METADATA;

                if (rendererType == this.exoPlayer.getRendererType(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Records the requested index and rewrites the selector's override for the matching renderer.
     * Text is delegated to setTextTrack. Nothing is overridden before the track selector has
     * mapped tracks, although the index is still stored.
     */
    public final void selectTrack(int trackType, int index) {
        if (2 == trackType) {
            setTextTrack(index);
        } else if (trackType == 0) {
            this.videoTrackIndex = index;

            DefaultTrackSelector.MappedTrackInfo mapped = this.trackSelector.getCurrentMappedTrackInfo();
            if (mapped != null) {
                int rendererIndex = findRendererIndex(mapped, 0);
                DefaultTrackSelector.ParametersBuilder parameters = this.trackSelector.buildUponParameters();

                // For video, 0 means automatic selection and real tracks start at 1. For example,
                // index 3 selects flat track 2.
                if (index == 0) {
                    parameters.clearSelectionOverrides(rendererIndex);
                } else if (rendererIndex >= 0) {
                    int trackIndex = index - 1;
                    TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);

                    if (groups.length != 0) {
                        // If the index is beyond the last track, no override is set and the
                        // cleared-or-previous selection remains.
                        Pair<Integer, Integer> pair = findTrackPair(trackIndex, groups);
                        if (pair != null) {
                            parameters.setSelectionOverride(rendererIndex,
                                    groups,
                                    new DefaultTrackSelector.SelectionOverride(
                                            pair.first,
                                            pair.second));
                        }
                    }
                }

                this.trackSelector.setParameters(parameters);
            }
        } else if (1 == trackType) {
            this.audioTrackIndex = index;

            DefaultTrackSelector.MappedTrackInfo mapped = this.trackSelector.getCurrentMappedTrackInfo();
            if (mapped != null) {
                int rendererIndex = findRendererIndex(mapped, 1);

                DefaultTrackSelector.ParametersBuilder parameters = this.trackSelector.buildUponParameters();
                // Audio indexes are zero-based; C.INDEX_UNSET removes the override so the selector
                // chooses automatically.
                if (C.INDEX_UNSET == index) {
                    parameters.clearSelectionOverrides(rendererIndex);
                } else if (rendererIndex >= 0) {
                    TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);

                    if (groups.length != 0) {
                        Pair<Integer, Integer> pair = findTrackPair(index, groups);

                        if (pair != null) {
                            parameters.setSelectionOverride(rendererIndex,
                                    groups,
                                    new DefaultTrackSelector.SelectionOverride(
                                            pair.first,
                                            pair.second));
                        }
                    }
                }

                // Applying the built parameters makes the player reselect tracks.
                this.trackSelector.setParameters(parameters);
            }
        }
    }

    /**
     * Uses zero-based flat indexes like audio; C.INDEX_UNSET also marks text as disabled, and that
     * flag is passed on with each cue update.
     */
    public final void setTextTrack(int index) {
        this.textTrackIndex = index;

        DefaultTrackSelector.MappedTrackInfo mapped = trackSelector.getCurrentMappedTrackInfo();
        if (mapped != null) {
            int rendererIndex = findRendererIndex(mapped, 2);

            DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
            if (C.INDEX_UNSET == index) {
                textEnabled = false;
                parameters.clearSelectionOverrides(rendererIndex);
            } else if (rendererIndex >= 0) {
                TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);
                if (groups.length != 0) {
                    Pair<Integer, Integer> pair = findTrackPair(index, groups);
                    if (pair != null) {
                        parameters.setSelectionOverride(rendererIndex,
                                groups,
                                new DefaultTrackSelector.SelectionOverride(
                                        pair.first,
                                        pair.second));
                    }
                }
            }
            trackSelector.setParameters(parameters);
        }
    }

    /**
     * Builds a default DRM session manager around the callback. Any Throwable during construction
     * is swallowed and null is returned, which the constructor turns into DRM_UNSUPPORTED.
     */
    private static DrmSessionManager createDrmSessionManager(
            com.google.android.exoplayer2.drm.MediaDrmCallback mediaDrmCallback, Handler mainHandler, EventLogger eventLogger) {
        DrmSessionManager drmSessionManager = null;

        try {
            drmSessionManager = new DefaultDrmSessionManager.Builder().build(mediaDrmCallback);
        } catch (Throwable e) {
        }
        return drmSessionManager;
    }

    /**
     * Converts a flat index into a (group, track) pair by counting tracks across groups in order;
     * an empty group still takes one index and maps to track 0. For example, with group sizes [2,
     * 0, 3], index 2 gives (1, 0) and index 3 gives (2, 0). Returns null when the index is past
     * the end.
     */
    private static Pair<Integer, Integer> findTrackPair(int index, TrackGroupArray groups) {
        int count = 0;

        for (int groupIndex = 0; groupIndex < groups.length; ++groupIndex) {
            TrackGroup internalGroup = groups.get(groupIndex);

            if (internalGroup.length > 0) {
                for (int trackIndex = 0; trackIndex < internalGroup.length; ++trackIndex) {
                    if (index == count) {
                        return new Pair<>(groupIndex, trackIndex);
                    }

                    ++count;
                }
            } else {
                if (index == count) {
                    return new Pair<>(groupIndex, 0);
                }
                ++count;
            }
        }

        return null;
    }
}
