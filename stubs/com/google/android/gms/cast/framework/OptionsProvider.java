// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// gives the framework its options.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
