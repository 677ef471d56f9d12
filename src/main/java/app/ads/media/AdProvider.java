package app.ads.media;

/**
 * The media file an ad plays: its URL and type.
 */
public class AdProvider {

    private final String url;
    private final String type;

    public AdProvider(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
