/*
 * Pushes user attributes, login and logout to the WebEngage SDK, reading user state from the app's
 * shared preferences. Each public method checks trackingState first and does nothing while it is
 * DISABLED, and each swallows every exception. syncUserLogin guards its one-time SDK login with
 * the WEB_ENGAGE_USER_LOGIN preference, and logout ends the SDK session.
 */
package com.mobile.simplilearn.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.simplilearn.model.Filter;
import com.mobile.simplilearn.model.Question;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebEngageTracker {
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private TrackingState trackingState = TrackingState.DISABLED;

    public WebEngageTracker(Context context) {
        prefs = context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.apply();
    }


    /**
     * Logged-out users are ANONYMOUS_USER. Logged-in users are LEARNER with any enrolled course,
     * otherwise ALUMNUS with any expired course, otherwise BUYER; enrolment wins, so 2 enrolled
     * and 1 expired gives LEARNER.
     */
    private Analytics.UserType getPersona() {
        Analytics.UserType userType;
        if (prefs.getBoolean("LOGGED_IN", false)) {
            userType = Analytics.UserType.BUYER;
            int enrolledCourseCount = prefs.getInt("ENROLLED_COURSE", 0);
            int expiredCourseCount = prefs.getInt("EXPIRED_COURSES_COUNT", 0);
            if (enrolledCourseCount > 0) {
                userType = Analytics.UserType.LEARNER;
            } else if (expiredCourseCount > 0) {
                userType = Analytics.UserType.ALUMNUS;
            }
        } else {
            userType = Analytics.UserType.ANONYMOUS_USER;
        }
        return userType;
    }

    private void setUserIdAttribute() {
        try {
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            // Sends null as the value when USER_ID is not stored.
            WebEngage.get().user().setAttribute("User_Id", prefs.getString("USER_ID", null));
        } catch (Exception e) {
        }
    }

    /**
     * Joins every question's text, and each non-empty prompt, into comma-separated strings that
     * keep a trailing ", "; texts A and B give "A, B, ". An empty list sends nothing, and a null
     * list throws and is swallowed.
     */
    public void setCourseAttributes(ArrayList<Question> questions) {
        try {
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            StringBuilder courseName = new StringBuilder();
            StringBuilder categoryName = new StringBuilder();
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                courseName.append(question.getText()).append(", ");
                String cname = question.getPrompt();
                if (cname != null && !cname.isEmpty())
                    categoryName.append(cname).append(", ");
            }
            if (questions.size() > 0) {
                User u = WebEngage.get().user();
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("Course_Name", courseName.toString());
                attributes.put("Category_Name", categoryName.toString());
                u.setAttributes(attributes);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs in only when LOGGED_IN is true and WEB_ENGAGE_USER_LOGIN is false, then sets that flag;
     * the persona attribute is refreshed on every call that gets that far. An email without @
     * throws at pair[1], which skips both the login and the persona update.
     */
    public void syncUserLogin() {
        try {
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            User u = WebEngage.get().user();
            boolean loggedIn = prefs.getBoolean("LOGGED_IN", false);
            boolean isWebEngageUserLogin = prefs.getBoolean("WEB_ENGAGE_USER_LOGIN", false);
            if (!isWebEngageUserLogin && loggedIn) {
                String email = prefs.getString("USER_EMAIL", "");
                if (email != null) {
                    String[] pair = email.split("@");
                    // the local part of the e-mail is hashed with a salt before it is sent
                    String salt = "HASH_SALT_PLACEHOLDER";
                    String hashed = Sha1Hasher.sha1(pair[0] + salt);
                    // pair[1] is the text after the first @ up to any second @; the domain is kept
                    // in clear while the local part is replaced by its salted SHA-1 hash.
                    email = hashed + "@" + pair[1];
                    u.login(email);
                    u.setEmail(email);
                    setUserIdAttribute();
                    // Written only after login and setEmail returned, so a failure there leaves
                    // the flag false and the next call tries again.
                    prefsEditor.putBoolean("WEB_ENGAGE_USER_LOGIN", true);
                    prefsEditor.apply();
                }
            }
            u.setAttribute("persona", getPersona().toString());
        } catch (Exception e) {
        }
    }

    public void setCurrentCourse(Question question){
        try{
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            User u = WebEngage.get().user();
            u.setAttribute("current_course", question.getText());
            u.setAttribute("current_course_progress", question.getGroupIndex());
            int days = question.getRetryLimit();
            // A retry limit of 0 falls back to the point value: retryLimit 0 with pointValue 90
            // sends 90, while retryLimit 30 sends 30.
            u.setAttribute("current_course_access_days_left", days == 0 ? question.getPointValue() : days);
        }catch (Exception e){
        }
    }

    /**
     * segment is a comma-separated id list compared as exact strings with each filter's sort
     * order, so spaces count: "1,2" matches sort orders 1 and 2, but "1, 2" matches only 1.
     * Matching names are joined with a trailing ", ", and an empty string is sent when none match;
     * an empty segment sends nothing.
     */
    public void setSegmentAttribute(String segment,ArrayList<Filter> filters){
        try{
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            if(!segment.isEmpty()) {
                String[] segments = segment.split(",");
                // Used as a set: key and value are the same id string.
                Map<String, String> segs = new HashMap<>();
                for (String s : segments) {
                    segs.put(s, s);
                }
                StringBuilder segmentNames = new StringBuilder();
                for (int i = 0; i < filters.size(); i++) {
                    Filter filter = filters.get(i);
                    if (segs.containsKey(Integer.toString(filter.getSortOrder())))
                        segmentNames.append(filter.getName()).append(", ");
                }
                WebEngage.get().user().setAttribute("Segment_Name", segmentNames.toString());
            }
        }catch (Exception e){
        }
    }

    public void setStudyPlanStatus(String status){
        try{
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            WebEngage.get().user().setAttribute("Study_plan_notification_status", status);
        }catch (Exception e){
        }
    }

    public void logout() {
        try {
            if (trackingState == TrackingState.DISABLED) {
                return;
            }
            // WEB_ENGAGE_USER_LOGIN is not cleared here, so syncUserLogin does not log in again
            // until that preference is reset.
            WebEngage.get().user().logout();
        } catch (Exception e) {
        }
    }

    enum TrackingState {
        DISABLED,
    }
}
