package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_skillup_credentials: the root, which holds the credentials page. */
public abstract class ActivitySkillupCredentialsBinding extends ViewDataBinding {
    /** Root (the page's container; messages show over it). */
    public final View A;

    protected com.microsoft.clarity.s90.h mViewModel;

    protected ActivitySkillupCredentialsBinding(Object bindingComponent, View root, int localFieldCount, View A) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(com.microsoft.clarity.s90.h viewModel);
}
