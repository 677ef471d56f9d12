// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the player view.
// Nothing is decoded or drawn; its player keeps the playlist, position, rate, quality and caption
// choices and fires the events the app listens to (idle, buffer, play, first frame, time, pause,
// complete, captions list, setup error). The licence check stays in force: LicenseUtil never
// accepts a key, so setup() reports a setup error and the player stays idle, as the SDK does with
// an invalid key.
package com.jwplayer.pub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.license.LicenseUtil;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class JWPlayerView extends FrameLayout {
    private final Player player = new Player();

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayer getPlayer() {
        return player;
    }

    /** The player, tied to the owner's lifecycle (the stand-in keeps one player per view). */
    public JWPlayer getPlayer(LifecycleOwner owner) {
        // The owner is ignored, so no lifecycle change pauses or releases this player, unlike the
        // SDK, which binds the player to the owner's lifecycle.
        return player;
    }

    /** The stand-in's player: a state machine with a one-second clock while playing. */
    private static final class Player implements JWPlayer {
        private static final int INVALID_LICENSE = 100012;
        private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::onTick;
        private PlayerConfig config;
        private List<PlaylistItem> playlist = new ArrayList<>();
        private PlayerState state = PlayerState.IDLE;
        private boolean ready;
        private boolean firstFrameSent;
        private int index;
        private double position;
        private double rate = 1.0;
        private int quality;
        private int captions;
        private boolean fullscreen;

        @Override
        public void setup(PlayerConfig config) {
            stopClock();
            this.config = config;
            this.playlist = new ArrayList<>(config.getPlaylist());
            this.index = 0;
            this.position = 0;
            this.state = PlayerState.IDLE;
            this.ready = LicenseUtil.isLicenseValid();
            if (!ready) {
                SetupErrorEvent event = new SetupErrorEvent(this, "Invalid license key", INVALID_LICENSE);
                for (EventListener l : listenersOf(EventType.SETUP_ERROR)) {
                    ((VideoPlayerEvents.OnSetupErrorListener) l).onSetupError(event);
                }
                return;
            }
            // No READY event is fired even on this path, unlike the SDK, which sends one when
            // setup succeeds.
            sendCaptionsList();
            if (config.getAutostart()) play();
        }

        @Override
        public void play() {
            if (!ready || playlist.isEmpty() || state == PlayerState.PLAYING) return;
            PlayerState old = state;
            if (old == PlayerState.IDLE) {
                state = PlayerState.BUFFERING;
                BufferEvent buffer = new BufferEvent(this, old);
                for (EventListener l : listenersOf(EventType.BUFFER)) ((VideoPlayerEvents.OnBufferListener) l).onBuffer(buffer);
            } else if (old == PlayerState.COMPLETE) {
                position = 0;
            }
            state = PlayerState.PLAYING;
            PlayEvent play = new PlayEvent(this, old);
            for (EventListener l : listenersOf(EventType.PLAY)) ((VideoPlayerEvents.OnPlayListener) l).onPlay(play);
            if (!firstFrameSent) {
                firstFrameSent = true;
                FirstFrameEvent frame = new FirstFrameEvent(this, old);
                for (EventListener l : listenersOf(EventType.FIRST_FRAME)) ((VideoPlayerEvents.OnFirstFrameListener) l).onFirstFrame(frame);
            }
            startClock();
        }

        @Override
        public void pause() {
            if (state != PlayerState.PLAYING && state != PlayerState.BUFFERING) return;
            stopClock();
            PlayerState old = state;
            state = PlayerState.PAUSED;
            PauseEvent event = new PauseEvent(this, old);
            for (EventListener l : listenersOf(EventType.PAUSE)) ((VideoPlayerEvents.OnPauseListener) l).onPause(event);
        }

        @Override
        public void stop() {
            stopClock();
            PlayerState old = state;
            state = PlayerState.IDLE;
            position = 0;
            firstFrameSent = false;
            if (old == PlayerState.IDLE) return;
            IdleEvent event = new IdleEvent(this, old);
            for (EventListener l : listenersOf(EventType.IDLE)) ((VideoPlayerEvents.OnIdleListener) l).onIdle(event);
        }

        @Override
        public void seek(double to) {
            if (!ready || playlist.isEmpty()) return;
            double duration = getDuration();
            position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
            if (duration > 0 && position >= duration) complete();
        }

        @Override
        public double getPosition() {
            return position;
        }

        @Override
        public double getDuration() {
            PlaylistItem item = current();
            return item != null ? item.getDuration() : 0;
        }

        @Override
        public PlayerState getState() {
            return state;
        }

        @Override
        public void addListener(EventType type, EventListener listener) {
            List<EventListener> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(type, list);
            }
            if (!list.contains(listener)) list.add(listener);
        }

        @Override
        public void removeListener(EventType type, EventListener listener) {
            List<EventListener> list = listeners.get(type);
            if (list != null) list.remove(listener);
        }

        @Override
        public List<PlaylistItem> getPlaylist() {
            return playlist;
        }

        @Override
        public PlaylistItem getPlaylistItem(int i) {
            return i >= 0 && i < playlist.size() ? playlist.get(i) : null;
        }

        @Override
        public int getPlaylistIndex() {
            return index;
        }

        @Override
        public void playlistItem(int i) {
            if (i < 0 || i >= playlist.size()) return;
            // No PLAYLIST_ITEM event is fired for the new item, unlike the SDK, which sends one
            // when an item is loaded.
            stop();
            index = i;
            sendCaptionsList();
            play();
        }

        @Override
        public List<QualityLevel> getQualityLevels() {
            // One level: the item's file as it is (nothing is decoded, so no renditions are known).
            List<QualityLevel> levels = new ArrayList<>();
            if (current() != null) levels.add(new QualityLevel(0, 0, 0, 0, "Auto"));
            return levels;
        }

        @Override
        public int getCurrentQuality() {
            return quality;
        }

        @Override
        public void setCurrentQuality(int i) {
            quality = i;
        }

        @Override
        public List<Caption> getCaptionsList() {
            // Track 0 is "Off", as in the SDK; the item's tracks follow.
            List<Caption> list = new ArrayList<>();
            list.add(new Caption("", "Off", false));
            PlaylistItem item = current();
            if (item != null && item.getTracks() != null) list.addAll(item.getTracks());
            return list;
        }

        @Override
        public int getCurrentCaptions() {
            return captions;
        }

        @Override
        public void setCurrentCaptions(int i) {
            // The index is only stored, and nothing fires a CAPTIONS_CHANGED event, which the SDK
            // sends when the captions track changes.
            captions = i;
        }

        @Override
        public void setPlaybackRate(double r) {
            rate = r;
        }

        @Override
        public double getPlaybackRate() {
            return rate;
        }

        @Override
        public void allowBackgroundAudio(boolean allow) {
            // Nothing is played, so there is no audio to keep.
        }

        @Override
        public boolean getFullscreen() {
            return fullscreen;
        }

        @Override
        public void setFullscreen(boolean full, boolean allowRotation) {
            // Only the flag is kept and allowRotation is ignored, so no view goes full screen,
            // unlike the SDK, which switches the player's layout.
            fullscreen = full;
        }

        @Override
        public boolean isInPictureInPictureMode() {
            // This is always false here, unlike the SDK, which reports whether the player is in
            // picture-in-picture.
            return false;
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        private PlaylistItem current() {
            return getPlaylistItem(index);
        }

        private List<EventListener> listenersOf(EventType type) {
            List<EventListener> list = listeners.get(type);
            return list != null ? new ArrayList<>(list) : new ArrayList<>();
        }

        private void sendCaptionsList() {
            CaptionsListEvent event = new CaptionsListEvent(this, getCaptionsList(), captions);
            for (EventListener l : listenersOf(EventType.CAPTIONS_LIST)) ((VideoPlayerEvents.OnCaptionsListListener) l).onCaptionsList(event);
        }

        /**
         * Completion ends playback here, with no move to the next item and no PLAYLIST_COMPLETE
         * event, unlike the SDK, which fires that event when the playlist ends.
         */
        private void complete() {
            stopClock();
            PlayerState old = state;
            state = PlayerState.COMPLETE;
            CompleteEvent event = new CompleteEvent(this, old);
            for (EventListener l : listenersOf(EventType.COMPLETE)) ((VideoPlayerEvents.OnCompleteListener) l).onComplete(event);
        }

        private void onTick() {
            if (state != PlayerState.PLAYING) return;
            position += rate;
            double duration = getDuration();
            TimeEvent event = new TimeEvent(this, position, duration);
            for (EventListener l : listenersOf(EventType.TIME)) ((VideoPlayerEvents.OnTimeListener) l).onTime(event);
            if (duration > 0 && position >= duration) {
                position = duration;
                complete();
            } else {
                handler.postDelayed(tick, 1000);
            }
        }

        private void startClock() {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }

        private void stopClock() {
            handler.removeCallbacks(tick);
        }
    }
}
