// Stand-in for AndroidX MediaRouter's cast button (androidx.mediarouter is not on the registry this
// build reaches): a plain view; with no cast device found there is no route to choose.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }
}
