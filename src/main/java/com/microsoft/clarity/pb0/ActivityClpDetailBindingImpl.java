/*
 * Drives the course-page layout from its view model through three dirty bits: the title LiveData,
 * the course-list LiveData and the view model itself. Setting the view model or invalidating sets
 * bits and requests a rebind, and LiveData changes set their bit through onFieldChange;
 * executeBindings then takes the bits, rewires the top-bar and bar taps when the view model
 * changes, sets the title, and rebuilds the course rows from scratch.
 */
package com.microsoft.clarity.pb0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.clarity.ts.i;
import com.mobile.simplilearn.R;

import java.util.List;

/**
 * Binding of layout/activity_clp_detail, in the form the data-binding compiler generates: the title
 * and the course rows follow the view model (a row opens its course, its info icon the course's
 * access), and the bars' taps call the view model.
 */
public class ActivityClpDetailBindingImpl extends ActivityClpDetailBinding {
    // Dirty bits: 0 title, 1 courses, 2 the viewModel variable
    private long mDirtyFlags = -1;

    public ActivityClpDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2, root.findViewById(R.id.clp_top_bar), (ViewGroup) root.findViewById(R.id.clp_page),
                (TextView) root.findViewById(R.id.clp_progress_text),
                new Bar(root.findViewById(R.id.clp_certificate_bar)), new Bar(root.findViewById(R.id.clp_continue)),
                (ViewGroup) root.findViewById(R.id.b6), (LinearLayout) root.findViewById(R.id.clp_courses),
                (ProgressBar) root.findViewById(R.id.clp_progress_bar), (SwipeRefreshLayout) root.findViewById(R.id.clp_refresh),
                root.findViewById(R.id.clp_refresh_overlay));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void a0(i viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field id 0 sets 0x1 (title) and id 1 sets 0x2 (courses), matching the registration
            // ids used in executeBindings.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof i) {
            a0((i) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets changes that arrive mid-pass schedule a
            // further pass.
            mDirtyFlags = 0;
        }
        final i viewModel = mViewModel;
        LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
        LiveData<List<i.Course>> courses = viewModel != null ? viewModel.getCourses() : null;
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, courses);
        if ((dirtyFlags & 0x4L) != 0) {
            // With no view model each listener is set to null, which removes taps left from an
            // earlier view model.
            A.findViewById(R.id.clp_back).setOnClickListener(viewModel == null ? null : v -> viewModel.onBackClick());
            A.findViewById(R.id.clp_options).setOnClickListener(viewModel == null ? null : v -> viewModel.onOptionsClick());
            A.findViewById(R.id.clp_info).setOnClickListener(viewModel == null ? null : v -> viewModel.onInfoClick());
            H.B.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinueClick());
            G.B.setOnClickListener(viewModel == null ? null : v -> viewModel.onCertificateClick());
        }
        // 0x5 means the title or the view model changed; the title view sits inside the top bar
        // and is looked up there on each pass.
        if ((dirtyFlags & 0x5L) != 0) {
            ((TextView) A.findViewById(R.id.clp_title)).setText(title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Rows are rebuilt from scratch on each course or view-model change, so old rows and
            // their listeners are dropped; a null list leaves the container empty.
            M.removeAllViews();
            List<i.Course> list = courses != null ? courses.getValue() : null;
            if (list != null) {
                LayoutInflater inflater = LayoutInflater.from(M.getContext());
                for (i.Course course : list) {
                    // Each row is inflated without attaching and added once filled; a null
                    // progress is formatted as 0 in the course_progress string.
                    View row = inflater.inflate(R.layout.clp_course_row, M, false);
                    ((TextView) row.findViewById(R.id.clp_course_name)).setText(course.t());
                    ((TextView) row.findViewById(R.id.clp_course_progress)).setText(
                            row.getResources().getString(R.string.course_progress,
                                    course.getProgressPercent() == null ? 0 : course.getProgressPercent()));
                    // The list is non-null only when a view model was present at the start of the
                    // pass, and each row's taps go to that captured view model.
                    row.setOnClickListener(v -> viewModel.onCourseClick(course));
                    row.findViewById(R.id.clp_course_info).setOnClickListener(v -> viewModel.onCourseInfoClick(course));
                    M.addView(row);
                }
            }
        }
    }
}
