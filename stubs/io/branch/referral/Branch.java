// Stand-in for the Branch deep-link SDK's Branch (the SDK is not served by any registry).
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a deep-link session for an activity. Nothing is asked of a link service here: the session
 * answers at once with the link the activity was opened with as "+non_branch_link" (as Branch does
 * for a link that is not its own), or with no link.
 */
public class Branch {
    private Branch() {
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Told the session's link parameters once the session has started. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** Sets up and starts (or restarts) a session. */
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
            answer(data);
        }

        /** Restarts the session with the link of the activity's current intent. */
        public void reInit() {
            answer(data != null ? data : (activity.getIntent() != null ? activity.getIntent().getData() : null));
        }

        private void answer(Uri link) {
            if (callback == null) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", false);
                params.put("+is_first_session", false);
                if (link != null) {
                    params.put("+non_branch_link", link.toString());
                }
            } catch (JSONException ignored) {
                // put with a non-null name never fails
            }
            callback.onInitFinished(params, null);
        }
    }
}
