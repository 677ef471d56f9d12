package app.i18n;

import android.content.Context;

/**
 * Looks up the player's messages in the host app's resources.
 */
public final class Localizer {

    private final Context context;

    public Localizer(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }
}
