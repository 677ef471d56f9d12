package app.skin;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.media.playlist.AdBreak;

/**
 * The player's setup: a file or a playlist and the playback options. toString gives the JSON that
 * fromJson reads back, which is how a config travels in a fragment's arguments.
 */
public class PlayerConfig {

    private String file;
    private String image;
    private List<AdBreak> playlist;
    private boolean autostart;
    private boolean repeat;
    private boolean controls = true;
    private boolean mute;
    private boolean progressEnabled = true;
    private String stretching = "uniform";

    public PlayerConfig() {
    }

    public PlayerConfig(PlayerConfig config) {
        this.file = config.file;
        this.image = config.image;
        this.playlist = AdBreak.copyOf(config.playlist);
        this.autostart = config.autostart;
        this.repeat = config.repeat;
        this.controls = config.controls;
        this.mute = config.mute;
        this.progressEnabled = config.progressEnabled;
        this.stretching = config.stretching;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<AdBreak> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<AdBreak> playlist) {
        this.playlist = playlist;
    }

    public boolean isAutostart() {
        return autostart;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    public void setMuted(boolean mute) {
        this.mute = mute;
    }

    /**
     * @return "none", "fill" or "uniform"
     */
    public String getScaleMode() {
        return stretching;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", file);
            json.putOpt("image", image);
            if (playlist != null) {
                JSONArray items = new JSONArray();
                for (AdBreak item : playlist) {
                    items.put(item.toJson());
                }
                json.put("playlist", items);
            }
            json.put("autostart", autostart);
            json.put("repeat", repeat);
            json.put("controls", controls);
            json.put("mute", mute);
            json.put("progressEnabled", progressEnabled);
            json.put("stretching", stretching);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static PlayerConfig fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            PlayerConfig config = new PlayerConfig();
            config.file = json.optString("file", null);
            config.image = json.optString("image", null);
            if (json.has("playlist")) {
                config.playlist = AdBreak.parseList(text);
            }
            config.autostart = json.optBoolean("autostart", false);
            config.repeat = json.optBoolean("repeat", false);
            config.controls = json.optBoolean("controls", true);
            config.mute = json.optBoolean("mute", false);
            config.progressEnabled = json.optBoolean("progressEnabled", true);
            config.stretching = json.optString("stretching", "uniform");
            return config;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a player config: " + text, e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public static class PlayerConfigBuilder {
        private final PlayerConfig config = new PlayerConfig();

        public PlayerConfigBuilder() {
        }

        public PlayerConfigBuilder file(String file) {
            config.file = file;
            return this;
        }

        public PlayerConfigBuilder image(String image) {
            config.image = image;
            return this;
        }

        public PlayerConfigBuilder playlist(List<AdBreak> playlist) {
            config.playlist = playlist;
            return this;
        }

        public PlayerConfigBuilder autostart(Boolean autostart) {
            config.autostart = autostart != null && autostart;
            return this;
        }

        public PlayerConfigBuilder progressEnabled(boolean progressEnabled) {
            config.progressEnabled = progressEnabled;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(config);
        }
    }
}
