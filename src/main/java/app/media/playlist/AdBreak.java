/*
 * Holds one playlist entry and converts it to and from the setup JSON: parseJson and parseList
 * read entries, toJson writes one, and the copy constructor, copyOf and Builder produce separate
 * instances. A copy gets its own header map, but the ad schedule list is the same object in the
 * copy and its source. Only image and the ad schedule have setters; the other fields are set
 * through Builder, the constructors or parsing.
 */
package app.media.playlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.longtailvideo.jwplayer.media.ads.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One playlist item: the media file and the title, poster, start position and request headers it
 * is played with. Its JSON form is the one the player's setup takes.
 */
public class AdBreak {

    private String file;
    private String title;
    private String image;
    private double startTime;
    private Map<String, String> httpHeaders;
    private List<a_2> adSchedule;

    public AdBreak(String file) {
        this.file = file;
    }

    public AdBreak(AdBreak item) {
        this.file = item.file;
        this.title = item.title;
        this.image = item.image;
        this.startTime = item.startTime;
        // A new map keeps header edits on the copy from reaching the source, while the ad schedule
        // on the next line stays shared.
        this.httpHeaders = item.httpHeaders != null ? new HashMap<>(item.httpHeaders) : null;
        this.adSchedule = item.adSchedule;
    }

    /**
     * Null input gives null; otherwise a new list of per-item copies, so the result and the input
     * hold no item object in common.
     */
    public static List<AdBreak> copyOf(List<AdBreak> items) {
        if (items == null) {
            return null;
        }
        List<AdBreak> copy = new ArrayList<>();
        for (AdBreak item : items) {
            copy.add(new AdBreak(item));
        }
        return copy;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getStartTime() {
        return startTime;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    /**
     * @return the alternative sources of the item; a chapter plays one file, so none
     */
    public List<app.ads.policy.AdPolicy> getSources() {
        return null;
    }

    /**
     * @return the DRM licence client of the item; chapter files carry no DRM, so none
     */
    public app.media.drm.LicenseClient getLicenseSource() {
        return null;
    }

    public List<a_2> getAdSchedule() {
        return adSchedule;
    }

    /**
     * @return the item's own ad breaks
     */
    public List<a_2> getAds() {
        // Returns the same list as getAdSchedule, so a change through either is seen through both.
        return adSchedule;
    }

    public void setAdSchedule(List<a_2> adSchedule) {
        this.adSchedule = adSchedule;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", file);
            json.putOpt("title", title);
            json.putOpt("image", image);
            // A start time of zero or less is left out, and parseJson reads a missing value back
            // as 0, so 12.5 round-trips but -3 comes back as 0.
            if (startTime > 0) {
                json.put("starttime", startTime);
            }
            if (httpHeaders != null) {
                json.put("httpheaders", new JSONObject(httpHeaders));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static AdBreak parseJson(JSONObject json) {
        AdBreak item = new AdBreak(json.optString("file", null));
        item.title = json.optString("title", null);
        item.image = json.optString("image", null);
        item.startTime = json.optDouble("starttime", 0);
        // Without an httpheaders object the header map stays null rather than empty; each value is
        // read as a string.
        JSONObject headers = json.optJSONObject("httpheaders");
        if (headers != null) {
            item.httpHeaders = new HashMap<>();
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                item.httpHeaders.put(key, headers.optString(key));
            }
        }
        return item;
    }

    public static List<AdBreak> parseList(String json) {
        List<AdBreak> items = new ArrayList<>();
        try {
            // Accepts either a bare array of items or an object whose playlist field holds one; an
            // object without that field yields an empty list. The input must not be null, because
            // trim is called on it.
            JSONArray array = json.trim().startsWith("[") ? new JSONArray(json)
                    : new JSONObject(json).optJSONArray("playlist");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not objects are skipped instead of failing the whole list.
                if (item != null) {
                    items.add(parseJson(item));
                }
            }
        } catch (JSONException e) {
            return items;
        }
        return items;
    }

    public static class Builder {
        private final AdBreak item = new AdBreak((String) null);

        public Builder file(String file) {
            item.file = file;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder image(String image) {
            item.image = image;
            return this;
        }

        public Builder startTime(double startTime) {
            item.startTime = startTime;
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            item.httpHeaders = httpHeaders;
            return this;
        }

        /**
         * Building a copy means later builder calls leave already built items unchanged and one
         * builder can produce several items; the map given to httpHeaders is copied only here.
         */
        public AdBreak build() {
            return new AdBreak(item);
        }
    }
}
