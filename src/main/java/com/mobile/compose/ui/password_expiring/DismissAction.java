package com.mobile.compose.ui.password_expiring;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.oe0.f0;

/**
 * Only finishes the reminder. With no task flags set on launch, the activity that opened it shows
 * again.
 */
final class DismissAction extends u implements a {
    final PasswordExpiringSoonActivity activity;

    DismissAction(PasswordExpiringSoonActivity passwordExpiringSoonActivity) {
        super(0);
        this.activity = passwordExpiringSoonActivity;
    }

    @Override
    public Object invoke() {
        dismiss();
        return f0.a;
    }

    public final void dismiss() {
        this.activity.finish();
    }
}
