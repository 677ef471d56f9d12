// Stand-in for AndroidX MediaRouter's cast-button action provider (androidx.mediarouter is not on
// the registry this build reaches): its action view is the cast button, and like the library's it
// decides the item's visibility, shown only while a cast device is found, which it never is here.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;

public class MediaRouteActionProvider extends ActionProvider {

    public MediaRouteActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        return new MediaRouteButton(getContext());
    }

    @Override
    public boolean overridesItemVisibility() {
        return true;
    }

    /** No cast device is ever found. */
    @Override
    public boolean isVisible() {
        return false;
    }
}
