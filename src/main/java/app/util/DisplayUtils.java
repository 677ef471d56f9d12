package app.util;

import android.app.Activity;
import android.view.Surface;

/**
 * The screen's rotation and the orientation it means (1 portrait, 2 landscape).
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static int toOrientation(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? 2 : 1;
    }
}
