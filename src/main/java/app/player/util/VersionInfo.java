package app.player.util;

/**
 * The player core's version; the first-run copy is redone when it changes.
 */
public final class VersionInfo {

    private static final String VERSION = "1.0.0";

    private VersionInfo() {
    }

    public static String getVersion() {
        return VERSION;
    }
}
