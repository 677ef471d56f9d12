/*
 * Gathers the descriptive values of a single ad into one immutable record. These are its provider,
 * slot, tag and format strings, the ad itself, its title and description, its media source, click
 * and impression URLs, tracking id, ad type, raw VAST XML, MIME type, flags and string arrays. All
 * eighteen values are fixed in the constructor, and none has a getter.
 */
package app.model;

import app.ads.media.AdProvider;

import com.longtailvideo.jwplayer.media.ads.d;
import com.longtailvideo.jwplayer.media.ads.f;
import com.longtailvideo.jwplayer.media.ads.o;

public class AdMetadata {
    private final d provider;
    private final String slotId;
    private final String tag;
    private final String format;
    private final f ad;
    private final String title;
    private final String description;
    private final AdProvider media;
    private final String clickUrl;
    private final String impressionUrl;
    private final String trackingId;
    private final o adType;
    private final String vastXml;
    private final String mimeType;
    /**
     * Boxed Boolean, so skippable, like required, can hold null besides true and false.
     */
    private final Boolean skippable;
    /**
     * The array reference is stored as passed, so later writes to the caller's array also change
     * these tags, and the same holds for categories.
     */
    private final String[] tags;
    private final Boolean required;
    private final String[] categories;

    /**
     * Arguments map one to one onto fields in declaration order, and nothing is checked or
     * defaulted. Swapping two String arguments, such as clickUrl and impressionUrl, still
     * compiles, so call sites must match this order exactly.
     */
    public AdMetadata(d provider, String slotId, String tag, String format,
                      f ad, String title, String description,
                      AdProvider media, String clickUrl, String impressionUrl, String trackingId,
                      o adType, String vastXml, String mimeType, Boolean skippable,
                      String[] tags, Boolean required, String[] categories) {
        this.provider = provider;
        this.slotId = slotId;
        this.tag = tag;
        this.format = format;
        this.ad = ad;
        this.title = title;
        this.description = description;
        this.media = media;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.trackingId = trackingId;
        this.adType = adType;
        this.vastXml = vastXml;
        this.mimeType = mimeType;
        this.skippable = skippable;
        this.tags = tags;
        this.required = required;
        this.categories = categories;
    }
}
