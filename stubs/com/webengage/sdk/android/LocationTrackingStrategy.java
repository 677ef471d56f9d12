// Stand-in for the WebEngage Android SDK, which no registry here serves: only the members the app
// calls, keeping what it is given in memory. Nothing is sent anywhere.
package com.webengage.sdk.android;

public enum LocationTrackingStrategy {ACCURACY_BEST, ACCURACY_CITY, ACCURACY_COUNTRY, DISABLED}
