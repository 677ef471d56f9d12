// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// the cast menu item is the menu's own item; no route chooser is attached.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        return menu.findItem(menuResourceId);
    }
}
