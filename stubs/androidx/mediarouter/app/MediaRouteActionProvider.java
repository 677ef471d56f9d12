// Stand-in for AndroidX MediaRouter's cast-button action provider (androidx.mediarouter is not on
// the registry this build reaches): a plain action provider with no view; the player only adds it
// when cast is available, which it never is here.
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
        return null;
    }
}
