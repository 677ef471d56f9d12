/*
 * Abstract base binding for the course-category screen: the subclass constructor passes in each
 * view once and they stay final. Setting the k variable is left to the subclass, and getViewModel
 * reads back mViewModel.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.microsoft.clarity.cu.k;

/**
 * Binding of layout/activity_course_category: the collapsing app bar and its toolbar, the scrolled
 * sections, the shimmer shown while the category loads and the error panel; variable the view model.
 */
public abstract class ActivityCourseCategoryBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar tbCc;
    public final NestedScrollView nested;
    public final ShimmerFrameLayout stateView;
    public final LinearLayout errorLayout;

    /**
     * Stays null until a subclass's setViewModel stores a k; getViewModel returns it as is, so
     * callers must check for null.
     */
    @Nullable
    protected k mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
     * the views are stored in the order given.
     */
    protected ActivityCourseCategoryBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbar, Toolbar tbCc, NestedScrollView nested, ShimmerFrameLayout stateView,
            LinearLayout errorLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.tbCc = tbCc;
        this.nested = nested;
        this.stateView = stateView;
        this.errorLayout = errorLayout;
    }

    /**
     * A subclass supplies this; the base only keeps the field.
     */
    public abstract void setViewModel(@Nullable k viewModel);

    @Nullable
    public k getViewModel() {
        return mViewModel;
    }
}
