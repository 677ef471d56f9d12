package app;

/**
 * Build-time switches of the player core
 */
public final class BuildFlags {

    /**
     * Enables WebView remote debugging; off in shipped builds
     */
    public static final boolean DEBUG = false;

    private BuildFlags() {
    }
}
