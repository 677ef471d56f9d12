package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_scholarship: the host of the scholarship steps (no variables). */
public abstract class ActivityScholarshipBinding extends ViewDataBinding {
    protected ActivityScholarshipBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
