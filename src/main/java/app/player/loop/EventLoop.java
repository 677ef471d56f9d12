/*
 * Records a player session as a list of short text events. Each callback builds a string, a name
 * alone or a name, a colon and a detail, and hands it to record, which posts a task to the
 * executor; that task appends the string and then tells the listener. The list's order is the
 * order in which the executor runs those tasks. getEvents returns a copy, so readers never hold
 * the live list.
 */
package app.player.loop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import ads.ima.AdBreakListener;
import app.core.PlayerCoreManager;
import app.core.TaskResult;
import app.core.WebPlayerBridge;
import app.model.IndexedItem;
import app.model.Name;
import app.model.listeners.PlaylistItemListener;
import app.model.listeners.SetupErrorListener;
import app.player.PlayerView;
import app.player.core.WebPlayerListener;

/**
 * One player's session record: the lifecycle, core, setup and playback events it goes through,
 * in order, recorded on the main looper through the executor.
 */
public final class EventLoop implements PlayerView.LifecycleListener, SetupErrorListener,
        PlaylistItemListener, WebPlayerBridge.PlayerListener, WebPlayerListener.PlayerEventListener,
        PlayerCoreManager.InitListener, AdBreakListener {

    /**
     * Told of each event the loop records.
     */
    public Listener listener;

    private final Executor executor;
    /**
     * Synchronized because executor tasks add to it while getEvents may be called from another
     * thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public interface Listener {
        void onEvent(String event);
    }

    public EventLoop(Executor executor) {
        this.executor = executor;
    }

    /**
     * The string is built on the caller's thread, but appending and notifying happen only when the
     * executor runs the task.
     */
    private void record(final String event) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                events.add(event);
                // Reading the field once into a local means a listener set to null between the
                // check and the call cannot cause a NullPointerException.
                Listener l = listener;
                if (l != null) {
                    l.onEvent(event);
                }
            }
        });
    }

    /**
     * @return the events recorded so far, oldest first
     */
    public List<String> getEvents() {
        synchronized (events) {
            // Copies while holding the list's own lock so no add lands mid-copy; later adds do not
            // change the returned list.
            return new ArrayList<>(events);
        }
    }

    @Override
    public void onAttached() {
        record("attached");
    }

    @Override
    public void onHostPause() {
        record("hostPause");
    }

    @Override
    public void onHostResume() {
        record("hostResume");
    }

    @Override
    public void onSetupError(Name event) {
        record("setupError:" + event.getName());
    }

    @Override
    public void onPlaylistItem(IndexedItem event) {
        // An item at index 2 is recorded as "playlistItem:2".
        record("playlistItem:" + event.getIndex());
    }

    @Override
    public void onReady() {
        record("ready");
    }

    @Override
    public void onRelease() {
        record("release");
    }

    @Override
    public void onError(Exception e) {
        // An exception without a message is recorded as "error:null".
        record("error:" + e.getMessage());
    }

    @Override
    public void onAdBreakStart() {
        record("adBreakStart");
    }

    @Override
    public void onAdBreakEnd() {
        record("adBreakEnd");
    }

    @Override
    public void onContentPlayRequested() {
        record("contentPlayRequested");
    }

    @Override
    public void onReady(byte flags) {
        // The byte is appended as signed decimal: flags 3 gives "coreReady:3", and values above
        // 127 appear negative.
        record("coreReady:" + flags);
    }

    @Override
    public void onError(TaskResult taskResult) {
        record("coreError:" + taskResult.code);
    }
}
