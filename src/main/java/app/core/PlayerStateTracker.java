/*
 * Keeps a cached copy of player state built only from events that the event bus pushes to it. The
 * constructor seeds a few fields, then registers this object for each event kind; each callback
 * overwrites one or two public fields. The PlayerSnapshot getters read those fields. Nothing is
 * synchronized, and the last event to arrive decides each value.
 */
package app.core;

import app.ads.format.AdFormat;
import app.ads.policy.AdPolicy;
import app.media.playlist.AdBreak;
import app.ads.trigger.AdTrigger;
import app.player.events.AdEventBus;
import app.model.AdCuePair;
import app.model.BooleanValue;
import app.model.BufferProgress;
import app.model.ConfigHolder;
import app.model.EnabledFlag;
import app.model.FrameList;
import app.model.IndexedItem;
import app.model.IntValue;
import app.model.ItemCollection;
import app.model.ItemList;
import app.model.LoadConfig;
import app.model.NamedAdCuePair;
import app.model.Offset;
import app.model.Point2;
import app.model.Priority;
import app.model.ResourceHolder;
import app.model.ResourceRef;
import app.model.Segments;
import app.model.Slot;
import app.model.StubState;
import app.model.Visibility;
import app.model.Wrapper;
import app.model.listeners.AdPauseListener;
import app.model.listeners.AdPlayListener;
import app.model.listeners.AdTimeListener;
import app.model.listeners.AdTimeListener2;
import app.model.listeners.AudioTracksListener;
import app.model.listeners.BeforeCompleteListener;
import app.model.listeners.BeforePlayListener;
import app.model.listeners.BufferListener;
import app.model.listeners.CaptionsChangedListener;
import app.model.listeners.CaptionsListListener;
import app.model.listeners.CompleteListener;
import app.model.listeners.ControlBarVisibilityListener;
import app.model.listeners.ControlsChangedListener;
import app.model.listeners.ControlsListener;
import app.model.listeners.ErrorListener;
import app.model.listeners.IdleListener;
import app.model.listeners.LevelChangeListener;
import app.model.listeners.PauseListener;
import app.model.listeners.PlayListener;
import app.model.listeners.PlaybackRateListener;
import app.model.listeners.PlaylistCompleteListener;
import app.model.listeners.PlaylistItemListener;
import app.model.listeners.SetupErrorEventListener;
import app.skin.PlayerConfig;

import java.util.List;

/**
 * Tracks an internal model of player state
 */
public final class PlayerStateTracker
        implements PlayerSnapshot,
        AdPauseListener, AdPlayListener, AdTimeListener, BeforeCompleteListener,
        BeforePlayListener, AdTimeListener2, BufferListener, CaptionsChangedListener,
        CaptionsListListener, CompleteListener, ControlBarVisibilityListener, ControlsListener,
        IdleListener, LevelChangeListener, AudioTracksListener, ControlsChangedListener,
        PauseListener, PlayListener, PlaylistCompleteListener, PlaylistItemListener,
        ErrorListener, PlaybackRateListener, SetupErrorEventListener {

    /**
     * Play and ad-play set PLAYING, pause and ad-pause set PAUSED, buffer sets BUFFERING, idle
     * sets IDLE and complete sets COMPLETE.
     */
    public PlayerState mState;
    /**
     * Both onTimeUpdate and onBufferProgress write this field, so it holds whichever of those
     * events came last.
     */
    public double mPosition;
    public double mDuration;
    /**
     * Kept as an int because it is taken from the event's integer level.
     */
    public int mPlaybackRate;
    public boolean mMuted;
    public List<AdFormat> mAudioTracks;
    public List<AdPolicy> mCaptionTracks;
    public int mCaptionTrack;
    public List<AdBreak> mPlaylist;
    public int mPlaylistIndex;
    public AdBreak mPlaylistItem;
    /**
     * Starts at 1 and changes only through setVolume; no event callback touches it.
     */
    public float volume;
    public boolean mAutoStart;
    /**
     * Seeded from the config, but onControlsChanged overwrites it later.
     */
    public boolean mLoop;
    public List<AdTrigger> mQualityLevels;
    public int mCurrentQuality;
    public LoadConfig mAdBreak;
    public int mAdTime;
    public double mBuffered;
    public boolean mControlBarVisible;
    public PlayerConfig playerConfig;

    /**
     * Creates a PlayerStateTracker instance
     * @param eventBus EventBus for receiving events
     * @param playerConfig Pointer to config, for tracking mutable attributes like looping/autoplay
     */
    public PlayerStateTracker(AdEventBus eventBus, PlayerConfig playerConfig) {
        // State is set before any listener is registered, so getState never returns null, even for
        // an event that arrives straight after registration.
        mState = PlayerState.IDLE;

        volume = 1;
        this.playerConfig = playerConfig;
        // Copied once at construction; nothing in this class updates mAutoStart afterward.
        mAutoStart = playerConfig.isAutostart();
        mLoop = playerConfig.isRepeat();
        // Registration comes last, after every seeded field is set, so callbacks only ever see
        // initialized values.
        eventBus.addBufferListener(this);
        eventBus.addCaptionsListListener(this);
        eventBus.addCaptionsChangedListener(this);
        eventBus.addFullscreenListener(this);
        eventBus.addIdleListener(this);
        eventBus.addPauseListener(this);
        eventBus.addPlayListener(this);
        eventBus.addCompleteListener(this);
        eventBus.addPlaylistItemListener(this);
        eventBus.addSharingCloseListener(this);
        eventBus.addSeekedListener(this);
        eventBus.addAdTimeListener(this);
        eventBus.addLevelsListener(this);
        eventBus.addSetupErrorEventListener(this);
        eventBus.addBeforePlayListener(this);
        eventBus.addBeforeCompleteListener(this);
        eventBus.addMuteListener(this);
        eventBus.addControlBarVisibilityListener(this);
        eventBus.addBufferChangeListener(this);
        eventBus.addLevelsChangedListener(this);
        eventBus.addAdPlayListener(this);
        eventBus.addAdPauseListener(this);
        eventBus.addPlaylistCompleteListener(this);
    }

    @Override
    public final PlayerState getState() {
        return this.mState;
    }

    @Override
    public final void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public final boolean isAutoStart() {
        return this.mAutoStart;
    }

    @Override
    public final double getDuration() {
        return mDuration;
    }

    /**
     * @return whether a playlist item is loaded
     */
    @Override
    public final boolean hasContent() {
        // Stays false until the first onPlaylistItem supplies a non-null item.
        return mPlaylistItem != null;
    }

    @Override
    public final long getDurationSeconds() {
        // The cast truncates toward zero, so a duration of 12.9 gives 12 and a negative value
        // rounds up toward zero.
        return (long) mDuration;
    }

    @Override
    public final void onLevelChanged(IntValue intValue) {
        mCurrentQuality = intValue.getCount();
    }

    @Override
    public final void onAudioTracks(ItemList itemList) {
        mAudioTracks = itemList.getItems();
    }

    @Override
    public final void onAdTime(Slot slot) {
        mAdTime = slot.getIndex();
    }

    @Override
    public final void onControls(Visibility visibility) {
        mControlBarVisible = visibility.getVisible();
    }

    @Override
    public final void onControlsChanged(EnabledFlag enabledFlag) {
        // The enabled flag from this event becomes the loop setting, replacing the value first
        // read from the config.
        mLoop = enabledFlag.isEnabled();
    }

    @Override
    public final void onPlaybackRateChanged(Priority playbackRateEvent) {
        mPlaybackRate = playbackRateEvent.getLevel();
    }

    @Override
    public final void onLevels(ItemCollection itemCollection) {
        mQualityLevels = itemCollection.getItems();
    }

    @Override
    public final void onTimeUpdate(Point2 timeEvent) {
        // X carries the duration and Y the position.
        mDuration = timeEvent.getX();
        mPosition = timeEvent.getY();
    }

    @Override
    public final void onBufferProgress(BufferProgress bufferEvent) {
        mBuffered = bufferEvent.getEndTime();
        // A buffer event also moves the position to the buffered range's start time, overriding
        // the last time update.
        mPosition = bufferEvent.getStartTime();
    }

    @Override
    public final void onAdBreak(LoadConfig loadConfig) {
        mAdBreak = loadConfig;
    }

    @Override
    public final void onError(FrameList frameList) {
        // Replaces mPlaylist wholesale with the frames the event carries.
        mPlaylist = frameList.getFrames();
    }

    @Override
    public final void onPlaylistItem(IndexedItem playlistItemEvent) {
        // Index and item are replaced together, so hasContent and mPlaylistIndex always describe
        // the same event.
        mPlaylistIndex = playlistItemEvent.getIndex();
        mPlaylistItem = playlistItemEvent.getItem();
    }

    @Override
    public final void onAdPlay(NamedAdCuePair adPlayEvent) {
        // Ad playback reports the same PLAYING state as content, so getState cannot tell ads from
        // content.
        mState = PlayerState.PLAYING;
    }

    @Override
    public final void onAdPause(AdCuePair adPauseEvent) {
        mState = PlayerState.PAUSED;
    }

    @Override
    public final void onComplete(StubState completeEvent) {
        mState = PlayerState.COMPLETE;
    }

    @Override
    public final void onPlay(ResourceRef playEvent) {
        mState = PlayerState.PLAYING;
    }

    @Override
    public final void onPause(ResourceHolder pauseEvent) {
        mState = PlayerState.PAUSED;
    }

    @Override
    public final void onIdle(ConfigHolder idleEvent) {
        mState = PlayerState.IDLE;
    }

    @Override
    public final void applyControlsState(BooleanValue mutedEvent) {
        mMuted = mutedEvent.getFlag();
    }

    @Override
    public final void onCaptionsChanged(Offset qualityLevelEvent) {
        mCaptionTrack = qualityLevelEvent.getOffset();
    }

    @Override
    public final void onBuffer(Wrapper bufferEvent) {
        // BUFFERING lasts only until the next play, pause, idle or complete event replaces it.
        mState = PlayerState.BUFFERING;
    }

    @Override
    public final void onCaptionTracks(Segments captionTracksEvent) {
        mCaptionTracks = captionTracksEvent.getSegments();
    }
}
