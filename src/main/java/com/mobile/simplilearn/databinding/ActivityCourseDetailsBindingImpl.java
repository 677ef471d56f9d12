/*
 * Concrete course-details binding: the constructor finds the views by id and marks all dirty, and
 * setActivity and setViewModel each set a dirty bit and request a rebind. executeBindings clears
 * the bits, subscribes to the view model's fallback visibility and applies it to the html
 * container. A change of that LiveData reaches onFieldChange, which sets bit 0 and leads to
 * another pass.
 */
package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mobile.customwidgets.NonSwipeableVideoPager;
import com.mobile.newArch.module.course_details.activity.CourseDetailsActivity;
import com.mobile.newArch.module.course_details.activity.CourseDetailsViewModel;
import com.mobile.simplilearn.R;

/**
 * Binding of layout/activity_course_details, in the form the data-binding compiler generates: the
 * html head's container follows the view model's fallback visibility.
 */
public class ActivityCourseDetailsBindingImpl extends ActivityCourseDetailsBinding {
    // Dirty bits: 0 fallbackVisibility, 1 the activity variable, 2 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Local field count 1 gives slot 0 to the fallback LiveData registered in executeBindings.
        super(bindingComponent, root, 1,
                (BottomNavigationView) root.findViewById(R.id.bnvw_cd),
                (FrameLayout) root.findViewById(R.id.fl_cd_jw_player_container),
                (FrameLayout) root.findViewById(R.id.fl_cd_video_html_container),
                (LinearLayout) root.findViewById(R.id.ll_cd_main_video_view_container),
                (RelativeLayout) root.findViewById(R.id.rl_cd_root_container),
                (RelativeLayout) root.findViewById(R.id.rl_cd_video_container),
                (NonSwipeableVideoPager) root.findViewById(R.id.view_pager));
        root.setTag(null);
        // The plain view tag is cleared, and setRootTag then attaches this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        // No BR table stands in the build; the variables are told apart by their types.
        if (variable instanceof CourseDetailsActivity) {
            setActivity((CourseDetailsActivity) variable);
            return true;
        }
        if (variable instanceof CourseDetailsViewModel) {
            setViewModel((CourseDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable CourseDetailsActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CourseDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the fallback LiveData, is observed; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before reading, so a setter that runs while this method works
            // sets its bit again and asks for a fresh pass.
            mDirtyFlags = 0;
        }
        final CourseDetailsViewModel viewModel = mViewModel;
        LiveData<Integer> fallback = viewModel != null ? viewModel.getFallbackVisibility() : null;
        // Registering null when there is no view model drops the earlier observer, so an old view
        // model's LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, fallback);
        Integer visibility = fallback != null ? fallback.getValue() : null;
        // A null value leaves the container's visibility as it was rather than resetting it.
        if (visibility != null) {
            flCdVideoHtmlContainer.setVisibility(visibility);
        }
    }
}
