// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

import java.util.Map;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static PushNotificationCallbacks pushCallback;
    private static InAppNotificationCallbacks inAppCallback;

    private final User user = new User();
    private String registrationId;
    private LocationTrackingStrategy locationTrackingStrategy;
    private Map<String, String> lastPushPayload;

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callback) {
        pushCallback = callback;
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callback) {
        inAppCallback = callback;
    }

    public User user() {
        return user;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setLocationTrackingStrategy(LocationTrackingStrategy strategy) {
        this.locationTrackingStrategy = strategy;
    }

    /** A push payload handed over by the app's messaging service. */
    public void receive(Map<String, String> payload) {
        this.lastPushPayload = payload;
    }
}
