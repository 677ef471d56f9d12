/*
 * Function1 callback that writes a Boolean into the shared flag state through
 * ScreenContent.writeFlag. DialogContent remembers it and hands it to e.l.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

final class StateUpdater extends Lambda implements Function1 {
    final MutableState flagState;

    StateUpdater(MutableState flagState) {
        super(1);
        this.flagState = flagState;
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing here means a null argument throws NullPointerException before the state is
        // written.
        updateState((Boolean) obj);
        return Unit.INSTANCE;
    }

    public final void updateState(boolean value) {
        ScreenContent.writeFlag(flagState, value);
    }
}
