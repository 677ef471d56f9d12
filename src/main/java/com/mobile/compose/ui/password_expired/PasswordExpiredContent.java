package com.mobile.compose.ui.password_expired;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.microsoft.clarity.theme.ThemeKt;

/**
 * Outer lambda that wraps PasswordExpiredBody in AppTheme. super(2) matches the two arguments of
 * invoke.
 */
final class PasswordExpiredContent extends Lambda implements Function2 {
    final String title;
    final String description;
    final PasswordExpiredActivity activity;

    PasswordExpiredContent(String title, String description, PasswordExpiredActivity activity) {
        super(2);
        this.title = title;
        this.description = description;
        this.activity = activity;
    }

    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd are paired under the same isTraceInProgress() check. Keep them paired when editing the
            // body between them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1364593900, changed, -1, "com.mobile.compose.ui.password_expired.PasswordExpiredActivity.onCreate.<anonymous> (PasswordExpiredActivity.kt:53)");
            }
            // The number -2085849924 matches the one PasswordExpiredBody passes to traceEventStart.
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(composer, -2085849924, true, new PasswordExpiredBody(this.title, this.description, this.activity)), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A changed value that is not a Number throws ClassCastException here.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
