package app.util;

import java.util.Locale;

/**
 * Tells image URLs, which the player preloads, from other files.
 */
public final class ImageUrls {

    private ImageUrls() {
    }

    public static boolean isImage(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".gif") || path.endsWith(".webp");
    }
}
