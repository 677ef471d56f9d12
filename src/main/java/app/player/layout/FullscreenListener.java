package app.player.layout;

/**
 * Takes a player in and out of fullscreen and follows its host's lifecycle.
 */
public interface FullscreenListener {
    void onActivated();

    void onDeactivated();

    void onPause();

    void onResume();

    void onDestroy();

    void setAnimated(boolean animated);

    void setUseFullscreenLayoutFlags(boolean useFlags);
}
