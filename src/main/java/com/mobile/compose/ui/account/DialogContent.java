package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.z1;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.ql.e;

/**
 * This is the innermost layer. It renders the dialog body with a remembered flag setter, the back
 * action, the analytics helper and the view model.
 */
final class DialogContent extends u implements p {
    final z1 flagState;
    final a onBack;
    final AccountScreen screen;

    DialogContent(z1 flagState, a onBack, AccountScreen screen) {
        super(2);
        this.flagState = flagState;
        this.onBack = onBack;
        this.screen = screen;
    }

    public final void renderDialog(l composer, int changed) {
        if ((changed & 0xB) == 2 && composer.i()) {
            composer.L();
            return;
        }
        if (com.microsoft.clarity.h1.v.L()) {
            com.microsoft.clarity.h1.v.U(1964519913, changed, -1, "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:171)");
        }

        // Remember the flag setter while the state holder is unchanged.
        composer.C(-799320585);
        boolean stateChanged = composer.U(this.flagState);
        final z1 state = this.flagState;
        Object stateCallback = composer.D();
        if (stateChanged || stateCallback == l.a_5.a()) {
            stateCallback = new StateUpdater(state);
            composer.u(stateCallback);
        }
        com.microsoft.clarity.cf0.l onFlagChange = (com.microsoft.clarity.cf0.l) stateCallback;
        composer.T();

        // The analytics helper is read on every composition, so member injection must already have
        // completed. Otherwise the getter's t.u path is taken.
        e.l(onFlagChange, this.onBack, this.screen.getAnalyticsHelperOld(), null, AccountScreen.viewModelOf(this.screen), composer, 32768, 8);

        if (com.microsoft.clarity.h1.v.L()) {
            com.microsoft.clarity.h1.v.T();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderDialog((com.microsoft.clarity.h1.l) obj, ((Number) obj2).intValue());
        return f0.a;
    }
}
