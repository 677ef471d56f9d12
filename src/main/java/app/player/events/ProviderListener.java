package app.player.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.license.LicenseDetails;
import app.license.LicenseKey;
import app.license.LicenseServer;

/**
 * The page's "InitializationHandler". When the page reports ready, the bridge is initialised and
 * the licence check runs: the key the app declares is verified, and only a licence that passes
 * reaches the bridge as its settings. Without one, the bridge keeps its setup script back.
 */
public final class ProviderListener {

    public ProviderStateListener stateListener;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ProviderStateListener {
        void initialize();

        void setAdSettings(LicenseDetails adSettings);
    }

    public ProviderListener(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void onReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProviderStateListener listener = stateListener;
                if (listener == null) {
                    return;
                }
                listener.initialize();
                LicenseDetails details = checkLicense();
                if (details != null) {
                    listener.setAdSettings(details);
                }
            }
        });
    }

    /**
     * @return the verified licence, or null without a key or when the key is refused
     */
    LicenseDetails checkLicense() {
        String key = LicenseKey.read(context);
        if (key == null || key.isEmpty()) {
            return null;
        }
        return LicenseServer.verify(context, key);
    }
}
