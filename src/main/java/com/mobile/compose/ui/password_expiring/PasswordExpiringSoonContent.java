/*
 * Outer Compose content for the password-expiring-soon screen. It wraps the body in the app theme,
 * passing the message and activity through to PasswordExpiringSoonBody, which builds the
 * callbacks.
 */
package com.mobile.compose.ui.password_expiring;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.microsoft.clarity.theme.ThemeKt;

/**
 * Holds only the message and activity so the body can be recreated each time this content renders.
 */
final class PasswordExpiringSoonContent extends Lambda implements Function2 {
    final String message;
    final PasswordExpiringSoonActivity activity;

    PasswordExpiringSoonContent(String message, PasswordExpiringSoonActivity activity) {
        super(2);
        this.message = message;
        this.activity = activity;
    }

    /**
     * Entry point that Compose reaches through invoke.
     */
    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            // Skipping leaves the theme and body from the previous composition in place.
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd must stay paired under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(821393509, changed, -1, "com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity.onCreate.<anonymous> (PasswordExpiringSoonActivity.kt:34)");
            }
            // The number 396156349 matches the one PasswordExpiringSoonBody passes to traceEventStart.
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(composer, 396156349, true, new PasswordExpiringSoonBody(this.message, this.activity)), composer, 6);
            // Closes the trace section opened before the theme call, under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Compose passes the change bits boxed, so they are unboxed before render.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
