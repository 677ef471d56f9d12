// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// told of cast state changes.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
