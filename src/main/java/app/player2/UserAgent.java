package app.player2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Util class to build a default user agent string.
 */
public final class UserAgent {

    /**
     * Get the default user-agent string.
     *
     * @param context the Context
     * @return a user-agent string
     */
    public static String getUserAgent(Context context) {
        // "?" remains if the package cannot be found.
        String appVersion = "?";

        try {
            String packageName = context.getPackageName();
            // versionName can be null, which then appears as "null" in the string.
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Library
        String libraryName = "ExoPlayerLib/2.8.3";

        // System
        String systemVersion = "Android " + Build.VERSION.RELEASE;
        String systemInfo = "Linux;" + systemVersion;

        // Assembled
        return "Acme Media SDK for Android/" + appVersion + " (" + systemInfo + ") " + libraryName;
    }
}
