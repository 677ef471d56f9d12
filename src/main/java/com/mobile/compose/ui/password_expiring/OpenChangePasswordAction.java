package com.mobile.compose.ui.password_expiring;

import android.content.Context;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.oe0.f0;
import com.mobile.compose.ui.change_password.ChangePasswordActivity;

/**
 * Opens ChangePasswordActivity, then closes the reminder, so back does not return to it.
 */
final class OpenChangePasswordAction extends u implements a {
    final PasswordExpiringSoonActivity activity;

    OpenChangePasswordAction(PasswordExpiringSoonActivity passwordExpiringSoonActivity) {
        super(0);
        this.activity = passwordExpiringSoonActivity;
    }

    @Override
    public Object invoke() {
        openChangePassword();
        return f0.a;
    }

    public final void openChangePassword() {
        Context context = this.activity;
        // startActivity runs before finish, so the new screen is started from a live activity.
        context.startActivity(ChangePasswordActivity.Companion.createIntent(context));
        this.activity.finish();
    }
}
