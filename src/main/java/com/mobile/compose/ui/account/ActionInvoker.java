/*
 * Function0 wrapper that forwards invoke() to the wrapped action and returns Unit. ScreenContent
 * remembers one as the BackHandler callback.
 */
package com.mobile.compose.ui.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ActionInvoker extends Lambda implements Function0 {
    final Function0 action;

    ActionInvoker(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        action.invoke();
    }
}
