/*
 * Shows the user's enrolled courses in a RecyclerView, filling it first from a serialized cache
 * file and then from a POST to the course-list API that starts 250 ms after the view is created.
 * Network replies come back through onResult keyed by task id (1 course list, 2 upgrade detection,
 * 3 segment ids, 4 resource cards), and onLoaded parses the course-list JSON into
 * courseRepository. The adapter holds displayedCourses, which populateCourseList and filterCourses
 * rebuild in place from enrolledCourses plus a trailing resources card. Refreshes also record
 * course counts and tab indices in the shared "SimplilearnPrefs" editor, and they open a course
 * requested by MainActivity once.
 */
package com.mobile.simplilearn.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.customwidgets.SnackbarHelper;
import com.mobile.simplilearn.LoginState;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CareerCardAdapter;
import com.mobile.simplilearn.adapter.EnrolledCoursesAdapter;
import com.mobile.simplilearn.model.Article;
import com.mobile.simplilearn.model.Question;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.FileCacheReader;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.KeyboardHider;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.WebEngageTracker;
import com.mobile.simplilearn.response.MyCoursesResponse;
import com.mobile.simplilearn.response.RawResponse;
import com.mobile.simplilearn.response.SegmentContentResponse;
import com.mobile.simplilearn.view.activity.MainActivity;
import com.mobile.simplilearn.view.activity.ResourceActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnrolledCoursesFragment extends Fragment implements ApiClient.ResultCallback, FileCacheReader.FileCacheListener, EnrolledCoursesAdapter.CourseItemListener, CareerCardAdapter.CareerCardListener, EnrolledCoursesAdapter.CareerSectionListener {

    /**
     * Self reference, used only for the isVisible checks that gate UI work when network replies
     * arrive.
     */
    private EnrolledCoursesFragment enrolledFragment;
    private SnackbarHelper snackbar;
    private LoadingIndicator loadingView;
    private MyCoursesResponse courseRepository;
    private RawResponse segmentList;
    private SegmentContentResponse lessonLoader;
    private ArrayList<Article> resources;
    /**
     * displayedCourses is the list object handed to the adapter, so it is only cleared and
     * refilled, never reassigned; enrolledCourses is reassigned to the cached list or to the
     * repository's list on each refresh.
     */
    private ArrayList<Question> enrolledCourses, cachedCourses, displayedCourses;
    private RelativeLayout rootLayout;
    private RecyclerView coursesRecycler;
    private EnrolledCoursesAdapter courseAdapter;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    EditText searchInput;
    /**
     * searchActive means the full course list is shown rather than the first two; segmentsFetched
     * turns true only after a resource-card reply (task 4); homeRedirectDone makes
     * openPendingCourse act once.
     */
    private boolean searchActive = false, segmentsFetched = false, homeRedirectDone = false;
    private LinearLayout searchBoxLayout;
    private Button hideHelperButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            new Analytics(getActivity()).sendScreenView("My Courses");
            prefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            prefsEditor.apply();
        }
        View v = inflater.inflate(R.layout.fragment_enrolled_courses, container, false);
        enrolledFragment = this;
        enrolledCourses = new ArrayList<>();
        cachedCourses = new ArrayList<>();
        displayedCourses = new ArrayList<>();
        resources = new ArrayList<>();
        rootLayout = v.findViewById(R.id.idEnrolledCourseFragmentLayout);
        coursesRecycler = v.findViewById(R.id.enrolled_courses_grid);
        searchInput = v.findViewById(R.id.search_courses);
        hideHelperButton = v.findViewById(R.id.hide_helper_btn);
        new KeyboardHider(getActivity()).attachHideOnTouch(rootLayout);
        loadingView = new LoadingIndicator(getActivity());
        snackbar = new SnackbarHelper(getActivity());
        loadingView.show(rootLayout);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        coursesRecycler.setLayoutManager(layout);
        // The adapter keeps a reference to displayedCourses, so later in-place edits followed by
        // notifyDataSetChanged are what update the list; searchActive is passed here only as its
        // initial value.
        courseAdapter = new EnrolledCoursesAdapter(displayedCourses, this, this, this, searchActive);
        coursesRecycler.setAdapter(courseAdapter);
        searchInput.setMaxLines(1);
        searchBoxLayout = v.findViewById(R.id.search_box_layout);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        bindSearchFocus();
        hideHelperButton.setOnClickListener(view -> markStudyHelperShown());
        // Defers the cache read and network request by 250 ms on the current thread's looper,
        // after the view has been returned.
        new Handler().postDelayed(() -> loadCourses(), 250);
        return v;
    }

    private void bindSearchFocus() {
        // Focusing the search box expands to every course so the filter that follows starts from
        // the full list.
        searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchActive = true;
                populateCourseList(true);
            }
        });
    }

    private void markStudyHelperShown() {
        prefsEditor.putBoolean("STUDY_HELPER_SHOWN", true);
        // commit writes synchronously and also flushes any values earlier put on the shared editor
        // but not yet applied.
        prefsEditor.commit();
    }

    @Override
    public void onLoaded(JSONObject obj) {
        // Parses the response into courseRepository first, so refreshCourses(false) reads the new
        // course list from it.
        courseRepository.parse2(obj);
        if (enrolledFragment != null && enrolledFragment.isVisible()) {
            refreshCourses(false);
        }
    }

    /**
     * The cache is shown before the request is sent, so cached courses appear while the network
     * call (task 1) runs; offline, neither the cache nor the request is used and a toast is shown
     * below the action bar.
     */
    private void loadCourses() {
        courseRepository = new MyCoursesResponse(getActivity());
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadCachedCourses();
                HashMap<String, String> queryParams = new HashMap<>();
                // Missing preference values go into the query as null.
                queryParams.put("userId", prefs.getString("USER_ID", null));
                queryParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
                queryParams.put("showLearningPathCourses", "1");
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "get-my-course-list", courseRepository, this, queryParams, 1);
            } else {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(actionBar).getHeight());
            }
        }
    }

    private void loadCachedCourses() {
        // readObjectSafe returns null when there is no cache file, in which case the screen waits
        // for the network list.
        ArrayList<Question> cachedList = (ArrayList<Question>) new FileStore(getActivity()).readObjectSafe("my-course-list-serialised.ser");
        if (cachedList != null) {
            cachedCourses = cachedList;
            refreshCourses(true);
        }
    }

    /**
     * Rebuilds the course list from the cache or from courseRepository, records counts and tab
     * indices, and triggers the follow-up requests; any exception stops the remaining steps
     * silently.
     */
    private void refreshCourses(boolean fromCache) {
        try {
            loadingView.hide();
            // clear acts on whatever list enrolledCourses currently references, which after a
            // cache load is cachedCourses itself, before it is replaced.
            enrolledCourses.clear();
            if (fromCache) {
                enrolledCourses = cachedCourses;
                populateCourseList(false);
            } else {
                enrolledCourses = courseRepository.getCourses();
                populateCourseList(searchActive);
                // Only network-sourced lists request segment ids (task 3).
                fetchSegmentIds(enrolledCourses);
            }
            // These puts are not applied here; they are written when the shared editor is next
            // applied or committed by another method of the class.
            prefsEditor.putInt("ENROLLED_COURSE", enrolledCourses.size());
            int expiredCount = courseRepository.getExpiredCoursesCount();
            prefsEditor.putInt("EXPIRED_COURSES_COUNT", expiredCount);
            // With no courses the home tab becomes the default for both home and menu indices;
            // otherwise the my-learning tab does.
            if (enrolledCourses.size() == 0) {
                prefsEditor.putInt("HOME_INDEX", LoginState.getInstance(getActivity()).homeTabIndex);
                prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(getActivity()).homeTabIndex);
            } else {
                prefsEditor.putInt("HOME_INDEX", LoginState.getInstance(getActivity()).myLearningTabIndex);
                prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(getActivity()).myLearningTabIndex);
                // The search box appears only above two courses, the same threshold at which
                // populateCourseList starts collapsing the list.
                if (enrolledCourses.size() > 2) {
                    searchBoxLayout.setVisibility(View.VISIBLE);
                } else {
                    searchBoxLayout.setVisibility(View.GONE);
                }
                coursesRecycler.setVisibility(View.VISIBLE);
                // The daily upgrade check runs only while the study helper has not been marked
                // shown.
                if (!prefs.getBoolean("STUDY_HELPER_SHOWN", false)) {
                    checkDailyUpdate(fromCache);
                }
                // Resource cards are requested on every refresh until a task 4 reply sets
                // segmentsFetched.
                if (!segmentsFetched) {
                    fetchCardsForCourses(enrolledCourses);
                }
                persistCourses(enrolledCourses);
            }
            openPendingCourse();
        } catch (Exception ex) {
        }
    }

    /**
     * Opens the course whose getMaxScore matches MainActivity's pendingCourseId, expanding the
     * list first so every course is searched; homeRedirectDone is set even when the id is 0 or no
     * course matches, so only the first refresh (possibly from cache) can redirect.
     */
    private void openPendingCourse() {
        try {
            if (!homeRedirectDone && getActivity() != null) {
                int openId = ((MainActivity) getActivity()).pendingCourseId;
                if (openId > 0) {
                    searchActive = true;
                    populateCourseList(true);
                    for (int i = 0; i < displayedCourses.size(); i++) {
                        Question q = displayedCourses.get(i);
                        if (q.getMaxScore() == openId) {
                            ((MainActivity) getActivity()).openLinkedCourse(q);
                            break;
                        }
                    }
                }
                homeRedirectDone = true;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With more than two courses and showAll false, the list keeps the first two courses plus a
     * locked placeholder; resources are always last. Example: 5 courses collapsed gives 2+1+1 = 4
     * items, expanded gives 5+1+1 = 7; 2 courses give 3; none gives only the resources card.
     */
    private void populateCourseList(boolean showAll) {
        displayedCourses.clear();
        if (enrolledCourses.size() <= 2) {
            displayedCourses.addAll(enrolledCourses);
        } else if (showAll) {
            displayedCourses.addAll(enrolledCourses);
        } else {
            // Taking exactly two items is valid here because this branch is reached only when
            // there are more than two courses.
            for (int j = 0; j < 2; j++) {
                displayedCourses.add(enrolledCourses.get(j));
            }
        }
        if (enrolledCourses.size() > 2) {
            Question extra = new Question();
            extra.setLocked(true);
            displayedCourses.add(extra);
        }
        addResourcesCard();
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an item marked required that carries the current resources list; it is always the
     * last displayed item.
     */
    private void addResourcesCard() {
        Question q = new Question();
        q.setChoices(resources);
        q.setRequired(true);
        displayedCourses.add(q);
    }

    /**
     * Sends every course's getMaxScore as a JSON array in the query (for example ids 12 and 34
     * give "&elearningIds=[12,34]"); the reply arrives as task 4 and feeds reloadSegments.
     */
    private void fetchCardsForCourses(ArrayList<Question> coursesList) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                lessonLoader = new SegmentContentResponse();
                JSONArray ids = new JSONArray();
                for (int i = 0; i < coursesList.size(); i++) {
                    ids.put(coursesList.get(i).getMaxScore());
                }
                new ApiClient(getActivity()).requestGet(prefs.getString("API_URL_FRONTEND", null), "getFrsCardsByElearningIds", "&elearningIds=" + ids.toString(),
                        lessonLoader, this, 4);
            }
        }
    }

    /**
     * Swaps in the fetched resource cards and rebuilds the list in its current expanded or
     * collapsed state; failures leave the old resources shown.
     */
    private void reloadSegments() {
        try {
            resources = lessonLoader.getContents();
            populateCourseList(searchActive);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same id list as fetchCardsForCourses, but the reply arrives as task 3 and is stored by
     * saveSegmentIds.
     */
    private void fetchSegmentIds(ArrayList<Question> coursesList) {
        try {
            if (getActivity() != null) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    segmentList = new RawResponse();
                    JSONArray ids = new JSONArray();
                    for (int i = 0; i < coursesList.size(); i++) {
                        ids.put(coursesList.get(i).getMaxScore());
                    }
                    new ApiClient(getActivity()).requestGet(prefs.getString("API_URL_FRONTEND", null), "fetchSegmentIdsFromElearningIdsFrs",
                            "&elearningIds=" + ids.toString(), segmentList, this, 3);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Limits upgrade detection to one successful call per day: the "API_CALL" preference holds the
     * "dd/MM/yy" date written when a task 2 reply arrives, and its default "" never matches today,
     * so the first run always checks.
     */
    private void checkDailyUpdate(boolean fromCache) {
        if (!fromCache) {
            if (enrolledCourses.size() > 0) {
                String today = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date());
                String datePrefs = prefs.getString("API_CALL", "");
                boolean online = NetworkUtils.isNetworkAvailable(getActivity());
                if (datePrefs != null && !datePrefs.equalsIgnoreCase(today) && online) {
                    detectUpgrades(enrolledCourses);
                }
            }
        }
    }

    /**
     * Only courses whose getBonusPoints is 0 are sent, each as {"elearningId": getMaxScore,
     * "lastUpdatedVersion": getPassingScore} with both values turned into strings; the reply is
     * task 2.
     */
    private void detectUpgrades(ArrayList<Question> coursesList) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("userId", prefs.getString("USER_ID", null));
            queryParams.put("serverAccessKey", prefs.getString("SERVER_ACCESS_KEY", null));
            try {
                JSONArray elearningList = new JSONArray();
                for (int i = 0; i < coursesList.size(); i++) {
                    Question c = coursesList.get(i);
                    if (c.getBonusPoints() == 0) {
                        JSONObject elearning = new JSONObject();
                        elearning.put("elearningId", "" + c.getMaxScore());
                        elearning.put("lastUpdatedVersion", "" + c.getPassingScore());
                        elearningList.put(elearning);
                    }
                }
                queryParams.put("elearningList", elearningList.toString());
            } catch (Exception ignored) {
            }
            if (getActivity() != null) {
                RawResponse response = new RawResponse();
                new ApiClient(getActivity()).requestPost(prefs.getString("API_URL_LOOPER", null), "course-upgrade-detect-if-need-to-upgrade", response, this, queryParams, 2);
            }
        }
    }

    /**
     * Only passes the course list to WebEngageTracker as course attributes; nothing is written to
     * the cache file here.
     */
    private void persistCourses(ArrayList<Question> coursesList) {
        if (getActivity() != null) {
            new WebEngageTracker(getActivity()).setCourseAttributes(coursesList);
        }
    }

    /**
     * Dispatches by task id; every exception, including a null result when unboxed, is swallowed.
     */
    @Override
    public void onResult(int status, Boolean result, int taskId) {
        try {
            if (taskId == 1) {
                if (result) {
                    if (enrolledFragment != null) {
                        if (enrolledFragment.isVisible()) {
                            // A successful course-list reply hides the loader and, if there are no
                            // courses, shows the snackbar.
                            showHelperIfEmpty();
                        }
                    }
                } else {
                    // On failure the status selects the path: -2 hands error 1 to MainActivity, -1
                    // rebuilds the parent tabs without refreshing the list, 200 rebuilds the tabs
                    // and refreshes the list.
                    if (status == -2) {
                        if (getActivity() != null) {
                            if (enrolledFragment != null) {
                                if (enrolledFragment.isVisible()) {
                                    ((MainActivity) getActivity()).handleError(1);
                                }
                            }
                        }
                    } else if (status == -1) {
                        if (enrolledFragment != null) {
                            if (enrolledFragment.isVisible()) {
                                // The hasMP and hasCLP flags are read from the parsed response; a
                                // missing key throws and skips the rest of this branch.
                                updateMyCoursesFragment(false, courseRepository.getResponse()
                                        .getBoolean("hasMP"), courseRepository.getResponse()
                                        .getBoolean("hasCLP"));
                                int expiredCount = courseRepository.getExpiredCoursesCount();
                                prefsEditor.putInt("EXPIRED_COURSES_COUNT", expiredCount);
                                // The check calls resetToFirstTab on the parent fragment, so it
                                // also acts on the tabs rather than only reading them.
                                if (!isMyCoursesTabActive()) {
                                    if (getActivity() != null) {
                                        ((MainActivity) getActivity()).updateCourseState(false);
                                    }
                                } else {
                                    prefsEditor.putInt("HOME_INDEX", LoginState.getInstance(getActivity()).myLearningTabIndex);
                                    prefsEditor.putInt("MENU_INDEX", LoginState.getInstance(getActivity()).myLearningTabIndex);
                                }
                                // This apply also writes any counts and indices put earlier by
                                // refreshCourses.
                                prefsEditor.apply();
                            }
                        }
                    } else if (status == 200) {
                        updateMyCoursesFragment(true, courseRepository.getResponse()
                                .getBoolean("hasMP"), courseRepository.getResponse()
                                .getBoolean("hasCLP"));
                        if (enrolledFragment != null) {
                            if (enrolledFragment.isVisible()) {
                                refreshCourses(false);
                            }
                        }
                    }
                }
            } else if (taskId == 2) {
                // Records today's date so checkDailyUpdate skips further calls until the date
                // changes, and deletes the cached course list so the next cache read finds
                // nothing.
                String today = new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(new Date());
                prefsEditor.putString("API_CALL", today);
                prefsEditor.apply();
                // Detect upgradations
                new FileStore(getActivity()).deleteFile("my-course-list-serialised.ser");
            } else if (taskId == 3) {
                saveSegmentIds();
            } else if (taskId == 4) {
                segmentsFetched = true;
                reloadSegments();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up the parent fragment by the "my_courses_main" tag and passes the three flags to its
     * setupTabs; nothing happens if it is absent or of another type.
     */
    private void updateMyCoursesFragment(boolean mpExpiredFirst, boolean hasMP, boolean hasCLP) {
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main") != null) {
                Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main");
                if (f instanceof MyCoursesFragment) {
                    ((MyCoursesFragment) f).setupTabs(mpExpiredFirst, hasMP, hasCLP);
                }
            }
        }
    }

    @Override
    public void onExplore() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).selectTab(LoginState.getInstance(getActivity()).homeTabIndex);
        }
    }

    @Override
    public void onCourseUpdate(int position, Question course) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).updateCourse(course);
        }
    }

    /**
     * Toggles between the collapsed two-course view and the full list.
     */
    @Override
    public void onShowMore() {
        if (searchActive) {
            searchActive = false;
            populateCourseList(false);
        } else {
            searchActive = true;
            populateCourseList(true);
        }
    }

    @Override
    public void onCourseClick(int position, Question course) {

        // Clearing the search text fires the watcher, whose empty filter puts every course back in
        // the list.
        if (!this.searchInput.getText().toString().isEmpty()) {
            this.searchInput.setText("");
        }

        // Affiliate users (flag 1) get the expired dialog instead of the course when
        // getEstimatedSeconds is 0 or getMediaUrl parses as a "dd MMM yyyy" date earlier than now;
        // an empty or unparseable date leaves updatedDate null, so only the zero check applies.
        int isB2BUser = prefs.getInt("IS_AFFILIATE_USER", 0);
        int passingScore = course.getEstimatedSeconds();
        String date = course.getMediaUrl();
        Date updatedDate = null;
        if (!date.equalsIgnoreCase("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                updatedDate = sdf.parse(date);
            } catch (Exception ignored) {
            }
        }
        if (getActivity() != null) {
            if (isB2BUser == 1 && (passingScore == 0 || (updatedDate != null && updatedDate.before(new Date())))) {
                course.setGraded(true);
                ((MainActivity) getActivity()).prepareCourseDialog();
                String title = getResources().getString(R.string.course_update_str_b2b_expired);
                ((MainActivity) getActivity()).showCourseDialog(course.getText(), title, true, course);
            } else {
                ((MainActivity) getActivity()).openCourse(course);
            }
        }
    }

    /**
     * Stores the reply's "segmentIds" string under "LOGGED_IN_SEGMENT"; a missing key throws and
     * keeps the previous value.
     */
    private void saveSegmentIds() {
        try {
            JSONObject data = segmentList.getRawData();
            String output = data.getString("segmentIds");
            prefsEditor.putString("LOGGED_IN_SEGMENT", output);
            prefsEditor.apply();
        } catch (Exception ignored) {
        }
    }

    private void showHelperIfEmpty() {
        loadingView.hide();
        if (enrolledCourses.size() == 0) {
            snackbar.show(rootLayout);
        }
    }

    /**
     * Returns resetToFirstTab's result from the tagged parent fragment, or false when it is
     * absent.
     */
    private boolean isMyCoursesTabActive() {
        boolean state = false;
        if (getActivity() != null) {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main") != null) {
                Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag("my_courses_main");
                if (f instanceof MyCoursesFragment) {
                    state = ((MyCoursesFragment) f).resetToFirstTab();
                }
            }
        }
        return state;
    }

    /**
     * Opens ResourceActivity at the tapped card with the full card list and the segment id from
     * the resource-card response.
     */
    @Override
    public void onCardClick(int position, Article card, ArrayList<Article> list) {
        Intent i = new Intent(getActivity(), ResourceActivity.class);
        i.putExtra("POSITION", position);
        i.putExtra("SEGMENT_ID", lessonLoader.getSegmentId());
        i.putExtra("LIST", list);
        i.putExtra("SOURCE_DEEP_LINK", false);
        i.putExtra("ENTRY_SOURCE", "my courses");
        startActivity(i);
    }

    /**
     * Input arrives already lower-cased, so matching is a case-insensitive substring test; an
     * empty string matches every course. Unlike populateCourseList there is no placeholder item,
     * and with no courses the displayed list is left unchanged.
     */
    private void filterCourses(String input) {
        if (enrolledCourses != null) {
            if (enrolledCourses.size() > 0) {
                displayedCourses.clear();
                ArrayList<Question> finalFiltered = new ArrayList<>();
                for (int i = 0; i < enrolledCourses.size(); i++) {
                    String courseText = enrolledCourses.get(i).getText().toLowerCase(Locale.getDefault());
                    if (courseText.contains(input)) {
                        finalFiltered.add(enrolledCourses.get(i));
                    }
                }
                displayedCourses.addAll(finalFiltered);
                addResourcesCard();
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static nested watcher that runs the filter only after each edit completes, with the text
     * lower-cased in the default locale.
     */
    private static class SearchTextWatcher implements TextWatcher {

        final EnrolledCoursesFragment owner;

        SearchTextWatcher(EnrolledCoursesFragment owner) {
            this.owner = owner;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            owner.filterCourses(editable.toString().toLowerCase(Locale.getDefault()));
        }
    }
}
