package app.util;

/**
 * Optional parts of the player and whether the SDK each needs is in the app. None is: cast, the
 * ad SDK and the other ad client are stand-ins here, so their paths are not wired.
 */
public enum Feature {
    CHROMECAST(false),
    IMA(false),
    FREEWHEEL(false);

    private final boolean available;

    Feature(boolean available) {
        this.available = available;
    }

    /**
     * @param requested whether the caller wants the feature (the player's setting)
     */
    public boolean isAvailable(boolean requested) {
        return available && requested;
    }

    public boolean isEnabled(boolean requested) {
        return available && requested;
    }
}
