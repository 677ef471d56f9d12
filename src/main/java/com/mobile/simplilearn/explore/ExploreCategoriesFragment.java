/*
 * Shows the course categories in a vertical list, sorted by each category's position. onCreateView
 * shows a loading indicator, and 400 ms later loadCategories sends the request through
 * CategoriesRequest with the attached MainActivity as context. The result comes back in
 * onCategoriesResponse, which either fills and sorts the list or shows an error snackbar. Category
 * and course taps are handed to the MainActivity that onAttach captured, and ignored when there is
 * none.
 */
package com.mobile.simplilearn.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.customwidgets.SnackbarHelper;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CategoryAdapter;
import com.mobile.simplilearn.adapter.PopularCoursesAdapter;
import com.mobile.simplilearn.model.ItemGroup;
import com.mobile.simplilearn.model.Material;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.CategoryListResponse;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public class ExploreCategoriesFragment extends Fragment implements CategoryAdapter.OnCategoryClickListener, PopularCoursesAdapter.CourseClickListener, CategoriesRequest.CategoriesCallback {
    private SharedPreferences prefs;
    private RecyclerView recyclerView;
    private CategoryAdapter categoryAdapter;
    /**
     * categoryAdapter holds this same list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<ItemGroup> categories= new ArrayList<>();
    private LoadingIndicator loadingView;
    private SnackbarHelper errorView;
    private CategoryListResponse categoriesResponse;
    private MainActivity mainActivity;
    private LinearLayout layoutContainer;
    /**
     * Set to this in onCreateView; onCategoriesResponse checks that it is set and visible before
     * touching any views.
     */
    private ExploreCategoriesFragment self;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.self = this;
        View view = inflater.inflate(R.layout.fragment_explore_category, container, false);
        if (this.getActivity() != null) {
            new Analytics(this.getActivity()).sendScreenView("Explore Courses");
            this.prefs = this.getActivity().getSharedPreferences("SimplilearnPrefs", 0);
        }

        this.layoutContainer = (LinearLayout) view.findViewById(R.id.idExploreCategoryLayout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.explore_courses_recycler_view);
        // The list stays hidden until showCategories has data.
        this.recyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.categoryAdapter = new CategoryAdapter(this.categories, this, this);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setAdapter(this.categoryAdapter);
        this.loadingView= new LoadingIndicator(this.getActivity());
        this.errorView= new SnackbarHelper(this.getActivity());
        // The indicator is hidden in onCategoriesResponse, or in loadCategories when offline.
        this.loadingView.show(this.layoutContainer);

        Handler handler = new Handler();
        handler.postDelayed(() -> ExploreCategoriesFragment.this.loadCategories(), 400L);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // When the host is not a MainActivity, mainActivity stays null; that stops
            // loadCategories and makes both click handlers do nothing.
            if (context instanceof MainActivity) {
                this.mainActivity = (MainActivity) context;
            }
        } catch (ClassCastException ignored) { }
    }

    private void loadCategories() {
        // Without a MainActivity nothing is requested, and the loading indicator stays on screen.
        if (this.mainActivity == null) { return; }

        this.categoriesResponse = new CategoryListResponse();
        CategoriesRequest categoriesRequest= new CategoriesRequest(this.mainActivity, this);
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            // The country id falls back to "34" when none has been saved.
            categoriesRequest.requestCategories("&countryId=" + this.prefs.getString("COUNTRY_ID", "34"), this.categoriesResponse);
        } else if (this.getActivity() != null) {
            NetworkUtils.showNoInternetToast(this.getContext(), this.getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity)this.getActivity()).getSupportActionBar()).getHeight());
            // Offline, the loader is replaced by the error snackbar, and there is no automatic
            // retry.
            this.loadingView.hide();
            this.errorView.show(this.layoutContainer);
        }
    }

    /**
     * New categories replace the current list and the whole list is re-sorted, then the
     * adapter is told to redraw.
     */
    private void showCategories() {
        this.recyclerView.setVisibility(View.VISIBLE);
        // Reads the categories parsed into the holder that loadCategories created for this
        // request.
        ArrayList<ItemGroup> list = this.categoriesResponse.getCategories();
        this.categories.clear();
        this.categories.addAll(list);
        this.loadingView.hide();
        Collections.sort(this.categories, new CategoryComparator());
        this.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryClick(int position) {
        MainActivity activity = this.mainActivity;
        if (activity != null) {
            // The position is passed on as given.
            activity.openCourseCategory(position);
        }
    }

    @Override
    public void onCourseClick(Material course) {
        MainActivity activity = this.mainActivity;
        if (activity != null) {
            activity.openCoursePurchase(course);
        }
    }

    /**
     * Indexes the sorted list, so position follows display order; a position out of range throws
     * IndexOutOfBoundsException.
     */
    public ItemGroup getCategory(int position) {
        return this.categories.get(position);
    }

    @Override
    public void onCategoriesResponse(int retCode, Boolean error, int requestId) {
        // A response that arrives while the fragment is not visible is dropped, and the view stays
        // as it was.
        if (this.self != null && this.self.isVisible()) {
            if (!error) {
                this.showCategories();
            } else {
                this.loadingView.hide();
                this.errorView.show(this.layoutContainer);
            }
        }
    }

    /**
     * Orders categories by ascending position: for positions 2 and 5, compare returns -3, so 2
     * comes first.
     */
    class CategoryComparator implements Comparator<ItemGroup> {
        @Override
        public int compare(ItemGroup e1, ItemGroup e2) {
            return e1.getPosition() - e2.getPosition();
        }
    }
}
