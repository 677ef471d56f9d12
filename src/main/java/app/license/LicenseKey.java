package app.license;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the player licence key the host app declares in its manifest's application meta-data
 */
public final class LicenseKey {

    /**
     * Name of the application meta-data entry holding the key
     */
    public static final String META_DATA_NAME = "app.license.KEY";

    private LicenseKey() {
    }

    /**
     * @return the declared key, or null when the app declares none
     */
    public static String read(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.getString(META_DATA_NAME) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
