package app.setup;

import android.content.Context;

import app.analytics.SetupOptions;

/**
 * Builds the setup values a new player hands to its page.
 */
public final class SetupComponents {

    private SetupComponents() {
    }

    public static SetupOptions create(Context context) {
        return new SetupOptions(context);
    }
}
