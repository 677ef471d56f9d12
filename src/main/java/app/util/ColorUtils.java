package app.util;

import java.util.Locale;

/**
 * Converts between ARGB ints and "#rrggbb" strings.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static String toHex(int color) {
        return String.format(Locale.US, "#%06x", color & 0xffffff);
    }

    /**
     * @return the RGB of "#rrggbb" (or "rrggbb"), or fallback when it does not parse
     */
    public static int parseColor(String color, int fallback) {
        if (color == null) {
            return fallback;
        }
        String hex = color.startsWith("#") ? color.substring(1) : color;
        try {
            return Integer.parseInt(hex, 16) & 0xffffff;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
