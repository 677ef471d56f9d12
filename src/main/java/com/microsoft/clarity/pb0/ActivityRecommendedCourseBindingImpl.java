/*
 * Shows recommended courses from a view model of type h. When that variable or any of its three
 * observed LiveData values changes, one dirty boolean is set and the next executeBindings redraws
 * everything. A pass picks one message (error, loading or none found) for the message view, then
 * rebuilds the course rows from scratch as plain text views whose taps go to the view model.
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.microsoft.clarity.w80.h;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityRecommendedCourseBinding;

import java.util.List;

/** Binding of layout/activity_recommended_course, in the form the data-binding compiler generates. */
public class ActivityRecommendedCourseBindingImpl extends ActivityRecommendedCourseBinding {
    private final TextView message;

    public ActivityRecommendedCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three local fields for the course list, loading flag and error slots registered in
        // executeBindings; the error container is wrapped in a ToolbarLayout.
        super(bindingComponent, root, 3, root.findViewById(R.id.layout_header), root.findViewById(R.id.rv_recom_course),
                new ToolbarLayout(root.findViewById(R.id.error_container)));
        message = root.findViewById(R.id.tv_recom_message);
        root.setTag(null);
        setRootTag(root);
    }

    /** Set when a variable or an observed value changed and the views are not yet updated. */
    private boolean dirty = true;

    @Override
    public void setEViewModel(h viewModel) {
        mEViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change arriving during the pass marks the binding dirty again.
        dirty = false;
        h viewModel = mEViewModel;
        // With no view model nothing is registered or redrawn, and the previous views stay as they
        // are.
        if (viewModel == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.getCourses());
        updateLiveDataRegistration(1, viewModel.isLoading());
        updateLiveDataRegistration(2, viewModel.getErrorMessage());
        getRoot().findViewById(R.id.bt_recom_skip).setOnClickListener(view -> viewModel.onSkipClicked());
        List<SeeAllCoursesViewModel.Product> courses = viewModel.getCourses().getValue();
        String error = viewModel.getErrorMessage().getValue();
        boolean loading = Boolean.TRUE.equals(viewModel.isLoading().getValue());
        toolbarLayout.errorContainer.setVisibility(error != null && !error.isEmpty() ? View.VISIBLE : View.GONE);
        // Precedence is error, then loading, then a null or empty list, else empty text; e.g.
        // loading with no error shows the loading string even when courses are already present.
        message.setText(error != null && !error.isEmpty() ? error
                : loading ? getRoot().getContext().getString(R.string.recommended_courses_loading)
                : courses == null || courses.isEmpty() ? getRoot().getContext().getString(R.string.recommended_courses_none) : "");
        // Hidden whenever the chosen text is empty, which happens when courses are present and
        // there is neither error nor loading.
        message.setVisibility(message.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // All rows are dropped and recreated on each pass, so a null list leaves the container
        // empty.
        rvRecomCourse.removeAllViews();
        if (courses == null) {
            return;
        }
        for (SeeAllCoursesViewModel.Product course : courses) {
            TextView row = new TextView(getRoot().getContext());
            row.setText(course.getTitle() + "\n" + course.getCategoryName() + " · " + course.getType());
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(view -> viewModel.onCourseClicked(course));
            rvRecomCourse.addView(row);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot id marks the whole screen dirty, since executeBindings does not track which
        // value changed.
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; the view model is set only through setEViewModel.
        return false;
    }
}
