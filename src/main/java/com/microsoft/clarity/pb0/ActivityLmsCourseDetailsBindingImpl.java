/*
 * Binds the LMS course page's views by id and writes two things from the view model: the overflow
 * button's click and the course title. One dirty bit stands for the view model; a0 and
 * invalidateAll set it and request a rebind, and executeBindings takes and clears it. No LiveData
 * or field is observed, so a later change to the course is re-read only after another a0 or
 * invalidateAll.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourse;
import com.mobile.newArch.module.course_details.lms_environment.LmsCourseDetailsViewModel;
import com.mobile.simplilearn.R;

/** Binding of layout/activity_lms_course_details, in the form the data-binding compiler generates. */
public class ActivityLmsCourseDetailsBindingImpl extends ActivityLmsCourseDetailsBinding {
    /**
     * Only bit 0 is used; starting at -1 makes hasPendingBindings true even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityLmsCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.lms_close_overlay),
                root.findViewById(R.id.lms_content),
                root.findViewById(R.id.lms_app_bar),
                new Banner(root.findViewById(R.id.lms_bottom_banner)),
                root.findViewById(R.id.lms_footer),
                root.findViewById(R.id.lms_toolbar),
                root.findViewById(R.id.lms_overlay),
                root.findViewById(R.id.lms_menu),
                (TextView) root.findViewById(R.id.lms_overlay_title),
                (TabLayout) root.findViewById(R.id.lms_tabs),
                (TextView) root.findViewById(R.id.lms_title),
                (ViewPager) root.findViewById(R.id.lms_pager));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void a0(LmsCourseDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is the course's name once the course is known; the menu button opens the
        // "more" sheet (android:onClick="@{() -> viewModel.showMoreOptions()}").
        if ((dirty & 1) != 0 && mViewModel != null) {
            // The view model is captured in a final local so the listener keeps calling this view
            // model even if a0 later replaces the field.
            final LmsCourseDetailsViewModel viewModel = mViewModel;
            Q.setOnClickListener(v -> viewModel.showMoreOptions());
            LmsCourse course = mViewModel.getCourse();
            // When there is no course or no name, the current title text is kept rather than
            // cleared.
            if (course != null && course.getCourseName() != null) {
                f0.setText(course.getCourseName());
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is ignored and only the value's type decides; null returns false.
        if (variable instanceof LmsCourseDetailsViewModel) {
            a0((LmsCourseDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
