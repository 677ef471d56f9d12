/*
 * Switches an Activity into and out of fullscreen for one player view. Entering saves the
 * orientation the Activity had requested, forces sensor landscape and, when layout flags are on,
 * hides the status and navigation bars in sticky immersive mode. Leaving restores that orientation
 * and shows the bars again. The fullscreen field links the lifecycle calls: resume re-enters
 * fullscreen and destroy leaves it, each only while fullscreen is true.
 */
package app.player.layout;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.player.PlayerView;

/**
 * Fullscreen in an Activity: landscape and, with the layout flags, the system bars hidden;
 * leaving it restores the orientation the Activity asked for before.
 */
public final class ActivityHelper implements FullscreenListener {

    private final Activity activity;
    private final PlayerView playerView;
    private boolean useFlags = true;
    private boolean animated;
    private boolean fullscreen;
    /**
     * Orientation to restore on leaving; stays UNSPECIFIED until the first onActivated.
     */
    private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public ActivityHelper(Activity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    @Override
    public void onActivated() {
        // Saving only on the first activation keeps a repeat call, such as the one from onResume,
        // from overwriting the saved value with the forced landscape.
        if (!fullscreen) {
            savedOrientation = activity.getRequestedOrientation();
        }
        fullscreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (useFlags) {
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onDeactivated() {
        if (fullscreen) {
            activity.setRequestedOrientation(savedOrientation);
        }
        fullscreen = false;
        // Runs even when not fullscreen and regardless of useFlags, so the bars are always shown
        // after this call.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        if (fullscreen) {
            // Reapplies orientation and bar flags; savedOrientation is kept because fullscreen is
            // already true.
            onActivated();
        }
    }

    @Override
    public void onDestroy() {
        if (fullscreen) {
            onDeactivated();
        }
    }

    @Override
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public void setUseFullscreenLayoutFlags(boolean useFlags) {
        this.useFlags = useFlags;
    }
}
