package com.mobile.simplilearn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.w80.h;

/** Binding of layout/activity_recommended_course: the header with Skip, the course list, the error panel; variable the view model. */
public abstract class ActivityRecommendedCourseBinding extends ViewDataBinding {
    /** The error panel (toolbar_layout): its container. */
    public static class ToolbarLayout {
        public final View errorContainer;

        public ToolbarLayout(View errorContainer) {
            this.errorContainer = errorContainer;
        }
    }

    public final LinearLayout layoutHeader;
    /** One row per recommended course. */
    public final LinearLayout rvRecomCourse;
    public final ToolbarLayout toolbarLayout;

    @Nullable
    protected h mEViewModel;

    protected ActivityRecommendedCourseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutHeader,
            LinearLayout rvRecomCourse, ToolbarLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.layoutHeader = layoutHeader;
        this.rvRecomCourse = rvRecomCourse;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setEViewModel(@Nullable h viewModel);

    @Nullable
    public h getEViewModel() {
        return mEViewModel;
    }
}
