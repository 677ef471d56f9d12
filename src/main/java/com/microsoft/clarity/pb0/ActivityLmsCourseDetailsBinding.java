package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsViewModel;

/**
 * Binding of layout/activity_lms_course_details: app bar with title and menu, tabs over the pager,
 * the bottom banner, and the overlay (title, close, fragment container) the "more" options open in.
 */
public abstract class ActivityLmsCourseDetailsBinding extends ViewDataBinding {
    /** Closes the overlay. */
    public final View B;
    /** The page's content (tabs and pager); hidden while the overlay shows. */
    public final View C;
    /** App bar. */
    public final View D;
    /** Included bottom banner. */
    public final Banner F;
    /** Footer below the pager. */
    public final View H;
    /** Toolbar row inside the app bar. */
    public final View L;
    /** Overlay. */
    public final View M;
    /** Overflow-menu button. */
    public final View Q;
    /** Overlay title. */
    public final TextView Y;
    public final TabLayout Z;
    /** Course title. */
    public final TextView f0;
    public final ViewPager g0;

    protected LmsCourseDetailsViewModel mViewModel;

    /** The included bottom banner's views. */
    public static class Banner {
        public final View B;

        public Banner(View root) {
            this.B = root;
        }
    }

    protected ActivityLmsCourseDetailsBinding(Object bindingComponent, View root, int localFieldCount, View B, View C, View D, Banner F, View H,
            View L, View M, View Q, TextView Y, TabLayout Z, TextView f0, ViewPager g0) {
        super(bindingComponent, root, localFieldCount);
        this.B = B;
        this.C = C;
        this.D = D;
        this.F = F;
        this.H = H;
        this.L = L;
        this.M = M;
        this.Q = Q;
        this.Y = Y;
        this.Z = Z;
        this.f0 = f0;
        this.g0 = g0;
    }

    /** Sets the viewModel variable. */
    public abstract void a0(LmsCourseDetailsViewModel viewModel);

    public LmsCourseDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
