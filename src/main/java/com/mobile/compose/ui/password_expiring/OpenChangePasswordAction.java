/*
 * Zero-argument callback that opens the change-password screen from the password-expiring-soon
 * activity and then closes that activity.
 */
package com.mobile.compose.ui.password_expiring;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.mobile.compose.ui.change_password.ChangePasswordActivity;

final class OpenChangePasswordAction extends Lambda implements Function0 {
    final PasswordExpiringSoonActivity activity;

    OpenChangePasswordAction(PasswordExpiringSoonActivity passwordExpiringSoonActivity) {
        super(0);
        this.activity = passwordExpiringSoonActivity;
    }

    @Override
    public Object invoke() {
        openChangePassword();
        return Unit.INSTANCE;
    }

    /**
     * The intent comes from ChangePasswordActivity's companion factory. Finishing afterwards takes
     * this screen off the back stack, so leaving change-password does not return here.
     */
    public final void openChangePassword() {
        Context context = this.activity;
        context.startActivity(ChangePasswordActivity.Companion.createIntent(context));
        this.activity.finish();
    }
}
