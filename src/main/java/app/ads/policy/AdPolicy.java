/*
 * Describes one text track of the current item and moves it to and from JSON. parseList builds
 * tracks from the page's JSON, the setters rename or retype one, and toJson writes it back under
 * the same keys it was read from. The no-argument constructor leaves the strings null and the
 * default flag false until they are set.
 */
package app.ads.policy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonSerializable;

/**
 * A caption track of the current item: its file, label, kind and whether it is the default.
 */
public class AdPolicy implements JsonSerializable {

    private String file;
    private String label;
    private String kind;
    private boolean isDefault;

    public AdPolicy() {
    }

    public AdPolicy(String file, String label, String kind, boolean isDefault) {
        this.file = file;
        this.label = label;
        this.kind = kind;
        this.isDefault = isDefault;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setType(AdPolicyType type) {
        this.kind = type.name().toLowerCase(java.util.Locale.US);
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Null file, label or kind are left out of the object rather than written as JSON
            // null.
            json.putOpt("file", file);
            json.putOpt("label", label);
            json.putOpt("kind", kind);
            json.put("default", isDefault);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * Reads the "tracks" array of a captions-list event, or a bare array of tracks.
     */
    public static List<AdPolicy> parseList(String json) {
        List<AdPolicy> tracks = new ArrayList<>();
        try {
            // After trimming, a leading [ means a bare array; anything else is read as an object,
            // and if it has no "tracks" array optJSONArray gives null and the loop adds nothing.
            JSONArray array = json.trim().startsWith("[") ? new JSONArray(json)
                    : new JSONObject(json).optJSONArray("tracks");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject track = array.getJSONObject(i);
                // Missing keys fall back: file and label to null, kind to "captions", default to
                // false.
                tracks.add(new AdPolicy(track.optString("file", null), track.optString("label", null),
                        track.optString("kind", "captions"), track.optBoolean("default", false)));
            }
        } catch (JSONException e) {
            // Malformed JSON or an entry that is not an object ends parsing with the tracks read
            // so far, e.g. a bad third entry returns the first two.
            return tracks;
        }
        return tracks;
    }
}
