package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.l;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.z1;
import com.microsoft.clarity.oe0.f0;

/**
 * This is a one-argument callback that writes each received Boolean into the shared flag state.
 */
final class StateUpdater extends u implements l {
    final z1 flagState;

    StateUpdater(z1 flagState) {
        super(1);
        this.flagState = flagState;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing makes a null argument throw instead of being written.
        updateState((Boolean) obj);
        return f0.a;
    }

    public final void updateState(boolean z) {
        ScreenContent.writeFlag(flagState, z);
    }
}
