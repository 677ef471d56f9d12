package com.mobile.compose.ui.account;

import androidx.activity.ComponentActivity;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.i6.y;

/**
 * The store is read from the activity at each invocation, not captured at construction.
 */
public final class ViewModelStoreProvider extends u implements a {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final y invoke() {
        return this.activity.getViewModelStore();
    }
}
