// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the player's setup: the
// playlist, whether it starts on its own and the UI configuration.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the playlist, autostart and UI settings passed through the builder, unlike the SDK's
 * PlayerConfig, which also carries options such as mute and repeat.
 */
public class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final boolean autostart;
    private final UiConfig uiConfig;

    private PlayerConfig(Builder builder) {
        this.playlist = builder.playlist;
        this.autostart = builder.autostart;
        this.uiConfig = builder.uiConfig;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private boolean autostart;
        private UiConfig uiConfig;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist != null ? new ArrayList<>(playlist) : new ArrayList<>();
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder uiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
