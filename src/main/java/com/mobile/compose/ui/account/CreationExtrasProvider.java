/*
 * Supplies CreationExtras to AccountScreen's ViewModelLazy. It returns the producer's result when
 * a producer exists and returns non-null, and otherwise the activity's default extras.
 */
package com.mobile.compose.ui.account;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras = null;
        // The assignment inside the condition lets a null result from the producer fall through to
        // the defaults as well. AccountScreen passes a null producer, so it always gets the
        // defaults.
        if (this.extrasProducer != null && (extras = (androidx.lifecycle.viewmodel.CreationExtras) this.extrasProducer.invoke()) != null) {
            return extras;
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
