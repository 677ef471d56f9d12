package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.z60.u;

/**
 * Binding of layout/activity_pre_sales_course: the app bar (A) with the course title and the info
 * icon (Y), the tabs (r0) and their pager (F0) inside the page frame (p0), the loader's host (o0),
 * the shimmer (q0), the bottom bar (X) and its buttons: enrol (J), plans (M), FAQs (Q), share (L),
 * drop a query (K); variable the view model (a0).
 */
public abstract class ActivityPreSalesCourseBinding extends ViewDataBinding {
    /** The bottom bar: its container B. */
    public static class BottomBar {
        public final View B;

        public BottomBar(View B) {
            this.B = B;
        }
    }

    public final LinearLayout A;
    public final TextView tvPscTitle;
    public final ImageView Y;
    public final TabLayout r0;
    public final FrameLayout o0;
    public final ShimmerFrameLayout q0;
    public final FrameLayout p0;
    public final ViewPager F0;
    public final BottomBar X;
    public final Button J;
    public final Button M;
    public final Button Q;
    public final Button L;
    public final Button K;

    @Nullable
    protected u mViewModel;

    protected ActivityPreSalesCourseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout A, TextView tvPscTitle, ImageView Y,
            TabLayout r0, FrameLayout o0, ShimmerFrameLayout q0, FrameLayout p0, ViewPager F0, BottomBar X, Button J,
            Button M, Button Q, Button L, Button K) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.tvPscTitle = tvPscTitle;
        this.Y = Y;
        this.r0 = r0;
        this.o0 = o0;
        this.q0 = q0;
        this.p0 = p0;
        this.F0 = F0;
        this.X = X;
        this.J = J;
        this.M = M;
        this.Q = Q;
        this.L = L;
        this.K = K;
    }

    public abstract void a0(@Nullable u viewModel);
}
