// Stand-in for JW Player SDK 4.x (com.jwplayer.pub, not served by any registry): the licence check. No key
// is made or accepted here: a key is stored as given and the check always refuses it, so a player
// set up under this stand-in reports a setup error instead of playing.
package com.jwplayer.pub.api.license;

import android.content.Context;

public class LicenseUtil {
    private static String licenseKey;

    public void setLicenseKey(Context context, String key) {
        licenseKey = key;
    }

    /** The key last given. */
    public static String getLicenseKey() {
        return licenseKey;
    }

    /** Whether the stored key is valid: the stand-in has no way to validate one, so never. */
    public static boolean isLicenseValid() {
        return false;
    }
}
