/*
 * Stores the splash view model for the splash layout's binding. The subclass implements
 * setViewModel and the actual binding work. The getter only returns whatever was last put in
 * mViewModel, which is null before any assignment.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.splash.SplashViewModel;

/** Binding of layout/activity_splash_screen, as the data-binding compiler generates it. */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
    protected SplashViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ActivitySplashScreenBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setViewModel(SplashViewModel viewModel);

    public SplashViewModel getViewModel() {
        return mViewModel;
    }
}
