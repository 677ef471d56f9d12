// Stand-in for the Cast SDK's CastButtonFactory (play-services-cast-framework, not in the app): the
// menu's Cast button finds no devices, so its button view stays hidden, as the real one does then.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
        }
        View button = new View(context);
        button.setVisibility(View.GONE);
        item.setActionView(button);
        return item;
    }
}
