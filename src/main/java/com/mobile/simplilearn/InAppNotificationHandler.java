/*
 * Callbacks for in-app messages from the WebEngage SDK: shown and dismissed events are ignored,
 * prepared data is passed back unchanged, and any click opens CustomNotificationActivity.
 */
package com.mobile.simplilearn;

import com.mobile.simplilearn.view.activity.CustomNotificationActivity;
import android.content.Context;
import android.content.Intent;

import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

public class InAppNotificationHandler implements InAppNotificationCallbacks {
    public void onInAppNotificationShown(Context context, InAppNotificationData inAppNotificationData) {
    }

    public boolean onInAppNotificationClicked(Context context, InAppNotificationData inAppNotificationData, String clickLabel) {
        // Every click, whatever its label or data, opens the same activity and returns true.
        Intent contactUsIntent = new Intent(context, CustomNotificationActivity.class);
        context.startActivity(contactUsIntent);
        return true;
    }

    public void onInAppNotificationDismissed(Context context, InAppNotificationData inAppNotificationData) {
    }

    public InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData inAppNotificationData) {
        return inAppNotificationData;
    }
}
