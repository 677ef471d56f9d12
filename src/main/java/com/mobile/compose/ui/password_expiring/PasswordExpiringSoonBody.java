package com.mobile.compose.ui.password_expiring;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.passwordexpiring.PasswordExpiringSoonScreenKt;

/**
 * Builds the reminder screen with two callbacks. Each is stored and reused in its own block.
 */
final class PasswordExpiringSoonBody extends u implements p {
    final String message;
    final PasswordExpiringSoonActivity activity;

    PasswordExpiringSoonBody(String message, PasswordExpiringSoonActivity activity) {
        super(2);
        this.message = message;
        this.activity = activity;
    }

    public final void render(l composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.i()) {
            composer.L();
        } else {
            if (v.L()) {
                v.U(396156349, changed, -1, "com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity.onCreate.<anonymous>.<anonymous> (PasswordExpiringSoonActivity.kt:35)");
            }
            String message = this.message;
            // Remembered callbacks, recreated when the activity changes
            composer.C(1577517549);
            // Each stored action holds the activity it was made with. It is rebuilt when the
            // activity changes, so finish() closes the current instance.
            boolean activityChanged = composer.U(this.activity);
            PasswordExpiringSoonActivity passwordExpiringSoonActivity = this.activity;
            Object cached = composer.D();
            if (activityChanged || cached == l.a_5.a()) {
                cached = new OpenChangePasswordAction(passwordExpiringSoonActivity);
                composer.u(cached);
            }
            a onChangePassword = (a) cached;
            composer.T();
            // The second block uses its own key, distinct from the first. Keep the keys distinct
            // and the blocks in this order.
            composer.C(1577517743);
            boolean activityChanged2 = composer.U(this.activity);
            PasswordExpiringSoonActivity passwordExpiringSoonActivity2 = this.activity;
            Object cached2 = composer.D();
            if (activityChanged2 || cached2 == l.a_5.a()) {
                cached2 = new DismissAction(passwordExpiringSoonActivity2);
                composer.u(cached2);
            }
            composer.T();
            // Argument order is message, then the change-password action, then the dismiss action.
            PasswordExpiringSoonScreenKt.PasswordExpiringSoonScreen(message, onChangePassword, (a) cached2, composer, 0, 0);
            if (v.L()) {
                v.T();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((l) composer, ((Number) changed).intValue());
        return f0.a;
    }
}
