package com.mobile.compose.ui.password_expiring;

import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.p1.h;
import com.microsoft.clarity.theme.ThemeKt;

/**
 * Wraps PasswordExpiringSoonBody in AppTheme. super(2) matches the two arguments of invoke.
 */
final class PasswordExpiringSoonContent extends u implements p {
    final String message;
    final PasswordExpiringSoonActivity activity;

    PasswordExpiringSoonContent(String message, PasswordExpiringSoonActivity activity) {
        super(2);
        this.message = message;
        this.activity = activity;
    }

    public final void render(l composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.i()) {
            composer.L();
        } else {
            // v.U and v.T must stay paired under the same v.L() check.
            if (v.L()) {
                v.U(821393509, changed, -1, "com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity.onCreate.<anonymous> (PasswordExpiringSoonActivity.kt:34)");
            }
            // The number 396156349 matches the one PasswordExpiringSoonBody passes to v.U.
            ThemeKt.AppTheme(h.b(composer, 396156349, true, new PasswordExpiringSoonBody(this.message, this.activity)), composer, 6);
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
