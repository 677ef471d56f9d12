package com.mobile.customwidgets;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

// Shows or hides the count badge, the top layer of a menu icon's layer list.
public class FilterBadgeUtils {
    public static void setBadgeCount(LayerDrawable icon, int count) {
        Drawable badge = icon.getDrawable(icon.getNumberOfLayers() - 1);
        badge.setAlpha(count > 0 ? 255 : 0);
    }
}
