package app;

/**
 * Run-time switches of the core file handling
 */
public final class CoreFlags {

    /**
     * Copies the core files on every first run task, even when the stored version matches
     */
    public static boolean forceCopy = false;

    private CoreFlags() {
    }
}
