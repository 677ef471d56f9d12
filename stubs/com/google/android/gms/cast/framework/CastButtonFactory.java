// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// the cast menu item is the menu's own item, which must carry MediaRouter's action provider as the SDK
// requires; no route chooser is attached.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null || !(MenuItemCompat.getActionProvider(item) instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException("menu item with ID " + menuResourceId + " doesn't have a MediaRouteActionProvider.");
        }
        return item;
    }
}
