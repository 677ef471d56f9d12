// Stand-in for the Cast SDK (play-services-cast-framework is not served by the registry this build reaches):
// a receiver device.
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
