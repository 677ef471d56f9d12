/*
 * Fills the course-category screen from view model k. Every bind observes eight LiveData slots,
 * empties each list container and rebuilds it with clickable text rows, rewires the see-all links,
 * and sets the visibility of the error, loading and content views. Any observed change sets the
 * single dirty flag, so the next bind redoes all of this and not just the part that changed. Rows
 * are built in code by row() and added to the screen through clear() and products().
 */
package com.microsoft.clarity.pb0;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.microsoft.clarity.cu.k;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.databinding.ActivityCourseCategoryBinding;

import java.util.List;

/** Binding of layout/activity_course_category, in the form the data-binding compiler generates. */
public class ActivityCourseCategoryBindingImpl extends ActivityCourseCategoryBinding {
    /**
     * Text view inside the error layout that shows the view model's error message.
     */
    private final TextView errorMessage;

    public ActivityCourseCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8, root.findViewById(R.id.app_bar_layout), root.findViewById(R.id.collapsing_toolbar),
                root.findViewById(R.id.tb_cc), root.findViewById(R.id.nested), root.findViewById(R.id.state_view),
                root.findViewById(R.id.error_layout));
        errorMessage = root.findViewById(R.id.tv_cc_error);
        root.setTag(null);
        setRootTag(root);
    }

    /** Set when a variable or an observed value changed and the views are not yet updated. */
    private boolean dirty = true;

    @Override
    public void setViewModel(k viewModel) {
        mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a change that arrives while the views are being rebuilt
        // sets it again and is not lost.
        dirty = false;
        k viewModel = mViewModel;
        // With no view model, nothing is observed or redrawn, and the views keep whatever the last
        // bind left.
        if (viewModel == null) {
            return;
        }
        // Slots 0 to 7 are the ids that onFieldChange receives. It ignores which one fired.
        updateLiveDataRegistration(0, viewModel.getCertificationCourses());
        updateLiveDataRegistration(1, viewModel.getFreeCourses());
        updateLiveDataRegistration(2, viewModel.getMastersPrograms());
        updateLiveDataRegistration(3, viewModel.getPgPrograms());
        updateLiveDataRegistration(4, viewModel.getFreeResources());
        updateLiveDataRegistration(5, viewModel.getVideos());
        updateLiveDataRegistration(6, viewModel.getErrorMessage());
        updateLiveDataRegistration(7, viewModel.isLoading());
        products(R.id.ll_cc_certification, viewModel.getCertificationCourses().getValue(), viewModel);
        products(R.id.ll_cc_free, viewModel.getFreeCourses().getValue(), viewModel);
        products(R.id.ll_cc_masters, viewModel.getMastersPrograms().getValue(), viewModel);
        products(R.id.ll_cc_pg, viewModel.getPgPrograms().getValue(), viewModel);
        // Rows are removed before new ones are added, so binding again does not duplicate them. A
        // resource row shows its title above its module name.
        LinearLayout resources = clear(R.id.ll_cc_resources);
        for (k.FreeResource resource : viewModel.getFreeResources().getValue()) {
            resources.addView(row(resource.getTitle() + "\n" + resource.getModuleName(), view -> viewModel.onFreeResourceClicked(resource)));
        }
        LinearLayout videos = clear(R.id.ll_cc_videos);
        for (k.Video video : viewModel.getVideos().getValue()) {
            videos.addView(row(video.getTitle(), view -> viewModel.onVideoClicked(video)));
        }
        getRoot().findViewById(R.id.tv_cc_see_all_certification).setOnClickListener(view -> viewModel.onSeeAllClicked("certification"));
        getRoot().findViewById(R.id.tv_cc_see_all_free).setOnClickListener(view -> viewModel.onSeeAllClicked("free"));
        getRoot().findViewById(R.id.tv_cc_see_all_masters).setOnClickListener(view -> viewModel.onSeeAllClicked("masters"));
        getRoot().findViewById(R.id.tv_cc_see_all_pg).setOnClickListener(view -> viewModel.onSeeAllClicked("pg"));
        getRoot().findViewById(R.id.tv_cc_see_all).setOnClickListener(view -> viewModel.onSeeAllClicked("all"));
        // Example: an error of "" with loading true gives failed false, so the error layout is
        // gone, the content is gone and the shimmer state view is visible. Any non-empty message
        // hides the content, whatever the loading value is.
        String error = viewModel.getErrorMessage().getValue();
        boolean failed = error != null && !error.isEmpty();
        errorMessage.setText(error);
        errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
        boolean loading = Boolean.TRUE.equals(viewModel.isLoading().getValue());
        nested.setVisibility(failed || loading ? View.GONE : View.VISIBLE);
        stateView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Stops the shimmer once loading has ended and the shimmer is still running. A null
        // loading value counts as not loading.
        if (!loading && stateView.isShimmerStarted()) {
            stateView.stopShimmer();
        }
    }

    private LinearLayout clear(int id) {
        LinearLayout list = getRoot().findViewById(id);
        list.removeAllViews();
        return list;
    }

    /**
     * Rebuilds one product list. For a rating of 4.5 and 6 months, a row shows the title and then
     * "4.5 · 6 months" on a second line. The list's parent is hidden when the list is empty, so an
     * empty category shows no section at all.
     */
    private void products(int id, List<SeeAllCoursesViewModel.Product> products, k viewModel) {
        LinearLayout list = clear(id);
        for (SeeAllCoursesViewModel.Product product : products) {
            list.addView(row(product.getTitle() + "\n" + product.getRating() + " · " + product.getDurationMonths() + " months",
                    view -> viewModel.onCourseClicked(product)));
        }
        ((View) list.getParent()).setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates a new text row with 16 pixels of padding above and below. A click on it goes to the
     * given listener.
     */
    private TextView row(String text, View.OnClickListener onClick) {
        TextView row = new TextView(getRoot().getContext());
        row.setText(text);
        row.setPadding(0, 16, 0, 16);
        row.setOnClickListener(onClick);
        return row;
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

    /**
     * Every observed LiveData reports here. Any slot marks the whole screen dirty and is reported
     * as handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
