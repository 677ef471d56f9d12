/*
 * Dispatches process lifecycle events to MyApplication: ON_STOP calls onAppBackgrounded and
 * ON_RESUME calls onAppForegrounded, while onAny calls and all other events do nothing.
 */
package com.mobile.simplilearn;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    final MyApplication application;

    MyApplication_LifecycleAdapter(MyApplication application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, the method runs only if approveCall allows it, so one already invoked
            // for this event is not called again.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                application.onAppForegrounded();
            }
            return;
        }
    }
}
