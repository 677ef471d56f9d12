/*
 * Abstract base binding for the home screen: the subclass constructor supplies six views that stay
 * final. setViewModel is left to the subclass, while getViewModel returns the stored HomeViewModel
 * or null.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.home.HomeViewModel;
import com.mobile.customwidgets.NonSwipeableVideoPager;

/** Binding of layout/activity_home: the views HomeActivity uses and its view-model variable. */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final CoordinatorLayout clHaParent;
    public final ImageView ivHaLogo;
    public final FrameLayout slidingLayer;
    public final TextView tvHaTitle;
    public final NonSwipeableVideoPager viewPager;

    /**
     * Null until a subclass's setViewModel runs; nothing in this base writes it.
     */
    @Nullable
    protected HomeViewModel mViewModel;

    /**
     * localFieldCount is passed on to ViewDataBinding for its observed-field slots. Each field
     * keeps the exact view passed, in argument order, with no lookup done here.
     */
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount,
            BottomNavigationView bottomNavigation, CoordinatorLayout clHaParent, ImageView ivHaLogo,
            FrameLayout slidingLayer, TextView tvHaTitle, NonSwipeableVideoPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.clHaParent = clHaParent;
        this.ivHaLogo = ivHaLogo;
        this.slidingLayer = slidingLayer;
        this.tvHaTitle = tvHaTitle;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
