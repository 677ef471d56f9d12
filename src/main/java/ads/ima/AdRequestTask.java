package ads.ima;

import android.content.Context;
import android.os.AsyncTask;

import app.core.WebPlayerBridge;
import app.license.LicenseDetails;
import app.license.LicenseServer;
import app.license.check.FeatureChecker;
import app.license.check.LicensedFeature;

/**
 * Before ads are requested, asks the licence server whether the player's key grants ads, and
 * tells the callback: ads stay enabled only when the verified edition allows them.
 */
public final class AdRequestTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Told whether the licence allows ads.
     */
    public interface AdRequestCallback {
        void setControlsEnabled(boolean enabled);
    }

    private final AdRequestCallback callback;
    private final Context context;
    private final String key;

    public AdRequestTask(WebPlayerBridge bridge, String key) {
        this.callback = bridge;
        this.context = bridge.context;
        this.key = key;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        LicenseDetails details = key == null ? null : LicenseServer.verify(context, key);
        return details != null && FeatureChecker.isAllowed(context, LicensedFeature.ADS, details.getEdition());
    }

    @Override
    protected void onPostExecute(Boolean allowed) {
        callback.setControlsEnabled(allowed);
    }
}
