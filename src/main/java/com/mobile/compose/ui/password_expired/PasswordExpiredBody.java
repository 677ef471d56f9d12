/*
 * Themed body of the password-expired screen. On each composition that is not skipped, it passes
 * title, description and a login-redirect callback to PasswordExpiredScreen. The callback is
 * remembered in a replaceable group and rebuilt only when the activity instance changes or no
 * value is stored yet.
 */
package com.mobile.compose.ui.password_expired;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import com.microsoft.clarity.passwordexpired.PasswordExpiredScreenKt;

final class PasswordExpiredBody extends Lambda implements Function2 {
    final String title;
    final String description;
    final PasswordExpiredActivity activity;

    PasswordExpiredBody(String title, String description, PasswordExpiredActivity activity) {
        super(2);
        this.title = title;
        this.description = description;
        this.activity = activity;
    }

    /**
     * Compose calls this through invoke with the current composer and change bits.
     */
    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end both depend on isTraceInProgress, so they must stay paired
            // around the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2085849924, changed, -1, "com.mobile.compose.ui.password_expired.PasswordExpiredActivity.onCreate.<anonymous>.<anonymous> (PasswordExpiredActivity.kt:54)");
            }
            String title = this.title;
            String description = this.description;
            // Remembered callback, recreated when the activity changes
            composer.startReplaceableGroup(-1467041872);
            // Compares the activity with the value seen in the last composition; a different
            // instance forces a new callback.
            boolean activityChanged = composer.changed(this.activity);
            PasswordExpiredActivity passwordExpiredActivity = this.activity;
            Object cached = composer.rememberedValue();
            // The Empty sentinel means this slot has never stored a value, which is the case on
            // first composition. Otherwise the stored LogInRedirectAction is reused, giving the
            // screen a stable callback across recompositions.
            if (activityChanged || cached == Composer.Companion.getEmpty()) {
                cached = new LogInRedirectAction(passwordExpiredActivity);
                composer.updateRememberedValue(cached);
            }
            // Must close the group opened just above, or later slots in the composition would be
            // misaligned.
            composer.endReplaceableGroup();
            // The callback is cast to Function0 because the remembered slot holds it as Object.
            PasswordExpiredScreenKt.PasswordExpiredScreen(title, description, (Function0) cached, composer, 0, 0);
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
