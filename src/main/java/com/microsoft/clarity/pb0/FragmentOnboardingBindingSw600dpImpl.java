package com.microsoft.clarity.pb0;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.mobile.simplilearn.databinding.OnBoardingBinding;

/** Binding of layout-sw600dp/fragment_onboarding, in the form the data-binding compiler generates. */
public class FragmentOnboardingBindingSw600dpImpl extends OnBoardingBinding {

    public FragmentOnboardingBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
