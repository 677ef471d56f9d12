/*
 * Builds Google Analytics hits tagged with the user's type and id, read from the
 * "SimplilearnPrefs" shared preferences together with an offline flag. The constructor loads all
 * three values. sendEvent reads the user type and id again before each event, so a login after
 * construction shows up, while the offline flag keeps its constructor value. Events and screen
 * views both go to MyApplication's GLOBAL_TRACKER.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobile.simplilearn.MyApplication;

public class Analytics {

    // types of users we can have
    public enum UserType {
        ANONYMOUS_USER, LEARNER, BUYER, ALUMNUS
    }

    private Context context;

    private SharedPreferences prefs;
    private String userId;
    private UserType userType;
    /**
     * Read once in the constructor. When true, only events whose category equals "Offline" in any
     * case are sent, and screen views are dropped.
     */
    private boolean offlineMode;

    public Analytics(Context c) {

        context = c;

        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        userId = prefs.getString("USER_ID", "");
        offlineMode = prefs.getBoolean("isAppOffline", false);

        loadUserType();
    }

    /**
     * Not logged in gives ANONYMOUS_USER. Logged in gives LEARNER if any enrolled course is
     * counted, else ALUMNUS if any expired course is counted, else BUYER. For example, 2 enrolled
     * and 3 expired gives LEARNER.
     */
    private void loadUserType() {

        if (prefs.getBoolean("LOGGED_IN", false)) {
            userType = UserType.BUYER;
            int userEnrolledCount = prefs.getInt("ENROLLED_COURSE", 0);
            int userExpiredCount = prefs.getInt("EXPIRED_COURSES_COUNT", 0);
            if (userEnrolledCount > 0) {
                userType = UserType.LEARNER;
            } else if (userExpiredCount > 0) {
                userType = UserType.ALUMNUS;
            }
        } else {
            userType = UserType.ANONYMOUS_USER;
        }
    }


    /**
     * Sends event to Google Analytics tracker
     */
    public void sendEvent(String category, String action, String label, boolean isValue, long value) {

        try {

            if(category.equalsIgnoreCase("Offline") || !offlineMode) { // allow offline data to be sent no matter what

                loadUserType();
                userId = prefs.getString("USER_ID", "");

                // For example, a learner with id 42 and label "Play" yields "LEARNER | Play | 42";
                // with no stored id the last part is empty.
                String fullLabel = userType+" | "+label+" | "+userId;
                Tracker tracker = MyApplication.getTracker(context, MyApplication.TrackerId.GLOBAL_TRACKER);

                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(fullLabel)
                        .setNonInteraction(false);

                // A value of 0 or less is left off the hit even when isValue is true.
                if(isValue && value > 0) {
                    eventBuilder.setValue(value);
                }
                tracker.send(eventBuilder.build());
            }

        } catch (Exception e) { }
    }

    /**
     * Sends screen view hit to GA
     */
    public void sendScreenView(String screen) {

        if(!offlineMode) {
            Tracker mTracker = MyApplication.getTracker(context, MyApplication.TrackerId.GLOBAL_TRACKER);

            // report screen view
            mTracker.setScreenName(screen);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }


}
