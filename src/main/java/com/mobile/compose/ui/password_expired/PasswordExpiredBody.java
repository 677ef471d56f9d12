package com.mobile.compose.ui.password_expired;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.passwordexpired.PasswordExpiredScreenKt;

/**
 * Inner themed lambda. It builds the expired screen with a log-in callback that is reused across
 * renders.
 */
final class PasswordExpiredBody extends u implements p {
    final String title;
    final String description;
    final PasswordExpiredActivity activity;

    PasswordExpiredBody(String title, String description, PasswordExpiredActivity activity) {
        super(2);
        this.title = title;
        this.description = description;
        this.activity = activity;
    }

    public final void render(l composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.i()) {
            composer.L();
        } else {
            if (v.L()) {
                v.U(-2085849924, changed, -1, "com.mobile.compose.ui.password_expired.PasswordExpiredActivity.onCreate.<anonymous>.<anonymous> (PasswordExpiredActivity.kt:54)");
            }
            String title = this.title;
            String description = this.description;
            // Remembered callback, recreated when the activity changes
            composer.C(-1467041872);
            // The stored action keeps the activity it was built with. Rebuilding it when the
            // activity changes makes finish() target the current instance.
            boolean activityChanged = composer.U(this.activity);
            PasswordExpiredActivity passwordExpiredActivity = this.activity;
            Object cached = composer.D();
            // Otherwise the stored LogInRedirectAction is returned as is, without allocating a new
            // one.
            if (activityChanged || cached == l.a_5.a()) {
                cached = new LogInRedirectAction(passwordExpiredActivity);
                composer.u(cached);
            }
            composer.T();
            // The cast expects the stored value to be the LogInRedirectAction written above.
            PasswordExpiredScreenKt.PasswordExpiredScreen(title, description, (a) cached, composer, 0, 0);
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
