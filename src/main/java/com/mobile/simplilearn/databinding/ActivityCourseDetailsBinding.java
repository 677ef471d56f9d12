/*
 * Abstract base binding for the course-details screen, which ActivityCourseDetailsBindingImpl
 * extends: the base fixes the seven views given to its constructor and keeps the activity and
 * view-model variables. The subclass's setters store each variable, mark it dirty and ask for a
 * rebind.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.newArch.module.course_details.activity.CourseDetailsActivity;
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel;

/**
 * Binding of layout/activity_course_details: the root, the video head (its containers for the
 * player and the html content), the tab pager and the bottom navigation; variables the activity
 * and the view model.
 */
public abstract class ActivityCourseDetailsBinding extends ViewDataBinding {
    public final BottomNavigationView bnvwCd;
    public final FrameLayout flCdJwPlayerContainer;
    public final FrameLayout flCdVideoHtmlContainer;
    public final LinearLayout llCdMainVideoViewContainer;
    public final RelativeLayout rlCdRootContainer;
    public final RelativeLayout rlCdVideoContainer;
    public final NonSwipeableVideoPager viewPager;

    /**
     * Set only through setActivity in the subclass; it is null until then, and getActivity hands
     * it back unchecked.
     */
    @Nullable
    protected CourseDetailsActivity mActivity;
    /**
     * Holds the view model the subclass binds; its fallback visibility drives the html container
     * in the subclass's executeBindings.
     */
    @Nullable
    protected CourseDetailsViewModel mViewModel;

    /**
     * The seven view arguments map to the fields in the order listed. flCdJwPlayerContainer and
     * flCdVideoHtmlContainer are both FrameLayout, as are the two RelativeLayouts, so swapped
     * arguments would compile and bind the wrong view.
     */
    protected ActivityCourseDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            BottomNavigationView bnvwCd, FrameLayout flCdJwPlayerContainer, FrameLayout flCdVideoHtmlContainer,
            LinearLayout llCdMainVideoViewContainer, RelativeLayout rlCdRootContainer,
            RelativeLayout rlCdVideoContainer, NonSwipeableVideoPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bnvwCd = bnvwCd;
        this.flCdJwPlayerContainer = flCdJwPlayerContainer;
        this.flCdVideoHtmlContainer = flCdVideoHtmlContainer;
        this.llCdMainVideoViewContainer = llCdMainVideoViewContainer;
        this.rlCdRootContainer = rlCdRootContainer;
        this.rlCdVideoContainer = rlCdVideoContainer;
        this.viewPager = viewPager;
    }

    @Nullable
    public CourseDetailsActivity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable CourseDetailsActivity activity);

    @Nullable
    public CourseDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CourseDetailsViewModel viewModel);
}
