/*
 * Zero-argument callback that sends the user to the login screen when invoked and closes the
 * password-expired activity. It builds default login parameters tagged with a source string,
 * starts login as the root of a cleared task, then finishes the held activity.
 */
package com.mobile.compose.ui.password_expired;

import android.content.Context;
import android.content.Intent;

import app.data.model.login.LoginParams;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.mobile.newArch.module.login.activity.LogInActivity;

final class LogInRedirectAction extends Lambda implements Function0 {
    final PasswordExpiredActivity activity;

    LogInRedirectAction(PasswordExpiredActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        redirectToLogIn();
        // Kotlin's Function0 needs a return value, so the work is done for its side effect and
        // Unit is returned.
        return Unit.INSTANCE;
    }

    public final void redirectToLogIn() {
        // LoginParams is built with all defaults. Only the source is set afterwards.
        LoginParams logInArgs = new LoginParams(null, null, 0, null, 0, null, null, 0, null, null, null, 2047, null);
        logInArgs.setSource("session expiry");
        Context context = this.activity;
        Intent intent = LogInActivity.IntentFactory.createTrackingIntent(context, logInArgs, true);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the activities behind
        // it, so back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Finishes this activity explicitly as well, after the login start has been requested.
        this.activity.finish();
    }
}
