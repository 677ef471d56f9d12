/*
 * Holds an audio track's id, name, language, codec and selection state and writes them as the JSON
 * object the page lists. Only name and language can be given at construction; the rest are filled
 * through setters, and selected and enabled default to false.
 */
package app.ads.trigger;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonSerializable;

/**
 * An audio track of the current item, as the page lists it.
 */
public class AdTrigger implements JsonSerializable {

    private String id;
    private String name;
    private String language;
    private String codec;
    private boolean selected;
    private boolean enabled;

    public AdTrigger() {
    }

    public AdTrigger(String name, String language) {
        this.name = name;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
            // A track without a name is labelled by its language, e.g. a null name with language
            // "en" writes name "en"; if both are null the key is omitted.
            json.putOpt("name", name != null ? name : language);
            json.putOpt("language", language);
            json.putOpt("codec", codec);
            // selected and enabled are always written, even when false.
            json.put("selected", selected);
            json.put("enabled", enabled);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
