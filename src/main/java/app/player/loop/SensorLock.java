package app.player.loop;

import android.content.Context;
import android.view.OrientationEventListener;

import app.analytics.SessionTracker;

/**
 * Follows the device orientation from its sensor and tells the session tracker when it changes
 * between portrait and landscape.
 */
public final class SensorLock {

    public final OrientationEventListener orientationListener;

    public SensorLock(Context context, final SessionTracker tracker) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    tracker.setOrientation((degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315) ? 2 : 1);
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }
}
