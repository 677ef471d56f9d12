package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_account: the account host's fragment container (no variables). */
public abstract class ActivityAccountBinding extends ViewDataBinding {
    protected ActivityAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
