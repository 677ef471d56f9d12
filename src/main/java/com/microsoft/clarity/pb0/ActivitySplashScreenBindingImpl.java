/*
 * Binds the splash layout: setViewModel stores the SplashViewModel in mViewModel, but this class
 * never reads it; nothing is observed or drawn and no rebind is requested.
 */
package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mobile.newArch.module.splash.SplashViewModel;
import com.mobile.simplilearn.databinding.ActivitySplashScreenBinding;

/** Binding of layout/activity_splash_screen, in the form the data-binding compiler generates. */
public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {

    public ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(SplashViewModel viewModel) {
        // Only stores the value; there is no dirty state, so hasPendingBindings stays false.
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so setViewModel is the only way to set the view model.
        return false;
    }
}
