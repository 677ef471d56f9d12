package com.mobile.simplilearn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_profile_details: the profile-data screen, whose root holds the form's fragment. */
public abstract class ActivityProfileDetailsBinding extends ViewDataBinding {

    protected ActivityProfileDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
