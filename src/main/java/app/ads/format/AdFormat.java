package app.ads.format;

/**
 * A quality level of the current item: its label and, when known, size and bitrate.
 */
public class AdFormat {

    private final String label;
    private final int width;
    private final int height;
    private final int bitrate;

    public AdFormat(String label, int width, int height, int bitrate) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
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
}
