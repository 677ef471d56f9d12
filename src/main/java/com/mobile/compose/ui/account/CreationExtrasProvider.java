package com.mobile.compose.ui.account;

import androidx.activity.ComponentActivity;

import com.microsoft.clarity.cf0.a;
import com.microsoft.clarity.df0.u;

public final class CreationExtrasProvider extends u implements a {
    final a extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(a extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final com.microsoft.clarity.m6.a invoke() {
        com.microsoft.clarity.m6.a extras = null;
        // A null producer, or one returning null, falls back to the activity's default extras.
        // AccountScreen passes null, so the default is always used.
        if (this.extrasProducer != null && (extras = (com.microsoft.clarity.m6.a) this.extrasProducer.invoke()) != null) {
            return extras;
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
