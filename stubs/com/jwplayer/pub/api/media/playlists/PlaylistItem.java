// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): a playlist item: its
// media id, file, title, description, duration and caption tracks.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

public class PlaylistItem {
    private final String mediaId;
    private final String file;
    private final String title;
    private final String description;
    private final List<Caption> tracks;
    private final int duration;

    private PlaylistItem(Builder builder) {
        this.mediaId = builder.mediaId;
        this.file = builder.file;
        this.title = builder.title;
        this.description = builder.description;
        this.tracks = builder.tracks;
        this.duration = builder.duration;
    }

    /** Duration in seconds (0 when unknown). */
    public int getDuration() {
        return duration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<Caption> getTracks() {
        return tracks;
    }

    public static class Builder {
        private String mediaId;
        private String file;
        private String title;
        private String description;
        private List<Caption> tracks = new ArrayList<>();
        private int duration;

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder tracks(List<Caption> tracks) {
            this.tracks = tracks != null ? tracks : new ArrayList<>();
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
