/*
 * Searches the course catalogue and shows the matches in a grid list. Search text reaches
 * performSearch, which trims and percent-encodes it and issues a GET through ApiClient into a new
 * OnlineCoursesResponse. ApiClient then calls onResult; a 200 status runs showResults, which hands
 * the response's courses to the shared CoursesAdapter, switches between the list and the
 * no-results text, and sends an analytics event labelled SUCCESS or FAIL. Tapping a course reaches
 * onCourseClick and opens CoursePurchaseActivity with extras taken from that Material. onCreate
 * must run before any search, because it builds the views, adapter, preferences and loading
 * indicator that the search path uses.
 */
package com.mobile.simplilearn.view.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.BaseActivity;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CoursesAdapter;
import com.mobile.simplilearn.model.Material;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.response.OnlineCoursesResponse;

import java.util.ArrayList;

public class CourseSearchActivity extends BaseActivity implements ApiClient.ResultCallback, CoursesAdapter.OnCourseClickListener {

    /**
     * A new instance is created for each search; ApiClient fills it, and showResults reads its
     * course list after a 200 result.
     */
    private OnlineCoursesResponse searchRequest;
    /**
     * Starts empty so the adapter built in onCreate has a list to show; showResults replaces the
     * reference with the response's list.
     */
    private ArrayList<Material> courses = new ArrayList<Material>();
    /**
     * Column count handed to the GridLayoutManager in onCreate; it is 1 on both the tablet and the
     * non-tablet path.
     */
    private int spanCount = 1;
    private RecyclerView courseList;
    private CoursesAdapter courseAdapter;
    private Analytics tracker;
    private String searchQuery;
    private TextView noCoursesText;
    private LinearLayout resultsLayout;
    private LoadingIndicator progressOverlay;
    private SharedPreferences prefs;

    // Entry point for the search view's query listener.
    static void startSearch(CourseSearchActivity activity, String searchQueryText) {
        activity.performSearch(searchQueryText);
    }

    /**
     * Reuses the same TextView that performSearch sets to the searching message, so the two states
     * share one view.
     */
    private void showNoResults() {
        noCoursesText.setText(R.string.no_searched_courses);
        courseList.setVisibility(View.GONE);
        noCoursesText.setVisibility(View.VISIBLE);
    }

    private void showResults() {
        // Any exception inside this block is swallowed, for example one raised by a null course
        // list. The views then stay as far as the block got, and no analytics event is sent.
        try {
            String eventLabel = "SUCCESS";
            noCoursesText.setVisibility(View.GONE);
            courseList.setVisibility(View.VISIBLE);
            // The old list is cleared before the reference moves to the response's list; the
            // adapter then receives that new list and is reattached to the RecyclerView.
            courses.clear();
            courses = searchRequest.getOnlineCourses();

            courseList.setVisibility(View.VISIBLE);
            courseAdapter.setCourses(courses);
            courseList.setAdapter(courseAdapter);

            // An empty response turns the label to FAIL and switches back to the no-results text.
            // For example, query "java" with zero courses sends "java | Search FAIL"; with matches
            // it sends "java | Search SUCCESS".
            if (courses.size() == 0) {
                showNoResults();
                eventLabel = "FAIL";
            }
            tracker.sendEvent("Course Search", "Text Search", searchQuery + " | Search " + eventLabel, false, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen with the stay and fade-out animation pair instead of the
        // default transition.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = new Analytics(this);
        tracker.sendScreenView("Search Results Page");

        // Applied before setContentView so the layout inflates with the search theme.
        setTheme(R.style.SearchViewTheme);

        setContentView(R.layout.activity_course_search);
        // These preferences supply API_URL_FRONTEND and COUNTRY_ID for every search request.
        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        courseList = (RecyclerView) findViewById(R.id.explore_course_list);
        resultsLayout = (LinearLayout) findViewById(R.id.idCourseSearchLayout);
        noCoursesText = (TextView) findViewById(R.id.no_courses_available_text);

        if (getResources().getBoolean(R.bool.isTablet)) {
            spanCount = 1;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        courseList.setLayoutManager(gridLayoutManager);

        // The activity is passed as the click listener so a tapped row arrives in onCourseClick.
        courseAdapter = new CoursesAdapter(courses, this);
        courseList.setAdapter(courseAdapter);

        // The overlay is shown over resultsLayout while a request runs and hidden in onResult.
        progressOverlay = new LoadingIndicator(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_course_search, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.search_courses_btn);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Opens the search field expanded instead of as an icon, so the user can type at once.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new CourseSearchQueryListener(this, searchView));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action-bar up arrow follows the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void performSearch(String searchQueryText) {

        // Blank or whitespace-only input returns before any request is made, and the previous
        // results stay on screen.
        if (searchQueryText.trim().isEmpty()) {
            return;
        }

        // searchQuery keeps the spaces for the analytics label. query is percent-encoded, so
        // "data science" becomes "data%20science" and reserved characters are escaped too.
        searchQuery = searchQueryText.trim();
        String query = Uri.encode(searchQueryText.trim());

        // A fresh response object per search keeps an earlier search's courses from being shown
        // for a new query.
        searchRequest = new OnlineCoursesResponse();

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressOverlay.show(resultsLayout);
            noCoursesText.setText(R.string.searching);
            ApiClient client = new ApiClient(this);
            // With no stored COUNTRY_ID, "data science" produces the query string
            // "&searchString=data%20science&countryId=34". The activity itself receives the result
            // in onResult.
            client.requestGet(prefs.getString("API_URL_FRONTEND", null), "SearchCourses", "&searchString=" + query + "&countryId=" + prefs.getString("COUNTRY_ID", "34"), searchRequest, this, 1);
        } else if (getSupportActionBar() != null) {
            NetworkUtils.showNoInternetToast(this, getLayoutInflater(), getSupportActionBar().getHeight());
            showResults();
        }
    }

    /**
     * Maps Material getters to purchase extras: getUrl becomes COURSE_TITLE, getDurationSeconds
     * becomes COURSE_PACKAGE_ID as a decimal string, and getOrderIndex becomes COURSE_ID.
     */
    private void openCourse(Material currentCourse) {
        Intent intent = new Intent(getApplicationContext(), CoursePurchaseActivity.class);
        intent.putExtra("COURSE_TITLE", currentCourse.getUrl());
        intent.putExtra("COURSE_PACKAGE_ID", Integer.toString(currentCourse.getDurationSeconds()));
        intent.putExtra("COURSE_ID", currentCourse.getOrderIndex());
        startActivity(intent);

        overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);

        tracker.sendEvent("Course Search", "Course View", currentCourse.getUrl() + " | Clicked course name", false, 0);
    }

    @Override
    public void onCourseClick(int position, Material currentCourse) {
        openCourse(currentCourse);
    }

    @Override
    public void onResult(int statusCode, Boolean isAppOffline, int requestType) {
        // The overlay is hidden for every outcome. Any status other than 200 shows a server-error
        // toast and leaves the previous list unchanged.
        progressOverlay.hide();
        if (statusCode == 200) {
            showResults();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
