package app.ads.format;

/**
 * Builds quality levels from a track's size and bitrate, or the automatic level.
 */
public final class AdFormatFactory {

    private AdFormatFactory() {
    }

    public static AdFormat create() {
        return new AdFormat("Auto", 0, 0, 0, true);
    }

    public static AdFormat create(int width, int height, int bitrate) {
        String label = height > 0 ? height + "p" : bitrate / 1000 + " kbps";
        return new AdFormat(label, width, height, bitrate);
    }
}
