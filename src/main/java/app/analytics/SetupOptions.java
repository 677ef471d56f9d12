package app.analytics;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.util.VersionInfo;

/**
 * The values the page's analytics read at setup: the host app, the player version and the device.
 */
public final class SetupOptions {

    private final String packageName;

    public SetupOptions(Context context) {
        this.packageName = context.getPackageName();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app", packageName);
            json.put("sdkVersion", VersionInfo.getVersion());
            json.put("os", "Android " + Build.VERSION.RELEASE);
            json.put("device", Build.MODEL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
