/*
 * Themed body of the password-expiring-soon screen. It passes the message and two callbacks to
 * PasswordExpiringSoonScreen: one opens change-password, the other dismisses. Each callback is
 * remembered in its own replaceable group with its own key. It is rebuilt only when the activity
 * instance changes or its slot is still empty.
 */
package com.mobile.compose.ui.password_expiring;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import com.microsoft.clarity.passwordexpiring.PasswordExpiringSoonScreenKt;

final class PasswordExpiringSoonBody extends Lambda implements Function2 {
    final String message;
    final PasswordExpiringSoonActivity activity;

    PasswordExpiringSoonBody(String message, PasswordExpiringSoonActivity activity) {
        super(2);
        this.message = message;
        this.activity = activity;
    }

    /**
     * Called through invoke with the current composer and change bits.
     */
    public final void render(Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Must stay paired with the traceEventEnd check at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(396156349, changed, -1, "com.mobile.compose.ui.password_expiring.PasswordExpiringSoonActivity.onCreate.<anonymous>.<anonymous> (PasswordExpiringSoonActivity.kt:35)");
            }
            String message = this.message;
            // Remembered callbacks, recreated when the activity changes
            composer.startReplaceableGroup(1577517549);
            // A changed activity instance forces both callbacks to be rebuilt, since each group
            // checks it separately.
            boolean activityChanged = composer.changed(this.activity);
            PasswordExpiringSoonActivity passwordExpiringSoonActivity = this.activity;
            Object cached = composer.rememberedValue();
            // On first composition the slot holds the Empty sentinel, so an
            // OpenChangePasswordAction is created and stored.
            if (activityChanged || cached == Composer.Companion.getEmpty()) {
                cached = new OpenChangePasswordAction(passwordExpiringSoonActivity);
                composer.updateRememberedValue(cached);
            }
            // The first callback is taken before its group closes, because the second group reads
            // and writes a different slot.
            Function0 onChangePassword = (Function0) cached;
            composer.endReplaceableGroup();
            // A separate group keeps the dismiss callback in its own slot; the two groups must
            // keep this order, because slots are matched by position.
            composer.startReplaceableGroup(1577517743);
            boolean activityChanged2 = composer.changed(this.activity);
            PasswordExpiringSoonActivity passwordExpiringSoonActivity2 = this.activity;
            Object cached2 = composer.rememberedValue();
            // Same rule for the DismissAction: it is reused unless the activity changed or nothing
            // is stored yet.
            if (activityChanged2 || cached2 == Composer.Companion.getEmpty()) {
                cached2 = new DismissAction(passwordExpiringSoonActivity2);
                composer.updateRememberedValue(cached2);
            }
            composer.endReplaceableGroup();
            // Change-password callback first, dismiss callback second, matching the order the
            // groups build them.
            PasswordExpiringSoonScreenKt.PasswordExpiringSoonScreen(message, onChangePassword, (Function0) cached2, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The boxed change bits are unboxed before render.
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
