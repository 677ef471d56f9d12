package com.microsoft.clarity.home;

import com.mobile.newArch.module.home.activity.HomeActivity;

/**
 * Hilt's generated entry point for HomeActivity (the activity component implements it);
 * Hilt_HomeActivity casts its component to this type and injects the activity through it.
 */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
