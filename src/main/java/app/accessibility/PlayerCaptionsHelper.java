package app.accessibility;

import android.view.accessibility.CaptioningManager;

import app.config.CaptionStyleConfig;

/**
 * Reads the user's system caption settings for the player's caption style.
 */
public final class PlayerCaptionsHelper {

    public final CaptioningManager captioningManager;

    public PlayerCaptionsHelper(CaptioningManager captioningManager) {
        this.captioningManager = captioningManager;
    }

    /**
     * Clears the edge style, so only an edge type the user set is applied.
     */
    public static void prepare(CaptionStyleConfig style) {
        style.setEdgeStyle("none");
    }

    /**
     * @return the alpha of an ARGB colour in percent, e.g. 0x80ffffff gives 50
     */
    public static int toOpacity(int color) {
        return (color >>> 24) * 100 / 255;
    }
}
