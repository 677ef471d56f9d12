/*
 * Shows one category's courses from a network request, narrows them by typed text and opens a
 * course's purchase screen on tap. onCreate reads the category from the intent, wires the list,
 * loading indicator and search watcher, then schedules fetchCourses. ApiClient answers through
 * onResult, which calls showCourses to move the parsed list into courses and the adapter.
 * filterCourses always narrows that full list, and lastClickTime times each course opening from
 * the load or the previous tap.
 */
package com.mobile.simplilearn.view.activity.exploreCoursesView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.mobile.simplilearn.response.CoursesParser;
import com.mobile.simplilearn.view.activity.CoursePurchaseActivity;
import com.mobile.simplilearn.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

public class ExploreCoursesActivity extends BaseActivity implements ApiClient.ResultCallback, CoursesAdapter.OnCourseClickListener {

    EditText searchInput;

    private SharedPreferences prefs;

    private ArrayList<Material> courses = new ArrayList<>();
    private CoursesParser categoryRequest;
    private CoursesAdapter courseAdapter;
    private RecyclerView courseList;
    private LoadingIndicator loadingHelper;
    private LinearLayout courseLayout, searchBoxLayout;
    private String categoryId;
    private TextView noCoursesText;
    private Analytics tracker;
    private long lastClickTime;
    private int spanCount = 1;

    /**
     * When nothing lies below this screen in the task, the main screen is started with menu index
     * 1 so backing out stays in the app; either way this screen then finishes with a slide-out
     * animation.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.putExtra("MENU_INDEX_VALUE", 1);
            startActivity(mainIntent);
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_right_to_left_fast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new Analytics(this);
        tracker.sendScreenView("Category Page");

        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_explore_courses);

        prefs = getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);

        String title = "";
        // Without extras the title stays empty and categoryId stays null, which string
        // concatenation puts into the query as the text null.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("CATEGORY_TITLE");
            categoryId = getIntent().getExtras().getString("CATEGORY_ID");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        courseList = (RecyclerView) findViewById(R.id.explore_course_list);

        if (getResources().getBoolean(R.bool.isTablet)) {
            spanCount = 1;
        }

        courseList.setLayoutManager(new GridLayoutManager(this, spanCount));
        courseAdapter = new CoursesAdapter(courses, this);
        courseList.setAdapter(courseAdapter);

        courseLayout = (LinearLayout) findViewById(R.id.idExploreCourseLayout);

        loadingHelper = new LoadingIndicator(this);
        // The indicator is hidden only in showCourses, reached from a 200 response or from the
        // offline branch.
        loadingHelper.show(courseLayout);

        noCoursesText = (TextView) findViewById(R.id.no_courses_available_text);

        //Search Box
        searchInput = (EditText) findViewById(R.id.search_courses);
        searchInput.clearFocus();
        searchBoxLayout = (LinearLayout) findViewById(R.id.search_box_layout);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // The fetch runs 300 ms later on this thread's looper, after onCreate has returned.
        new Handler().postDelayed(this::fetchCourses, 300);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handle action bar item clicks here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetch Courses
     */
    private void fetchCourses() {
        // Starts the timer openCourse reads, so the first tap reports seconds since loading began.
        lastClickTime = System.currentTimeMillis();
        categoryRequest = new CoursesParser(categoryId);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ApiClient apiClient = new ApiClient(this);
            // The query carries the category id and the stored country id, defaulting to 34; the
            // parser passed in is what showCourses later reads.
            apiClient.requestGet(prefs.getString("API_URL_FRONTEND", null), "getCategoriesCourses", "&categoryId=" + categoryId + "&countryId=" + prefs.getString("COUNTRY_ID", "34"), categoryRequest, this, 1);
        } else {
            if (getSupportActionBar() != null) {
                NetworkUtils.showNoInternetToast(this, getLayoutInflater(), getSupportActionBar().getHeight());
                // Offline, showCourses still runs on the new parser to hide the indicator; with no
                // action bar neither the toast nor this call happens.
                showCourses();
            }
        }
    }

    private void showNoCourses() {
        courseList.setVisibility(View.GONE);
        noCoursesText.setVisibility(View.VISIBLE);
    }

    /**
     * Display Courses
     */
    private void showCourses() {
        try {
                // Any exception in this block is swallowed and leaves the screen as it was,
                // indicator included.
                courses = categoryRequest.getCourses();
                if (courses.size() > 0) {
                    searchBoxLayout.setVisibility(View.VISIBLE);
                }
                loadingHelper.hide();
                courseList.setVisibility(View.VISIBLE);
                courseAdapter.setCourses(courses);
                courseList.setAdapter(courseAdapter);
                // An empty result hides the list just shown and reveals the no-courses text; the
                // search box stays hidden since it only appears for a non-empty list.
                if (courses.size() == 0) {
                    showNoCourses();
                }
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps courses whose getUrl value, lowercased with the default locale, contains text, so text
     * must already be lowercase. Filtering always starts from the full list, so deleting
     * characters widens results and empty text matches all. Example: "java" keeps an entry
     * lowercasing to "core java basics". Nothing happens while courses is null or empty.
     */
    void filterCourses(String text) {
        if (courses != null && courses.size() > 0) {
            ArrayList<Material> filteredCourses = new ArrayList<>();
            for (int i = 0; i < courses.size(); i++) {
                if (courses.get(i).getUrl().toLowerCase(Locale.getDefault()).contains(text)) {
                    filteredCourses.add(courses.get(i));
                }
            }
            courseAdapter.setCourses(filteredCourses);
            courseList.setAdapter(courseAdapter);
            if (filteredCourses.size() == 0) {
                Toast toast = Toast.makeText(this, "No Courses Found", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
                toast.show();
            }
        }
    }

    private void openCourse(Material course) {
        long stopTime = System.currentTimeMillis();
        // Integer division truncates, so 2500 ms gives 2 seconds; resetting lastClickTime makes
        // the next tap count from this one.
        long elapsedSeconds = (stopTime - lastClickTime) / 1000;
        lastClickTime = System.currentTimeMillis();
        tracker.sendEvent("Course Search", "Course View", course.getUrl() + " | Clicked course name", true, elapsedSeconds);
        Intent intent = new Intent(getApplicationContext(), CoursePurchaseActivity.class);
        intent.putExtra("COURSE_TITLE", course.getUrl());
        intent.putExtra("COURSE_PACKAGE_ID", Integer.toString(course.getDurationSeconds()));
        intent.putExtra("COURSE_ID", course.getOrderIndex());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_to_right_fast, R.anim.stay);
    }

    @Override
    public void onCourseClick(int courseId, Material course) {
        openCourse(course);
    }

    @Override
    public void onResult(int status, Boolean loader, int reqNumber) {
        if (status == 200) {
            showCourses();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
