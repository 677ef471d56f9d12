/*
 * Composable body that calls e.l with a remembered callback that writes the shared boolean flag,
 * the back action, the analytics helper and the view model. SheetContent builds it with the flag
 * state and back action. Each time it renders, it reads analyticsHelperOld through AccountScreen's
 * throwing getter, so member injection must already have run.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import com.microsoft.clarity.ql.e;

final class DialogContent extends Lambda implements Function2 {
    final MutableState flagState;
    final Function0 onBack;
    final AccountScreen screen;

    DialogContent(MutableState flagState, Function0 onBack, AccountScreen screen) {
        super(2);
        this.flagState = flagState;
        this.onBack = onBack;
        this.screen = screen;
    }

    public final void renderDialog(Composer composer, int changed) {
        // For example, changed = 6 masks to 2, so the body is skipped while the composer is
        // skipping, while changed = 3 masks to 3 and e.l is called again.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1964519913, changed, -1, "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:171)");
        }

        // Remember the flag setter while the state holder is unchanged.
        composer.startReplaceableGroup(-799320585);
        boolean stateChanged = composer.changed(this.flagState);
        final MutableState state = this.flagState;
        Object stateCallback = composer.rememberedValue();
        // A new StateUpdater is built on first composition, when the slot is empty, or when a
        // different MutableState arrives. Otherwise the stored one is reused, so e.l receives the
        // same callback instance across recompositions.
        if (stateChanged || stateCallback == Composer.Companion.getEmpty()) {
            stateCallback = new StateUpdater(state);
            composer.updateRememberedValue(stateCallback);
        }
        Function1 onFlagChange = (Function1) stateCallback;
        composer.endReplaceableGroup();

        // The StateUpdater passed here is the only path shown by which the flag can become true.
        e.l(onFlagChange, this.onBack, this.screen.getAnalyticsHelperOld(), null, AccountScreen.viewModelOf(this.screen), composer, 32768, 8);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderDialog((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
