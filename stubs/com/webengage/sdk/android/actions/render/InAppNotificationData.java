// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android.actions.render;

public class InAppNotificationData {
}
