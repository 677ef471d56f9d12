/*
 * Zero-argument callback that closes the password-expiring-soon activity when invoked, using the
 * activity reference it holds.
 */
package com.mobile.compose.ui.password_expiring;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DismissAction extends Lambda implements Function0 {
    final PasswordExpiringSoonActivity activity;

    DismissAction(PasswordExpiringSoonActivity passwordExpiringSoonActivity) {
        super(0);
        this.activity = passwordExpiringSoonActivity;
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Only finishes the activity; no result is set and nothing else is started.
     */
    public final void dismiss() {
        this.activity.finish();
    }
}
