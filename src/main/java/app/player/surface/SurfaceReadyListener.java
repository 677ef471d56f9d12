package app.player.surface;

/**
 * Defines an interface for providing ready events from underlying {@link android.view.Surface}.
 */
public interface SurfaceReadyListener {

    /**
     * Called when Surface is created and ready to size adjusted and draw content.
     */
    void onSurfaceReady();
}
