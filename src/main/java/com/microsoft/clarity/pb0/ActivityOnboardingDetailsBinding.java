package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of layout/activity_onboarding_details: the profile-details pager, its step tabs and buttons. */
public abstract class ActivityOnboardingDetailsBinding extends ViewDataBinding {
    /** The whole screen, padded clear of the system bars. */
    public final LinearLayout A;
    /** Next (Submit on the last page). */
    public final Button B;
    /** The bar holding Back and Next. */
    public final LinearLayout C;
    /** Back. */
    public final Button D;
    /** The frame the loader covers. */
    public final FrameLayout F;
    /** One tab per page, marking the steps done. */
    public final TabLayout G;
    public final ViewPager2 H;

    protected ActivityOnboardingDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout a, Button b,
                 LinearLayout c, Button d, FrameLayout f, TabLayout g, ViewPager2 h) {
        super(bindingComponent, root, localFieldCount);
        A = a;
        B = b;
        C = c;
        D = d;
        F = f;
        G = g;
        H = h;
    }
}
