package com.mobile.simplilearn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_container: a screen whose root holds one fragment. */
public abstract class ActivityContainerBinding extends ViewDataBinding {

    protected ActivityContainerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
