/*
 * WebEngage push callbacks: incoming notifications get the app's small and large icons, a shown
 * notification with big-picture data records its image URL and marks notifications unread in
 * shared preferences, and both body and action-button clicks go through handleClickAction. That
 * method opens CustomNotificationActivity with extras chosen by the payload's type; dismissals are
 * ignored.
 */
package com.mobile.simplilearn;

import com.mobile.simplilearn.view.activity.CustomNotificationActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.CallToAction;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public class PushNotificationHandler implements PushNotificationCallbacks {

    @Override
    public boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String actionId) {
        // The action id is not used, so an action button behaves like a click on the body.
        return handleClickAction(context, pushNotificationData);
    }

    @Override
    public boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData) {
        return handleClickAction(context, pushNotificationData);
    }

    @Override
    public void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData) {
    }

    @Override
    public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData) {
        // Icons are replaced on every received notification before it is returned for display.
        pushNotificationData.setSmallIcon(R.drawable.ic_notification);
        pushNotificationData.setLargerIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        return pushNotificationData;
    }

    @Override
    public void onPushNotificationShown(Context context, PushNotificationData pushNotificationData) {
        // Only notifications with big-picture style data change the stored notification state.
        if (pushNotificationData.getBigPictureStyleData() != null) {
            storeBigPictureUrl(context, pushNotificationData);
        }
    }

    /**
     * Handle a click action for push notification
     */
    private boolean handleClickAction(Context context, PushNotificationData pushNotificationData) {
        try {
            CallToAction ctaData = pushNotificationData.getPrimeCallToAction();
            // Custom data is the key-value payload sent with the push; its type key picks which
            // extras are copied.
            Bundle bundle = pushNotificationData.getCustomData();

            // The activity opens only for a prime call to action carrying no action of its own;
            // anything else falls through to false.
            if (ctaData != null && ctaData.isPrimeAction() && ctaData.getAction() == null) {

                // Starts custom activity after notification is clicked
                Intent intent = new Intent(context, CustomNotificationActivity.class);
                // NEW_TASK is needed because the context passed in may not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String type = bundle.getString("type");
                if (type != null) {
                    // Types are compared case-insensitively and each copies only its own keys; an
                    // unknown or missing type still opens the activity with no extras. For
                    // example, type WEBINAR copies webinarName, contentId, url, type and
                    // webinarJoinUrl.
                    if (type.equalsIgnoreCase("offer")) {
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("subType", bundle.getString("subType"));
                        // Only id and imageUrl default to empty strings; other absent keys are
                        // passed on as null.
                        intent.putExtra("id", bundle.getString("id", ""));
                        intent.putExtra("imageUrl", bundle.getString("imageUrl", ""));
                    } else if (type.equalsIgnoreCase("article") || type.equalsIgnoreCase("ebook")) {
                        intent.putExtra("contentId", bundle.getString("contentId"));
                        intent.putExtra("url", bundle.getString("url"));
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("title", bundle.getString("title"));
                        intent.putExtra("shareUrl", bundle.getString("shareUrl"));
                    } else if (type.equalsIgnoreCase("webinar")) {
                        intent.putExtra("webinarName", bundle.getString("webinarName"));
                        intent.putExtra("contentId", bundle.getString("contentId"));
                        intent.putExtra("url", bundle.getString("url"));
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("webinarJoinUrl", bundle.getString("webinarJoinUrl"));
                    } else if (type.equalsIgnoreCase("community")) {
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("threadId", bundle.getString("threadId"));
                    } else if (type.equalsIgnoreCase("study-plan")) {
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("status", bundle.getString("status"));
                        intent.putExtra("action", bundle.getString("action"));
                        intent.putExtra("notificationType", bundle.getString("notificationType"));
                    } else if (type.equalsIgnoreCase("resource")) {
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("name", bundle.getString("name"));
                    } else if (type.equalsIgnoreCase("certificate-unlock")) {
                        intent.putExtra("type", bundle.getString("type"));
                        intent.putExtra("elearningId", bundle.getString("elearningId"));
                        intent.putExtra("elearningName", bundle.getString("elearningName"));
                    } else if (type.equalsIgnoreCase("refer")) {
                        intent.putExtra("type", bundle.getString("type"));
                    }
                }

                context.startActivity(intent);

                return true;
            }
        } catch (Exception ex) {
            // Any exception, such as a null custom-data bundle or a failed startActivity, ends in
            // false.
            return false;
        }
        return false;
    }

    /**
     * Stores big picture image URL in preferences
     */
    private void storeBigPictureUrl(Context context, PushNotificationData data) {
        try {
            // Both flags and the URL are saved together by one apply; an exception before it
            // leaves the preferences unchanged.
            final String imageUrl = data.getBigPictureStyleData().getBigPictureUrl();
            SharedPreferences prefs = context.getSharedPreferences("SimplilearnPrefs",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean("NOTIFICATION_READ", false);
            prefsEditor.putBoolean("NOTIFICATION_RECEIVED", true);
            prefsEditor.putString("NOTIFICATION_IMG_URL", imageUrl);
            prefsEditor.apply();
        } catch (Exception ex) {
            // do nothing
        }
    }
}
