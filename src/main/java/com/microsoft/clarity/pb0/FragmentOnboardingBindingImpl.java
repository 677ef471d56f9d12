package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.mobile.simplilearn.databinding.OnBoardingBinding;

/** Binding of layout/fragment_onboarding, in the form the data-binding compiler generates. */
public class FragmentOnboardingBindingImpl extends OnBoardingBinding {

    public FragmentOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
