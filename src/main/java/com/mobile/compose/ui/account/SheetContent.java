package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.cl.f;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.z1;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.p1.h;

/**
 * This is the middle layer. It passes the current flag value to f.a together with the dialog
 * content.
 */
final class SheetContent extends u implements p {
    final z1 flagState;
    final a onBack;
    final AccountScreen screen;

    SheetContent(z1 flagState, a onBack, AccountScreen accountScreen) {
        super(2);
        this.flagState = flagState;
        this.onBack = onBack;
        this.screen = accountScreen;
    }

    public final void renderSheet(l composer, int changed) {
        if ((changed & 0xB) == 2 && composer.i()) {
            composer.L();
            return;
        }
        if (com.microsoft.clarity.h1.v.L()) {
            com.microsoft.clarity.h1.v.U(994545527, changed, -1, "com.mobile.compose.ui.account.AccountScreen.onCreate.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:170)");
        }

        // The flag is read on each call. The dialog is keyed 1964519913 to match the v.U call in
        // DialogContent.
        f.a(ScreenContent.readFlag(this.flagState), h.b(composer, 1964519913, true, new DialogContent(this.flagState, this.onBack, this.screen)), composer, 48);

        if (com.microsoft.clarity.h1.v.L()) {
            com.microsoft.clarity.h1.v.T();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderSheet((l) obj, ((Number) obj2).intValue());
        return f0.a;
    }
}
