package app.ads.policy;

/**
 * The kind of a text track.
 */
public enum AdPolicyType {
    CAPTIONS, SUBTITLES, CHAPTERS, THUMBNAILS
}
