/*
 * Shows the MP/PG screen's program title and course rows from the view model's two LiveData
 * values, and sends toolbar, progress-card, row and row-info taps back to it. Setting the view
 * model or a change in an observed value sets a bit and requests a rebind. executeBindings clears
 * the bits, re-registers both observers and redraws only the affected parts. The course list is
 * rebuilt from scratch whenever its bit is set.
 */
package com.microsoft.clarity.pb0;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.microsoft.clarity.databinding.ActivityMpPgClpCoursesBinding;
import com.mobile.newArch.module.mp_pg_courses.MpPgCourseListViewModel;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_mp_pg_clp_courses, in the form the data-binding compiler generates:
 * the title and the course rows of the chosen tab follow the view model (a row opens its course,
 * its info icon the course's access), and the toolbar's and progress card's taps call the view model.
 */
public class ActivityMpPgClpCoursesBindingImpl extends ActivityMpPgClpCoursesBinding {
    // Dirty bits: 0 title, 1 courses, 2 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityMpPgClpCoursesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the title and 1 for the course list.
        super(bindingComponent, root, 2);
        root.setTag(null);
        setRootTag(root);
        // Sets every bit so the first pass binds the title, the rows and the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(MpPgCourseListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 sends the next pass through the listener, title and list blocks.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 covers title, courses and the view model.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no range check, so the slot id becomes the bit directly. A title change (slot
        // 0) sets 0x1, and a course-list change (slot 1) sets 0x2.
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only a view model is accepted, told apart by type. variableId is not consulted.
        if (variable instanceof MpPgCourseListViewModel) {
            setViewModel((MpPgCourseListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MpPgCourseListViewModel viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getProgramTitle() : null;
        LiveData<List<MpPgCourseListViewModel.Course>> courses = viewModel != null ? viewModel.getCourses() : null;
        // Re-registered every pass, so a new or null view model moves or drops observation.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, courses);
        // The back, options and progress-card listeners change only with the view model. Null
        // clears them.
        if ((dirtyFlags & 0x4L) != 0) {
            ctlMc.findViewById(R.id.mp_back).setOnClickListener(viewModel == null ? null : v -> viewModel.onBackClick());
            ctlMc.findViewById(R.id.mp_options).setOnClickListener(viewModel == null ? null : v -> viewModel.onOptionsClick());
            progressCard.root.setOnClickListener(viewModel == null ? null : v -> viewModel.onCertificateClick());
        }
        // 0x5 means the title changed or the view model changed.
        if ((dirtyFlags & 0x5L) != 0) {
            ((TextView) ctlMc.findViewById(R.id.mp_title)).setText(title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Removing every row first keeps repeated passes from stacking duplicates. A null list
            // leaves the container empty.
            rvCourseList.removeAllViews();
            List<MpPgCourseListViewModel.Course> list = courses != null ? courses.getValue() : null;
            if (list != null) {
                LayoutInflater inflater = LayoutInflater.from(rvCourseList.getContext());
                for (MpPgCourseListViewModel.Course course : list) {
                    // attachToRoot is false, so the row gets the parent's layout params but is
                    // added explicitly below.
                    View row = inflater.inflate(R.layout.clp_course_row, rvCourseList, false);
                    ((TextView) row.findViewById(R.id.clp_course_name)).setText(course.getTitle());
                    ((TextView) row.findViewById(R.id.clp_course_progress)).setText(
                            row.getResources().getString(R.string.course_progress, course.getProgressPercent()));
                    // The list is non-null only when courses, and so viewModel, were non-null, so
                    // these lambdas capture a real view model along with the row's own course.
                    row.setOnClickListener(v -> viewModel.onCourseClick(course));
                    row.findViewById(R.id.clp_course_info).setOnClickListener(v -> viewModel.onCourseInfoClick(course));
                    rvCourseList.addView(row);
                }
            }
        }
    }
}
