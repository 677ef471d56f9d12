package app.ads.source;

/**
 * What the player reports of the media it is decoding (the meta event).
 */
public class AdSourceKind {

    final int bitrate;
    final float frameRate;
    final int width;
    final int height;
    final String mimeType;

    AdSourceKind(Builder builder) {
        this.bitrate = builder.bitrate;
        this.frameRate = builder.frameRate;
        this.width = builder.width;
        this.height = builder.height;
        this.mimeType = builder.mimeType;
    }

    public static class Builder {
        int bitrate;
        float frameRate;
        int width;
        int height;
        String mimeType;

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder frameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public AdSourceKind build() {
            return new AdSourceKind(this);
        }
    }
}
