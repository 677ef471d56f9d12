// Stand-in for the player's licence server, which turns a licence key into the edition it grants.
// The server is not reachable from here, so this stand-in refuses every key.
package app.license;

import android.content.Context;

public final class LicenseServer {

    private LicenseServer() {
    }

    /**
     * @return the licence the key grants, or null when the key is refused (always, here)
     */
    public static LicenseDetails verify(Context context, String key) {
        return null;
    }
}
