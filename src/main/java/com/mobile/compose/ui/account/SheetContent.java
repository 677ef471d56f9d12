/*
 * Composable body that passes the current flag value and a DialogContent lambda to f.a. Because
 * readFlag runs inside this body, the body subscribes to the flag state. A write from StateUpdater
 * then brings it back for recomposition with the new value.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.microsoft.clarity.cl.f;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaKt;

final class SheetContent extends Lambda implements Function2 {
    final MutableState flagState;
    final Function0 onBack;
    final AccountScreen screen;

    SheetContent(MutableState flagState, Function0 onBack, AccountScreen accountScreen) {
        super(2);
        this.flagState = flagState;
        this.onBack = onBack;
        this.screen = accountScreen;
    }

    public final void renderSheet(Composer composer, int changed) {
        // For example, changed = 10 masks to 2 and skips while the composer is skipping. changed =
        // 1 masks to 1 and runs f.a again.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(994545527, changed, -1, "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:170)");
        }

        // Key 1964519913 matches DialogContent's trace key. Reusing the key lets Compose keep the
        // remembered lambda and refresh its captured flag state, back action and screen.
        f.a(ScreenContent.readFlag(this.flagState), ComposableLambdaKt.composableLambda(composer, 1964519913, true, new DialogContent(this.flagState, this.onBack, this.screen)), composer, 48);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderSheet((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
