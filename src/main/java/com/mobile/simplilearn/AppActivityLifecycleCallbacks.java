package com.mobile.simplilearn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Registered by MyApplication for every activity of the app. It keeps the number of started
 * activities and the one in front, so the app can tell whether it is on screen.
 */
class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private int startedCount;
    private Activity currentActivity;

    AppActivityLifecycleCallbacks(Context context) {
        this.context = context;
    }

    boolean isInForeground() {
        return startedCount > 0;
    }

    Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
