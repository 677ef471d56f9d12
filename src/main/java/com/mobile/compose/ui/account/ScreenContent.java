package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.cl.g;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.h1.z1;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.p1.h;
import com.microsoft.clarity.r1.d;

/**
 * This is the second composable layer. It owns the flag state and back handling and passes both
 * down to the sheet.
 */
final class ScreenContent extends u implements p {
    final AccountScreen screen;

    public final void renderContent(l composer, int changed) {
        if ((changed & 0xB) == 2 && composer.i()) {
            composer.L();
            return;
        }
        if (v.L()) {
            v.U(-489299502, changed, -1,
                    "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous> (AccountScreen.kt:148)");
        }

        // The flag starts false through FlagStateFactory. The empty key array gives it no inputs.
        final z1 flagState = (z1) d.d(new Object[0], FlagStateFactory.INSTANCE, composer, 56);
        // A new BackNavigation is built on every call. The remembered wrapper below is replaced
        // only when composer.F reports a change.
        final a onBack = new BackNavigation(screen);

        // Remember the back callback wrapper while the navigation handler is unchanged.
        composer.C(1030336607);
        boolean onBackChanged = composer.F(onBack);
        Object backCallback = composer.D();
        if (onBackChanged || backCallback == l.a_5.a()) {
            backCallback = new ActionInvoker(onBack);
            composer.u(backCallback);
        }
        a backAction = (a) backCallback;
        composer.T();

        com.microsoft.clarity.e.d.a(true, backAction, composer, 6, 0);

        // The sheet receives the raw onBack, not the remembered wrapper.
        g.a(h.b(composer, 994545527, true, new SheetContent(flagState, onBack, screen)), composer, 6);

        if (v.L()) {
            v.T();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((l) obj, ((Number) obj2).intValue());
        return f0.a;
    }

    ScreenContent(AccountScreen screen) {
        super(2);
        this.screen = screen;
    }

    /**
     * These static bridges let StateUpdater and SheetContent read and write the flag without
     * holding this instance.
     */
    public static final boolean readFlag(z1 state) {
        return readFlagValue(state);
    }

    public static final void writeFlag(z1 state, boolean value) {
        writeFlagValue(state, value);
    }

    private static final boolean readFlagValue(z1 state) {
        // The state must hold a Boolean, or the cast fails.
        return (Boolean) state.getValue();
    }

    private static final void writeFlagValue(z1 state, boolean value) {
        state.setValue(value);
    }
}
