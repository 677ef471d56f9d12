package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.simplilearn.R;

/** Binding of layout/activity_enterprise: D the screen (the loader's host), E the top bar; a0 sets the view model. */
public abstract class ActivityEnterpriseBinding extends ViewDataBinding {
    public final FrameLayout D;
    public final LinearLayout E;

    protected com.microsoft.clarity.xy.i mViewModel;

    protected ActivityEnterpriseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        D = (FrameLayout) root;
        E = root.findViewById(R.id.ll_enterprise_top);
    }

    public abstract void a0(com.microsoft.clarity.xy.i viewModel);

    /** Sets the lifecycle owner the bound LiveData are observed with. */
    public void R(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
