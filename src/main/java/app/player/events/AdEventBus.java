/*
 * Declares how the player's listeners are attached to page events: one add method per event kind,
 * remove methods for five kinds, and notifyError for raising an error. The default addListener and
 * removeListener overloads only forward to the matching specific method. Java picks an overload
 * from the argument's compile-time type, so an object that implements two of these listener
 * interfaces needs a cast to choose which registration it joins. Implementations supply all
 * storage; the defaults hold no state.
 */
package app.player.events;

import app.model.listeners.AdBreakEndListener;
import app.model.listeners.AdCompleteListener;
import app.model.listeners.AdEndListener;
import app.model.listeners.AdPauseListener;
import app.model.listeners.AdPlayListener;
import app.model.listeners.AdSkippedListener;
import app.model.listeners.AdTimeListener;
import app.model.listeners.AdTimeListener2;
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
import app.model.listeners.ErrorEvent;
import app.model.listeners.ErrorListener;
import app.model.listeners.IdleListener;
import app.model.listeners.LevelChangeListener;
import app.model.listeners.PauseListener;
import app.model.listeners.PlayEvent;
import app.model.listeners.PlayListener;
import app.model.listeners.PlaybackRateListener;
import app.model.listeners.PlaylistCompleteListener;
import app.model.listeners.PlaylistItemListener;
import app.model.listeners.SetupErrorEventListener;
import app.model.listeners.SetupErrorListener;

/**
 * Where the player's listeners register for the events the page reports. addListener and
 * removeListener pick the kind from the listener's type; reportError raises an error event.
 */
public interface AdEventBus {

    /**
     * Implementations must provide these specific methods. The overloads below add no behaviour of
     * their own, so any change in how listeners are kept belongs in an implementation.
     */
    void addAdCompleteListener(AdCompleteListener listener);
    void addAdSkippedListener(AdSkippedListener listener);
    /**
     * The AdEndListener overloads of addListener and removeListener route here and to
     * removeAdErrorListener, despite the error wording of the method names.
     */
    void addAdErrorListener(AdEndListener listener);
    void addAdTimeListener(AdTimeListener listener);
    void addAdBreakEndListener(AdBreakEndListener listener);
    /**
     * Only five kinds can be removed through this interface: ad complete, ad skipped,
     * AdEndListener, playlist item and control bar visibility. Every other kind has an add method
     * only.
     */
    boolean removeAdCompleteListener(AdCompleteListener listener);
    boolean removeAdSkippedListener(AdSkippedListener listener);
    boolean removeAdErrorListener(AdEndListener listener);
    /**
     * A PlayEvent listener is registered as a ready listener, and addListener(PlayEvent) forwards
     * here too.
     */
    void addReadyListener(PlayEvent listener);
    void addSetupErrorListener(SetupErrorListener listener);
    void addSharingCloseListener(ErrorListener listener);
    void addPlaylistItemListener(PlaylistItemListener listener);
    boolean removePlaylistItemListener(PlaylistItemListener listener);
    void addPlayListener(PlayListener listener);
    void addPauseListener(PauseListener listener);
    void addBufferListener(BufferListener listener);
    void addIdleListener(IdleListener listener);
    void addErrorListener(ErrorEvent listener);
    /**
     * PlaybackRateListener instances can be added only through this method, because no addListener
     * overload takes that type.
     */
    void addSeekedListener(PlaybackRateListener listener);
    void addFullscreenListener(ControlsListener listener);
    void addLevelsListener(AudioTracksListener listener);
    void addLevelsChangedListener(LevelChangeListener listener);
    void addSetupErrorEventListener(SetupErrorEventListener listener);
    void addBeforePlayListener(BeforePlayListener listener);
    void addBeforeCompleteListener(BeforeCompleteListener listener);
    void addMuteListener(ControlsChangedListener listener);
    void addCaptionsListListener(CaptionsListListener listener);
    void addCaptionsChangedListener(CaptionsChangedListener listener);
    void addControlBarVisibilityListener(ControlBarVisibilityListener listener);
    boolean removeControlBarVisibilityListener(ControlBarVisibilityListener listener);
    void addAdPauseListener(AdPauseListener listener);
    void addAdPlayListener(AdPlayListener listener);
    void addCompleteListener(CompleteListener listener);
    void addAudioTracksListener(AudioTracksListener2 listener);
    /**
     * BufferEvent listeners are registered for the first-frame event. addListener(BufferEvent)
     * forwards here, not to addBufferListener.
     */
    void addFirstFrameListener(BufferEvent listener);
    void addBufferChangeListener(AdTimeListener2 listener);
    void addPlaylistCompleteListener(PlaylistCompleteListener listener);
    /**
     * This is the only method here that does not register a listener, and reportError forwards to
     * it.
     */
    void notifyError(String message, Exception cause);

    /**
     * Each default overload is a one-line forward, so its handling of duplicates and nulls is
     * whatever the specific method does.
     */
    default void addListener(PlayEvent listener) {
        addReadyListener(listener);
    }

    default void addListener(SetupErrorListener listener) {
        addSetupErrorListener(listener);
    }

    default void addListener(PlayListener listener) {
        addPlayListener(listener);
    }

    default void addListener(PauseListener listener) {
        addPauseListener(listener);
    }

    default void addListener(BufferListener listener) {
        addBufferListener(listener);
    }

    default void addListener(ErrorEvent listener) {
        addErrorListener(listener);
    }

    /**
     * A ControlsListener joins the fullscreen registration, not a controls one.
     */
    default void addListener(ControlsListener listener) {
        addFullscreenListener(listener);
    }

    default void addListener(CompleteListener listener) {
        addCompleteListener(listener);
    }

    default void addListener(BufferEvent listener) {
        addFirstFrameListener(listener);
    }

    default void addListener(AudioTracksListener2 listener) {
        addAudioTracksListener(listener);
    }

    default void addListener(PlaylistItemListener listener) {
        addPlaylistItemListener(listener);
    }

    default void addListener(AdSkippedListener listener) {
        addAdSkippedListener(listener);
    }

    default void addListener(AdEndListener listener) {
        addAdErrorListener(listener);
    }

    default void addListener(AdCompleteListener listener) {
        addAdCompleteListener(listener);
    }

    /**
     * Returns exactly the result of the specific remove method.
     */
    default boolean removeListener(AdCompleteListener listener) {
        return removeAdCompleteListener(listener);
    }

    default boolean removeListener(AdEndListener listener) {
        return removeAdErrorListener(listener);
    }

    default boolean removeListener(PlaylistItemListener listener) {
        return removePlaylistItemListener(listener);
    }

    default boolean removeListener(AdSkippedListener listener) {
        return removeAdSkippedListener(listener);
    }

    /**
     * This overload pairs with the removeListener overload below, so one reference can be added
     * and removed under the same method name.
     */
    default void addListener(ControlBarVisibilityListener listener) {
        addControlBarVisibilityListener(listener);
    }

    default boolean removeListener(ControlBarVisibilityListener listener) {
        return removeControlBarVisibilityListener(listener);
    }

    /**
     * Registers a scheduler for the playlist items it schedules ads for.
     */
    default void subscribe(PlaylistItemListener listener) {
        // This is the same registration as addListener(PlaylistItemListener), so a scheduler added
        // both ways is passed twice to addPlaylistItemListener.
        addPlaylistItemListener(listener);
    }

    default void reportError(String message, Exception cause) {
        // The message and cause pass through unchanged, and this default adds nothing beyond the
        // call.
        notifyError(message, cause);
    }
}
