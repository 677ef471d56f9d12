/*
 * Binds the home screen's title, logo and sliding layer to three LiveData of the view model. A
 * four-bit dirty mask records what changed: bits 0 to 2 come from onFieldChange when an observed
 * LiveData updates, and bit 3 comes from setViewModel. Each of these sets its bit and requests a
 * rebind. executeBindings takes and clears the mask, registers the view model's current LiveData
 * in slots 0 to 2, and updates only the views whose mask intersects the dirty bits.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microsoft.clarity.home.HomeViewModel;
import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityHomeBinding;

/**
 * Binding of layout/activity_home, in the form the data-binding compiler generates: the title,
 * the logo's visibility and the sliding layer's visibility follow the view model's live data.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    // Dirty bits: 0 title, 1 showLogo, 2 slidingLayerVisible, 3 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three local fields match LiveData slots 0, 1 and 2 used in executeBindings.
        super(bindingComponent, root, 3,
                (BottomNavigationView) root.findViewById(R.id.bottom_navigation),
                (CoordinatorLayout) root.findViewById(R.id.cl_ha_parent),
                (ImageView) root.findViewById(R.id.iv_ha_logo),
                (FrameLayout) root.findViewById(R.id.sliding_layer),
                (TextView) root.findViewById(R.id.tv_ha_title),
                (NonSwipeableVideoPager) root.findViewById(R.id.view_pager));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xf sets all four bits so the first pass writes every view.
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR table stands in the build; a view model is the only variable of this layout.
        if (variable instanceof HomeViewModel) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 (0x8) is part of every mask below, so a new view model rewrites all three
            // views.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2 are handled; other ids return false and request no rebind.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
        LiveData<Boolean> showLogo = viewModel != null ? viewModel.getShowLogo() : null;
        LiveData<Boolean> layerVisible = viewModel != null ? viewModel.getSlidingLayerVisible() : null;
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, showLogo);
        updateLiveDataRegistration(2, layerVisible);
        // 0x9 means the title (0x1) or the view model (0x8) changed.
        if ((dirtyFlags & 0x9L) != 0) {
            tvHaTitle.setText(title != null ? title.getValue() : null);
        }
        // 0xa means showLogo (0x2) or the view model (0x8) changed.
        if ((dirtyFlags & 0xaL) != 0) {
            // The logo shows by default and is hidden only on Boolean.FALSE, so a null view model,
            // LiveData or value keeps it visible.
            boolean visible = showLogo == null || !Boolean.FALSE.equals(showLogo.getValue());
            ivHaLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The layer is the opposite and shows only on Boolean.TRUE, so any null hides it. With
            // dirty 0x4 alone, 0x4 & 0xc is non-zero while 0x9 and 0xa give zero, so only this
            // block runs.
            boolean visible = layerVisible != null && Boolean.TRUE.equals(layerVisible.getValue());
            slidingLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
