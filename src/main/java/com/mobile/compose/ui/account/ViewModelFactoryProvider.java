package com.mobile.compose.ui.account;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.d0;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;

/**
 * This returns the activity's default factory, which Hilt_AccountScreen overrides to wrap the
 * superclass factory.
 */
public final class ViewModelFactoryProvider extends u implements a {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final d0.c invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
