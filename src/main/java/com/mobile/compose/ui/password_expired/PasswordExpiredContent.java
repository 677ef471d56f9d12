package com.mobile.compose.ui.password_expired;

import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.p1.h;
import com.microsoft.clarity.theme.ThemeKt;

/**
 * Outer lambda that wraps PasswordExpiredBody in AppTheme. super(2) matches the two arguments of
 * invoke.
 */
final class PasswordExpiredContent extends u implements p {
    final String title;
    final String description;
    final PasswordExpiredActivity activity;

    PasswordExpiredContent(String title, String description, PasswordExpiredActivity activity) {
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
            // v.U and v.T are paired under the same v.L() check. Keep them paired when editing the
            // body between them.
            if (v.L()) {
                v.U(-1364593900, changed, -1, "com.mobile.compose.ui.password_expired.PasswordExpiredActivity.onCreate.<anonymous> (PasswordExpiredActivity.kt:53)");
            }
            // The number -2085849924 matches the one PasswordExpiredBody passes to v.U.
            ThemeKt.AppTheme(h.b(composer, -2085849924, true, new PasswordExpiredBody(this.title, this.description, this.activity)), composer, 6);
            if (v.L()) {
                v.T();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed value that is not a Number throws ClassCastException here.
        render((l) composer, ((Number) changed).intValue());
        return f0.a;
    }
}
