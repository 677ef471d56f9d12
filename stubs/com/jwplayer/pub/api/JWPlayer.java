// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the player that a
// JWPlayerView hosts: setup, transport, playlist, quality, captions, rate and event listeners.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public interface JWPlayer {
    void setup(PlayerConfig config);

    void play();

    void pause();

    void stop();

    void seek(double position);

    double getPosition();

    double getDuration();

    PlayerState getState();

    void addListener(EventType type, EventListener listener);

    void removeListener(EventType type, EventListener listener);

    List<PlaylistItem> getPlaylist();

    PlaylistItem getPlaylistItem(int index);

    int getPlaylistIndex();

    void playlistItem(int index);

    List<QualityLevel> getQualityLevels();

    int getCurrentQuality();

    void setCurrentQuality(int index);

    List<Caption> getCaptionsList();

    int getCurrentCaptions();

    void setCurrentCaptions(int index);

    void setPlaybackRate(double rate);

    double getPlaybackRate();

    void allowBackgroundAudio(boolean allow);

    boolean getFullscreen();

    void setFullscreen(boolean fullscreen, boolean allowRotation);

    boolean isInPictureInPictureMode();

    PlayerConfig getConfig();
}
