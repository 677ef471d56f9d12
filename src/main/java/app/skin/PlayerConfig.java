package app.skin;

import android.content.res.TypedArray;

import com.longtailvideo.jwplayer.media.ads.i;
import com.mobile.simplilearn.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.SetupOptions;
import app.config.CaptionStyleConfig;
import app.config.LogoConfig;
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
    private i advertising;
    private LogoConfig logo;
    private SkinConfig skin;
    private CaptionStyleConfig captionsStyle;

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
        this.advertising = config.advertising;
        this.logo = config.logo;
        this.skin = config.skin;
        this.captionsStyle = config.captionsStyle;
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

    public List<AdBreak> getAdBreaks() {
        return playlist;
    }

    public i getAdvertising() {
        return advertising;
    }

    public LogoConfig getLogo() {
        return logo;
    }

    public SkinConfig getSkin() {
        return skin;
    }

    public CaptionStyleConfig getCaptionsStyle() {
        return captionsStyle;
    }

    public void setCaptionsStyle(CaptionStyleConfig captionsStyle) {
        this.captionsStyle = captionsStyle;
    }

    /**
     * The video draws on a surface unless the config plays audio only; nothing here turns it off.
     */
    public boolean isSurfaceEnabled() {
        return true;
    }

    /**
     * Streams are taken as on demand (DRM sessions are set up for them).
     */
    public boolean isVod() {
        return true;
    }

    /**
     * @return the id the native provider reports its events under
     */
    public String getProviderId() {
        return "html5";
    }

    /**
     * Sets whether the controls show.
     */
    public void set(boolean controls) {
        this.controls = controls;
    }

    /**
     * Sets whether the player is muted.
     */
    public void update(boolean mute) {
        this.mute = mute;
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

    /**
     * @return the setup JSON the page gets, with the session's analytics values under "analytics"
     */
    public String toJson(SetupOptions options) {
        JSONObject json = toJson();
        try {
            if (skin != null) {
                json.put("skin", skin.toJson());
            }
            json.put("analytics", options.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public static class PlayerConfigBuilder {
        private final PlayerConfig config = new PlayerConfig();

        public PlayerConfigBuilder() {
        }

        /**
         * Reads the config from a player tag's attributes.
         */
        public PlayerConfigBuilder(TypedArray attributes) {
            config.file = attributes.getString(R.styleable.JWPlayerView_jw_file);
            config.image = attributes.getString(R.styleable.JWPlayerView_jw_image);
            config.autostart = attributes.getBoolean(R.styleable.JWPlayerView_jw_autostart, false);
            config.skin = new SkinConfig.Builder(attributes).build();
            attributes.recycle();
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
