package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_scholarship: the host of the scholarship steps (no variables). */
public abstract class o1 extends ViewDataBinding {
    protected o1(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
