package com.mobile.compose.ui.password_expired;

import android.content.Context;
import android.content.Intent;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.login.LogInArgs;
import com.microsoft.clarity.oe0.f0;
import com.mobile.newArch.module.login.activity.LogInActivity;

/**
 * Zero-argument callback, per super(0), that sends the user to log-in.
 */
final class LogInRedirectAction extends u implements a {
    final PasswordExpiredActivity activity;

    LogInRedirectAction(PasswordExpiredActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        redirectToLogIn();
        return f0.a;
    }

    public final void redirectToLogIn() {
        // LogInArgs is built with all defaults. Only the source is set afterwards.
        LogInArgs logInArgs = new LogInArgs(null, null, 0, null, 0, null, null, 0, null, null, null, 2047, null);
        logInArgs.setSource("session expiry");
        Context context = this.activity;
        Intent intent = LogInActivity.IntentFactory.createTrackingIntent(context, logInArgs, true);
        // These flags clear the whole task under log-in. finish() still closes this activity
        // explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        this.activity.finish();
    }
}
