/*
 * Holds a player skin as thirteen optional strings: a name, a URL, and values for the controlbar,
 * timeslider, menus and tooltips. A config is built through Builder, using setters, a TypedArray
 * of view attributes, or fromJson. toJson writes the same nested layout back in a form fromJson
 * reads. Null means unset: missing keys read as null, and null values are left out when writing.
 */
package app.skin;

import android.content.res.TypedArray;
import androidx.annotation.Nullable;

import com.mobile.simplilearn.R;
import app.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinConfig implements JsonSerializable {
    /**
     * Each of these fields also appears in Builder, both constructors, fromJson, toJson and
     * Builder(TypedArray); a new field must be added in all of them or it is silently dropped.
     */
    private String name;
    private String url;
    private String controlbarText;
    private String controlbarIcons;
    private String controlbarIconsActive;
    private String controlbarBackground;
    private String timesliderProgress;
    private String timesliderRail;
    private String menusText;
    private String menusTextActive;
    private String menusBackground;
    private String tooltipsText;
    private String tooltipsBackground;

    /**
     * Missing top-level and section keys give null, but a section key whose value is not a JSON
     * object makes getJSONObject throw JSONException to the caller. For
     * {"name":"n","menus":{"text":"t"}}, name and menusText are set and the other eleven stay
     * null.
     */
    public static SkinConfig fromJson(JSONObject json) throws JSONException {
        Builder builder = new Builder();
        builder.setName(json.optString("name", null));
        builder.setUrl(json.optString("url", null));
        if (json.has("controlbar")) {
            JSONObject controlbarJson = json.getJSONObject("controlbar");
            builder.setControlbarText(controlbarJson.optString("text", null));
            builder.setControlbarIcons(controlbarJson.optString("icons", null));
            builder.setControlbarIconsActive(controlbarJson.optString("iconsActive", null));
            builder.setControlbarBackground(controlbarJson.optString("background", null));
        }
        // Sections are read independently: JSON holding only timeslider leaves every controlbar,
        // menus and tooltips value null.
        if (json.has("timeslider")) {
            JSONObject timesliderJson = json.getJSONObject("timeslider");
            builder.setTimesliderProgress(timesliderJson.optString("progress", null));
            builder.setTimesliderRail(timesliderJson.optString("rail", null));
        }
        if (json.has("menus")) {
            JSONObject menusJson = json.getJSONObject("menus");
            builder.setMenusText(menusJson.optString("text", null));
            builder.setMenusTextActive(menusJson.optString("textActive", null));
            builder.setMenusBackground(menusJson.optString("background", null));
        }
        if (json.has("tooltips")) {
            JSONObject tooltipsJson = json.getJSONObject("tooltips");
            builder.setTooltipsText(tooltipsJson.optString("text", null));
            builder.setTooltipsBackground(tooltipsJson.optString("background", null));
        }
        // The result is built from the builder, so it keeps no link to the JSON object.
        return builder.build();
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Copy constructor.
     */
    public SkinConfig(SkinConfig rhs) {
        // All thirteen fields are copied; since strings are immutable, the copy shares no mutable
        // state with rhs.
        name = rhs.name;
        url = rhs.url;
        controlbarText = rhs.controlbarText;
        controlbarIcons = rhs.controlbarIcons;
        controlbarIconsActive = rhs.controlbarIconsActive;
        controlbarBackground = rhs.controlbarBackground;
        timesliderProgress = rhs.timesliderProgress;
        timesliderRail = rhs.timesliderRail;
        menusText = rhs.menusText;
        menusTextActive = rhs.menusTextActive;
        menusBackground = rhs.menusBackground;
        tooltipsText = rhs.tooltipsText;
        tooltipsBackground = rhs.tooltipsBackground;
    }

    /**
     * Only build() calls this, so each instance takes a snapshot of the builder, and later setter
     * calls do not change it.
     */
    private SkinConfig(Builder builder) {
        name = builder.name;
        url = builder.url;
        controlbarText = builder.controlbarText;
        controlbarIcons = builder.controlbarIcons;
        controlbarIconsActive = builder.controlbarIconsActive;
        controlbarBackground = builder.controlbarBackground;
        timesliderProgress = builder.timesliderProgress;
        timesliderRail = builder.timesliderRail;
        menusText = builder.menusText;
        menusTextActive = builder.menusTextActive;
        menusBackground = builder.menusBackground;
        tooltipsText = builder.tooltipsText;
        tooltipsBackground = builder.tooltipsBackground;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A section is written only when at least one of its values is set, so a skin with nothing
        // set gives {} rather than empty section objects.
        boolean hasControlbar = controlbarText != null || controlbarIcons != null
            || controlbarIconsActive != null || controlbarBackground != null;
        boolean hasTimeslider = timesliderProgress != null || timesliderRail != null;
        boolean hasMenus = menusText != null || menusTextActive != null
            || menusBackground != null;
        boolean hasTooltips = tooltipsText != null || tooltipsBackground != null;
        try {
            // putOpt skips null values, so unset keys are left out instead of written as JSON
            // null; with only menusText set to "t", the output is {"menus":{"text":"t"}}.
            json.putOpt("name", name);
            json.putOpt("url", url);
            if (hasControlbar) {
                JSONObject controlbar = new JSONObject();
                controlbar.putOpt("text", controlbarText);
                controlbar.putOpt("icons", controlbarIcons);
                controlbar.putOpt("iconsActive", controlbarIconsActive);
                controlbar.putOpt("background", controlbarBackground);
                // put is used for the section object because it is never null here.
                json.put("controlbar", controlbar);
            }
            if (hasTimeslider) {
                JSONObject timeSlider = new JSONObject();
                timeSlider.putOpt("progress", timesliderProgress);
                timeSlider.putOpt("rail", timesliderRail);
                json.put("timeslider", timeSlider);
            }
            if (hasMenus) {
                JSONObject menus = new JSONObject();
                menus.putOpt("text", menusText);
                menus.putOpt("textActive", menusTextActive);
                menus.putOpt("background", menusBackground);
                json.put("menus", menus);
            }
            if (hasTooltips) {
                JSONObject tooltips = new JSONObject();
                tooltips.putOpt("text", tooltipsText);
                tooltips.putOpt("background", tooltipsBackground);
                json.put("tooltips", tooltips);
            }
        } catch(JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Collects values before build(); every field starts null, and each setter overwrites one
     * field, null included, and returns the builder for chaining.
     */
    public static class Builder {
        private String name;
        private String url;
        private String controlbarText;
        private String controlbarIcons;
        private String controlbarIconsActive;
        private String controlbarBackground;
        private String timesliderProgress;
        private String timesliderRail;
        private String menusText;
        private String menusTextActive;
        private String menusBackground;
        private String tooltipsText;
        private String tooltipsBackground;

        public Builder() {
        }

        /**
         * Reads each skin attribute from the styled attributes; TypedArray.getString returns null
         * for an attribute that was not set, which leaves that value unset.
         */
        public Builder(TypedArray attr) {
            name = attr.getString(R.styleable.JWPlayerView_jw_skin_name);
            url = attr.getString(R.styleable.JWPlayerView_jw_skin_url);
            controlbarText = attr.getString(R.styleable.JWPlayerView_jw_skin_controlbar_text);
            controlbarIcons = attr.getString(R.styleable.JWPlayerView_jw_skin_controlbar_icons);
            controlbarIconsActive = attr
                .getString(R.styleable.JWPlayerView_jw_skin_controlbar_iconsActive);
            controlbarBackground = attr
                .getString(R.styleable.JWPlayerView_jw_skin_controlbar_background);
            timesliderProgress = attr
                .getString(R.styleable.JWPlayerView_jw_skin_timeslider_progress);
            timesliderRail = attr.getString(R.styleable.JWPlayerView_jw_skin_timeslider_rail);
            menusText = attr.getString(R.styleable.JWPlayerView_jw_skin_menus_text);
            menusTextActive = attr.getString(R.styleable.JWPlayerView_jw_skin_menus_textActive);
            menusBackground = attr.getString(R.styleable.JWPlayerView_jw_skin_menus_background);
            tooltipsText = attr.getString(R.styleable.JWPlayerView_jw_skin_tooltips_text);
            tooltipsBackground = attr
                .getString(R.styleable.JWPlayerView_jw_skin_tooltips_background);
        }

        /**
         * Setters store the value as given, with no check of its format.
         */
        public Builder setControlbarBackground(String controlbarBackground) {
            this.controlbarBackground = controlbarBackground;
            return this;
        }

        public Builder setControlbarIcons(String controlbarIcons) {
            this.controlbarIcons = controlbarIcons;
            return this;
        }

        public Builder setControlbarIconsActive(String controlbarIconsActive) {
            this.controlbarIconsActive = controlbarIconsActive;
            return this;
        }

        public Builder setControlbarText(String controlbarText) {
            this.controlbarText = controlbarText;
            return this;
        }

        public Builder setMenusBackground(String menusBackground) {
            this.menusBackground = menusBackground;
            return this;
        }

        public Builder setMenusText(String menusText) {
            this.menusText = menusText;
            return this;
        }

        public Builder setMenusTextActive(String menusTextActive) {
            this.menusTextActive = menusTextActive;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTimesliderProgress(String timesliderProgress) {
            this.timesliderProgress = timesliderProgress;
            return this;
        }

        public Builder setTimesliderRail(String timesliderRail) {
            this.timesliderRail = timesliderRail;
            return this;
        }

        public Builder setTooltipsBackground(String tooltipsBackground) {
            this.tooltipsBackground = tooltipsBackground;
            return this;
        }

        public Builder setTooltipsText(String tooltipsText) {
            this.tooltipsText = tooltipsText;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call makes a new SkinConfig, so one builder can produce several configs.
         */
        public SkinConfig build() {
            return new SkinConfig(this);
        }
    }
}
