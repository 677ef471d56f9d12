/*
 * Holds the popular resources screen's views, found by id in the constructor: the app bar, its tab
 * row, the view pager and the loader's container. It also holds the view model variable.
 * setViewModel only stores the view model and observes nothing.
 */
package com.microsoft.clarity.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.clarity.viewmodel.PopularResourcesViewModel;
import com.mobile.simplilearn.R;

/** Binding of layout/activity_popular_resources: the top bar with its tabs, the pages and the loader's place. */
public abstract class ActivityPopularResourcesBinding extends ViewDataBinding {
    public final View ablPopularResources;
    public final TabLayout tlPopularResources;
    public final ViewPager vpPopularResources;
    public final ViewGroup progressContainer;

    @Nullable
    protected PopularResourcesViewModel mViewModel;

    protected ActivityPopularResourcesBinding(Object bindingComponent, View root) {
        // Zero local observable fields are passed to ViewDataBinding, since this binding tracks
        // none.
        super(bindingComponent, root, 0);
        ablPopularResources = root.findViewById(R.id.abl_popular_resources);
        tlPopularResources = root.findViewById(R.id.tl_popular_resources);
        vpPopularResources = root.findViewById(R.id.vp_popular_resources);
        progressContainer = root.findViewById(R.id.progress_container);
    }

    public void setViewModel(@Nullable PopularResourcesViewModel viewModel) {
        // Stored as given, null included; getViewModel returns the same reference. No rebinding is
        // requested, so views change only through code that uses the fields directly.
        mViewModel = viewModel;
    }

    @Nullable
    public PopularResourcesViewModel getViewModel() {
        return mViewModel;
    }
}
