/*
 * Holds one selectable quality level (label, pixel size and bitrate) plus the list index that
 * picks its track, writes it as JSON for the page, and orders levels by bitrate. The automatic
 * flag can only be set through the package-private constructor, so code outside the package
 * creates only fixed levels. The index is not a constructor argument; it stays 0 until setIndex is
 * called.
 */
package app.ads.format;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonSerializable;

/**
 * A quality level of the current item. The automatic level (no size) orders above every other.
 */
public class AdFormat implements JsonSerializable, Comparable<AdFormat> {

    private final String label;
    private final int width;
    private final int height;
    private final int bitrate;
    private final boolean auto;
    private int index;

    public AdFormat(String label, int width, int height, int bitrate) {
        this(label, width, height, bitrate, false);
    }

    AdFormat(String label, int width, int height, int bitrate, boolean auto) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.auto = auto;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @return the index the level was listed under, which selects its track
     */
    public int getTrackIndex() {
        return index;
    }

    @Override
    public int compareTo(AdFormat other) {
        // The automatic level counts as Long.MAX_VALUE, above any int bitrate, and two automatic
        // levels compare equal; e.g. 800000 against auto gives a negative result, so an ascending
        // sort puts auto last.
        long mine = auto ? Long.MAX_VALUE : bitrate;
        long theirs = other.auto ? Long.MAX_VALUE : other.bitrate;
        return Long.compare(mine, theirs);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null label, so such a level has no label key; the auto flag itself is
            // never written.
            json.putOpt("label", label);
            json.put("width", width);
            json.put("height", height);
            json.put("bitrate", bitrate);
            json.put("index", index);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
