/*
 * Abstract side of the upgrade-course binding. The constructor receives the two views already
 * found in the layout. A subclass such as ActivityUpgradeCourseBindingImpl stores the view model
 * and fills llUpgradeOffers from its offers.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mobile.newArch.module.upgrade_course.UpgradeCourseViewModel;

/** Binding of layout/activity_upgrade_course: the root layout and the list of offers; variable the view model. */
public abstract class ActivityUpgradeCourseBinding extends ViewDataBinding {
    public final RelativeLayout rlLtRootLayout;
    /**
     * The container that the Impl empties and refills, one button per offer, on every rebind that
     * touches offers or the view model.
     */
    public final LinearLayout llUpgradeOffers;

    @Nullable
    protected UpgradeCourseViewModel mViewModel;

    protected ActivityUpgradeCourseBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rlLtRootLayout, LinearLayout llUpgradeOffers) {
        super(bindingComponent, root, localFieldCount);
        this.rlLtRootLayout = rlLtRootLayout;
        this.llUpgradeOffers = llUpgradeOffers;
    }

    public abstract void setViewModel(@Nullable UpgradeCourseViewModel viewModel);

    /**
     * Null until setViewModel runs, or after it is called with null.
     */
    @Nullable
    public UpgradeCourseViewModel getViewModel() {
        return mViewModel;
    }
}
