/*
 * Drives the all-courses screen from a SeeAllCoursesViewModel and a RadioGroup listener supplied
 * from outside. Setting either variable, invalidating, or a change in any of six observed LiveData
 * values sets one dirty boolean. executeBindings then reapplies the three radio-group listeners.
 * With a view model present it also re-registers the observers, refills the list adapter with a
 * copy of the courses, rewires the buttons, syncs the search text both ways and sets visibility of
 * the search bar, error layout and list. The search text watcher is added once and reads
 * mViewModel on each edit, so it follows later view model swaps.
 */
package com.microsoft.clarity.pb0;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.clarity.databinding.ActivitySeeAllCoursesBinding;
import com.mobile.newArch.module.all_courses.SeeAllCoursesViewModel;
import com.mobile.simplilearn.R;

import java.util.ArrayList;
import java.util.List;

/** Binding of layout/activity_see_all_courses, in the form the data-binding compiler generates. */
public class ActivitySeeAllCoursesBindingImpl extends ActivitySeeAllCoursesBinding {
    /** One row per product: its title, category, type, rating and price; a tap goes to the view model. */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced wholesale on each executeBindings with a copy of the view model's course list.
         */
        private List<SeeAllCoursesViewModel.Product> products = new ArrayList<>();
        /**
         * Set in executeBindings together with products; row taps go through it.
         */
        private SeeAllCoursesViewModel viewModel;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain text views as wide as the list; RecyclerView.ViewHolder is abstract,
            // hence the empty anonymous subclass.
            TextView row = new TextView(parent.getContext());
            row.setPadding(0, 16, 0, 16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SeeAllCoursesViewModel.Product product = products.get(position);
            ((TextView) holder.itemView).setText(product.getTitle() + "\n" + product.getCategoryName() + " · " + product.getType()
                    + " · " + product.getRating() + " · " + product.getPrice());
            // Set on every bind because holders are reused across positions; each listener
            // captures the product now at this position.
            holder.itemView.setOnClickListener(view -> viewModel.onCourseClicked(product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    private final Adapter adapter = new Adapter();
    private final View searchBar;
    private final View closeSearch;
    private final View filter;
    private final View apply;
    private final View reset;
    private final View back;
    private boolean watching;

    public ActivitySeeAllCoursesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six local fields, one per LiveData slot 0 to 5 registered in executeBindings.
        super(bindingComponent, root, 6);
        searchBar = root.findViewById(R.id.ivSacSearch);
        closeSearch = root.findViewById(R.id.ivSacCloseSearch);
        filter = root.findViewById(R.id.tvSacFilter);
        apply = root.findViewById(R.id.btSacApply);
        reset = root.findViewById(R.id.btSacReset);
        back = root.findViewById(R.id.ivSacBack);
        // The adapter is attached once here; executeBindings only swaps its data.
        rvSac.setLayoutManager(new LinearLayoutManager(root.getContext()));
        rvSac.setAdapter(adapter);
        root.setTag(null);
        setRootTag(root);
    }

    /** Set when a variable or an observed value changed and the views are not yet updated. */
    private boolean dirty = true;

    @Override
    public void setViewModel(SeeAllCoursesViewModel viewModel) {
        mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    public void setListener(RadioGroup.OnCheckedChangeListener listener) {
        mListener = listener;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        SeeAllCoursesViewModel viewModel = mViewModel;
        // Applied before the null check, so a listener set without a view model still takes
        // effect, and a null listener detaches all three groups.
        rgSortBy.setOnCheckedChangeListener(mListener);
        ((RadioGroup) getRoot().findViewById(R.id.rgPriceSetup)).setOnCheckedChangeListener(mListener);
        ((RadioGroup) getRoot().findViewById(R.id.rgRating)).setOnCheckedChangeListener(mListener);
        if (viewModel == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.getCourses());
        updateLiveDataRegistration(1, viewModel.isLoading());
        updateLiveDataRegistration(2, viewModel.getErrorMessage());
        updateLiveDataRegistration(3, viewModel.getSearchVisible());
        updateLiveDataRegistration(4, viewModel.isEmpty());
        updateLiveDataRegistration(5, viewModel.getFilterVisible());
        adapter.viewModel = viewModel;
        // A copy, so later changes to the view model's list show only after the next rebind and
        // notifyDataSetChanged.
        adapter.products = new ArrayList<>(viewModel.getCourses().getValue());
        adapter.notifyDataSetChanged();
        searchBar.setOnClickListener(view -> viewModel.onSearchClicked());
        closeSearch.setOnClickListener(view -> viewModel.closeSearch());
        filter.setOnClickListener(view -> viewModel.onFilterClicked());
        apply.setOnClickListener(view -> viewModel.onApplyClicked());
        reset.setOnClickListener(view -> viewModel.onResetClicked());
        back.setOnClickListener(view -> viewModel.onBackClicked());
        viewOverlay.setOnClickListener(view -> viewModel.setFilterVisible(false));
        // Keeps the watcher from being added again on each rebind, which would deliver every edit
        // once for each pass made so far.
        if (!watching) {
            watching = true;
            etSacSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the field rather than a captured view model, so edits go to whichever
                    // view model is current, and are dropped while it is null.
                    if (mViewModel != null) mViewModel.onSearchTextChanged(s.toString());
                }
            });
        }
        String search = viewModel.getSearchText().getValue();
        // Written only when different: setText would fire the watcher above and send the same text
        // back to the view model.
        if (!etSacSearch.getText().toString().equals(search)) etSacSearch.setText(search);
        searchToolbar.setVisibility(Boolean.TRUE.equals(viewModel.getSearchVisible().getValue()) ? View.VISIBLE : View.GONE);
        String error = viewModel.getErrorMessage().getValue();
        errorLayout.errorContainer.setVisibility(error != null && !error.isEmpty() ? View.VISIBLE : View.GONE);
        errorLayout.errorTitle.setText(error);
        // The list is hidden only when isEmpty holds true; a null value counts as not empty.
        rvSac.setVisibility(Boolean.TRUE.equals(viewModel.isEmpty().getValue()) ? View.GONE : View.VISIBLE);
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
        // Any slot id marks the whole binding dirty, as executeBindings redraws everything.
        dirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; the variables are set only through setViewModel and
        // setListener.
        return false;
    }
}
