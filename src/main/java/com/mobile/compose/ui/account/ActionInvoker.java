package com.mobile.compose.ui.account;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.oe0.f0;

/**
 * This wraps a no-argument action so the remembered callback forwards every call to it.
 */
final class ActionInvoker extends u implements a {
    final a action;

    ActionInvoker(a action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return f0.a;
    }

    public final void invokeAction() {
        action.invoke();
    }
}
