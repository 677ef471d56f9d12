// Stand-in for the Branch deep-link SDK (not served here): with no link service, a session's
// referring parameters come from the link the activity was opened with.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private static boolean testMode;
    private static boolean logging;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /**
     * This only sets a flag that nothing here reads; the library's test mode makes it use the test
     * key.
     */
    public static void enableTestMode() {
        testMode = true;
    }

    public static void enableLogging() {
        logging = true;
    }

    /**
     * The context is ignored here; the library reads the app's Branch key through it.
     */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            Uri link = data;
            // Without a callback this stub starts nothing, whereas the library still opens a
            // session.
            if (callback == null) {
                return;
            }
            BranchReferralInitListener listener = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject params = new JSONObject();
                try {
                    params.put("+clicked_branch_link", link != null);
                    if (link != null) {
                        params.put("$deeplink_path", link.getPath());
                    }
                    listener.onInitFinished(params, null);
                } catch (JSONException e) {
                    listener.onInitFinished(null, new BranchError(e.getMessage()));
                }
            });
        }

        /** Starts the session again with the activity's new intent. */
        public void reInit() {
            data = activity.getIntent() == null ? null : activity.getIntent().getData();
            init();
        }
    }

    /** Receives a generated link. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    /** With no link service, the link is the address itself with the link data as its query; answered on the main thread. */
    public void generateShortUrl(String url, java.util.Map<String, String> data, BranchLinkCreateListener callback) {
        Uri.Builder link = Uri.parse(url).buildUpon();
        for (java.util.Map.Entry<String, String> e : data.entrySet()) {
            if (!e.getValue().isEmpty()) {
                link.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onLinkCreate(link.build().toString(), null));
    }
}
