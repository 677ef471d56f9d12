package com.microsoft.clarity.onboarding;

import com.mobile.newArch.module.login.onboarding_details.OnboardingDetailsActivity;

/**
 * Hilt's generated entry point for OnboardingDetailsActivity (the activity component implements
 * it); Hilt_OnboardingDetailsActivity casts its component to this type and injects the activity.
 */
public interface OnboardingDetailsActivityInjector {
    void injectOnboardingDetailsActivity(OnboardingDetailsActivity activity);
}
