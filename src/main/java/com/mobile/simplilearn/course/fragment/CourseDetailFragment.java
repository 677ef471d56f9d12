/*
 * Shows a course's sections and chapters in an expandable list, and lets the user play chapters,
 * start quizzes, and download or delete chapters for offline use. Online, it first shows a
 * serialized snapshot from disk, then posts a course-details request; `onResult` reports back and
 * `updateSections` pulls labels from the shared `CourseDetailParser`. Offline, `FileCacheReader`
 * hands cached JSON to `onLoaded`, which `SaveDetailsTask` parses off the main thread. The
 * `sections` list, `sectionIndex` and `chapterIndex` are shared by playback navigation, download
 * status updates and `saveState`, which writes them to disk on every `onStop`. Download ids are
 * kept in default preferences keyed by each chapter's `getTotalLessons` string, so later cancels
 * can find them.
 */
package com.mobile.simplilearn.course.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mobile.customwidgets.SnackbarHelper;
import com.mobile.customwidgets.LoadingIndicator;
import com.mobile.simplilearn.DownloadProgressService;
import com.mobile.simplilearn.R;
import com.mobile.simplilearn.adapter.CourseDetailAdapter;
import com.mobile.simplilearn.response.CourseDetailParser;
import com.mobile.simplilearn.model.CourseSummary;
import com.mobile.simplilearn.model.Slot;
import com.mobile.simplilearn.model.Notification2;
import com.mobile.simplilearn.content.storage.DatabaseHelper;
import com.mobile.simplilearn.content.storage.CourseGroup;
import com.mobile.simplilearn.model.MediaItem;
import com.mobile.simplilearn.model.Module;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.network.NetworkUtils;
import com.mobile.simplilearn.network.ApiClient;
import com.mobile.simplilearn.network.FileCacheReader;
import com.mobile.simplilearn.network.DownloadHelper;
import com.mobile.simplilearn.network.FileStore;
import com.mobile.simplilearn.network.Analytics;
import com.mobile.simplilearn.network.CloudFrontCookies;
import com.mobile.simplilearn.dialogs.DownloadSizeDialog;
import com.mobile.simplilearn.logging.Logger;
import com.mobile.simplilearn.ui.callbacks.ListCallback;
import com.mobile.simplilearn.view.activity.CourseDetailsActivity;
import com.mobile.simplilearn.view.activity.TestInstructionsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * Acts as the network result callback, the adapter's row-action listener and the offline cache
 * listener, so all three feed into the same section list.
 */
public class CourseDetailFragment
        extends Fragment
        implements ApiClient.ResultCallback, CourseDetailAdapter.ChapterActionListener, FileCacheReader.FileCacheListener {

    /**
     * Set in `onAttach` when the context implements `ListCallback`; `onLessonClicked` passes the
     * chosen lecture on to it.
     */
    private ListCallback host;
    private ExpandableListView sectionList;
    private LinearLayout rootLayout;
    private Course2 currentSection;
    private DatabaseHelper downloadDatabase;
    private Module currentChapter;
    private CourseDetailAdapter sectionAdapter;
    private CourseDetailParser courseRepository;
    private Analytics analytics;
    /**
     * Assigned only when the context is an `AppCompatActivity`; the download receiver is
     * registered and unregistered through it.
     */
    private CourseDetailsActivity activity;
    private int courseId;
    private String courseName;
    private String courseProgress;
    private LoadingIndicator loadingIndicator;
    /**
     * Read from the `isAppOffline` preference; it decides between network fetch and cached JSON,
     * and which serialized file `saveState` and `restoreLastPlayed` use.
     */
    private boolean offlineMode;
    private SharedPreferences defaultPrefs;
    private SharedPreferences appPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Index of the current chapter within `currentSection`; `navigateChapter` steps from it and
     * `saveState` stores it as the snapshot's total.
     */
    private int chapterIndex;
    /**
     * Index of the current section within `sections`; `saveState` stores it as the snapshot's
     * rank.
     */
    private int sectionIndex;
    private DownloadHelper downloadManager;
    /**
     * Backs the adapter; `updateSections` either fills it in place or replaces it and hands the
     * new list to the adapter.
     */
    private ArrayList<Course2> sections;
    /**
     * Starts from the `WIFI_ENABLED` preference, but confirming any download dialog sets it to
     * false and saves that.
     */
    private boolean wifiOnly;
    /**
     * Last snapshot read from disk; its rank is a section index and its total a chapter index.
     */
    private CourseGroup savedState = null;
    /**
     * Becomes true once `restoreLastPlayed` has selected a lecture, so later list refreshes do not
     * jump playback back to the saved item.
     */
    private boolean initialRestored = false;
    private SnackbarHelper snackbarHelper;
    /**
     * Set in `onCreateView`; its visibility check gates list updates from asynchronous results.
     */
    private CourseDetailFragment selfFragment;
    /**
     * Receiver bound to this fragment; it is registered only between `onResume` and `onPause`.
     */
    private BroadcastReceiver downloadReceiver = new RefreshReceiver(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a `ListCallback` leaves `host` null. The later `host` call in
        // `onLessonClicked` then throws, and its catch shows the choose-chapter snackbar.
        try {
            host = (ListCallback) context;
            if (context instanceof AppCompatActivity) {
                // Any `AppCompatActivity` is cast to `CourseDetailsActivity`, so this fragment
                // expects to be hosted only there.
                activity = (CourseDetailsActivity) context;
            }
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (getActivity() != null) {
            appPrefs = getActivity().getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
            prefsEditor = appPrefs.edit();
            // Applies an empty edit; the same editor is reused by the download dialogs to save
            // `WIFI_ENABLED`.
            prefsEditor.apply();

            downloadDatabase = DatabaseHelper.getInstance(getActivity());
            downloadManager = DownloadHelper.getInstance(getActivity());
            // Defaults to true when the preference has never been written.
            wifiOnly = appPrefs.getBoolean("WIFI_ENABLED", true);

            selfFragment = this;
            analytics = new Analytics(getActivity());
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }

        offlineMode = appPrefs.getBoolean("isAppOffline", false);

        final View rootView = inflater.inflate(R.layout.fragment_course_detail, container, false);

        sections = new ArrayList<>();

        rootLayout = rootView.findViewById(R.id.idCourseDetailFragmentLayout);
        loadingIndicator = new LoadingIndicator(getActivity());
        snackbarHelper = new SnackbarHelper(getActivity());
        // The spinner stays until `onResult`, a non-empty cached snapshot or `SaveDetailsTask`
        // hides it.
        loadingIndicator.show(rootLayout);

        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("COURSE_ID");
            courseName = args.getString("COURSE_NAME");
            courseProgress = args.getString("COURSE_PROGRESS");
        }

        sectionList = rootView.findViewById(R.id.section_expandable_list);

        // The adapter holds the same `sections` list, so in-place changes only need
        // `notifyDataSetChanged`.
        sectionAdapter = new CourseDetailAdapter(getActivity(), sections, 0, this);
        sectionList.setAdapter(sectionAdapter);

        setupScrollListener();
        // Fetching starts 200 ms after the view is built, posted to the main thread's handler.
        new Handler().postDelayed(this::fetchCourseDetails, 200);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with `onResume`, so download-complete broadcasts are only handled while the
        // fragment is in the foreground.
        unregisterDownloadReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on each stop, so the last position survives the fragment being recreated.
        saveStateInBackground();
    }

    /**
     * With force true, labels come from the parser. An empty list is filled in place so the
     * adapter keeps its reference; a list already filled from the cached snapshot is replaced and
     * given to the adapter. With force false, only the adapter is notified. In both cases the
     * first pass also restores the last played item and asks the activity to check offline status.
     * Any exception is swallowed.
     */
    private void updateSections(boolean force) {
        try {
            if (force) {
                if (sections.size() == 0) {
                    ArrayList<Course2> sectionList = courseRepository.getLabels();
                    sections.addAll(sectionList);
                } else {
                    sections = courseRepository.getLabels();
                    sectionAdapter.setSections(sections);
                }
            }
            sectionAdapter.notifyDataSetChanged();
            if (!initialRestored) {
                restoreLastPlayed();
            }
            if (getActivity() != null)
                ((CourseDetailsActivity) getActivity()).checkOfflineStatus();

        } catch (Exception ignored) {
        }
    }

    /**
     * Tapping a running download cancels it and clears its record, without deleting files.
     */
    @Override
    public void onDownloadRunningClicked(int sectionPos, int chapterPos, Module chapter) {
        removeChapter(chapter, sections.get(sectionPos), chapterPos);
    }

    @Override
    public void onDownloadStarted(int sectionPos, int chapterPos, Module chapter) {
        confirmDownloadChapter(sections.get(sectionPos), chapter, chapterPos);
    }

    @Override
    public void onDownloadCompleteClicked(int sectionPos, int chapterPos, Module chapter) {
        confirmDeleteChapter(sections.get(sectionPos), chapter, chapterPos);
    }

    /**
     * Codes 0 and -1 both show the empty-state snackbar, which only appears when nothing has been
     * loaded. Other codes just hide the spinner.
     */
    @Override
    public void onResult(final int opCode, final Boolean status, final int workId) {
        try {
            loadingIndicator.hide();
            switch (opCode) {
                case 200:
                    // The visibility check keeps a late response from touching a hidden or
                    // detached fragment's views.
                    if (selfFragment != null && selfFragment.isVisible()) {
                        updateSections(true);
                    }
                    break;
                case 0:
                    if (selfFragment != null && selfFragment.isVisible()) {
                        showEmptyState();
                    }
                    break;
                case -1:
                    if (selfFragment != null && selfFragment.isVisible()) {
                        showEmptyState();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Checks the section index, updates the lecture, writes it back into the shared lists, hands
     * it to the host, then records it as the current position. A chapter index outside the section
     * makes `chapters.set` throw. That exception is logged and the user is asked to pick a
     * chapter, after the host has not been called.
     */
    @Override
    public void onLessonClicked(int parent, int child, Module lecture, int lastPos) {
        try {
            if (getActivity() != null && sections != null && sections.size() > 0 && parent >= 0 && parent < sections.size()) {
                ((CourseDetailsActivity) getActivity()).isPlayerHidden = true;
            } else {
                Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                return;
            }

            Course2 group = sections.get(parent);
            ArrayList<Module> chapters = group.getLectures();
            // The bounds check only guards the Crashlytics key, which records the chapter's
            // `getMaxAttempts` and `getTotalLessons` values.
            if (child < chapters.size()) {
                Crashlytics.setString("course_details", "cid:" + group.getLectures().get(child).getMaxAttempts() + " - tid:" + group.getLectures().get(child).getTotalLessons());
            }
            lecture.setRequired(true);
            // A position of 0 is stored as 1 before the lecture is handed on; other positions are
            // kept.
            if (lecture.getPosition() == 0) {
                lecture.setPosition(1);
            }
            chapters.set(child, lecture);
            sections.set(parent, group);
            host.onLectureSelected(lecture, chapters, child, group, lastPos);
            currentChapter = lecture;
            chapterIndex = child;
            currentSection = group;
            sectionIndex = parent;
            sectionList.setSelectedChild(parent, child, true);

            // The adapter highlight changes only when the activity's `dialogsAllowed` flag is set.
            if (((CourseDetailsActivity) getActivity()).dialogsAllowed) {
                sectionAdapter.setSelectedPosition(child, parent);
            }

        } catch (Exception exc) {
            Crashlytics.logException(exc);
            showChooseChapterMessage();
        }
    }

    /**
     * The menu's item order, not its id, decides the action in `onSectionMenuItem`.
     */
    @Override
    public void onGroupMoreClicked(int groupId, Course2 group, View anchor) {
        if (getActivity() != null) {
            PopupMenu menu = new PopupMenu(getActivity(), anchor);
            menu.getMenuInflater().inflate(R.menu.download_label, menu.getMenu());
            menu.setOnMenuItemClickListener(item -> {
                onSectionMenuItem(item, groupId);
                return true;
            });
            menu.show();
        }
    }

    /**
     * Online with a network, the saved snapshot is shown at once and a POST with user id, access
     * key and course id is sent. The parser handles the response and this fragment gets
     * `onResult`. SDK 23 and lower also send `signed=1`. Without a network, a toast is shown and
     * the activity finishes. Offline mode reads the cached course JSON, which arrives through
     * `onLoaded`.
     */
    private void fetchCourseDetails() {
        courseRepository = new CourseDetailParser(getActivity());

        if (!offlineMode) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadCachedCourse();
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", appPrefs.getString("USER_ID", null));
                params.put("serverAccessKey", appPrefs.getString("SERVER_ACCESS_KEY", null));
                params.put("elearningId", Integer.toString(courseId));
                if (Build.VERSION.SDK_INT <= 23) {
                    params.put("signed", "1");
                }
                if (getActivity() != null) {
                    ApiClient apiClient = new ApiClient(getActivity());
                    String apiLooper = appPrefs.getString("API_URL_LOOPER", null);
                    String simpliAPI = "get-elearning-details-transcoding";
                    apiClient.requestPost(apiLooper, simpliAPI, courseRepository, this, params, 1);
                }
            } else {
                if (getActivity() != null) {
                    NetworkUtils.showNoInternetToast(getActivity(), getActivity().getLayoutInflater(), Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).getHeight());
                    getActivity().finish();
                }
            }
        } else
            new FileCacheReader(getActivity(), "course-detail-optimised-" + courseId, this);
    }

    /**
     * Moves one chapter back or forward from `chapterIndex` within `currentSection`. Non-video
     * entries are skipped: `chapterIndex` is advanced and this method runs again. For example, at
     * chapter 2 of 5 with chapter 3 a TEST, `playNextChapter` sets the index to 3 and the
     * recursion plays chapter 4. Going back from chapter 0 does nothing; going forward past the
     * last chapter moves to the next section.
     */
    public void navigateChapter(boolean previous) {
        try {
            Course2 group = currentSection;
            int index = chapterIndex;
            ArrayList<Module> chapters = group.getLectures();
            int size = chapters.size();

            if (previous) {
                if (index > 0) {
                    index -= 1;
                    if (isNonVideoContent(chapters.get(index))) {
                        playPreviousChapter();
                    } else
                        onLessonClicked(sectionIndex, index, chapters.get(index), 0);
                }
            } else {
                if (index < (size - 1)) {
                    index += 1;
                    if (isNonVideoContent(chapters.get(index))) {
                        Logger.log("JWPlayer", "Skipping Scom Type " + chapters.get(index).getContentType().ordinal() + " content !!!");
                        playNextChapter();
                    } else
                        onLessonClicked(sectionIndex, index, chapters.get(index), 0);
                } else
                    advanceSection();
            }
        } catch (Exception exc) {
            showChooseChapterMessage();
        }
    }

    /**
     * Sets `chapterIndex` to -1 so the following forward step lands on chapter 0 of the next
     * section. After the last section, nothing happens.
     */
    private void advanceSection() {
        try {
            if (sectionIndex + 1 < sections.size()) {
                sectionIndex += 1;
                currentSection = sections.get(sectionIndex);
                chapterIndex = -1;
                navigateChapter(false);
            }
        } catch (Exception e) {
            showChooseChapterMessage();
        }
    }

    /**
     * Reads the snapshot that `saveState` writes in online mode. If it exists, its sections are
     * shown at once, and the spinner is hidden when at least one section is present.
     */
    private void loadCachedCourse() {
        savedState = (CourseGroup) new FileStore(getActivity()).readObject(courseId + "-fast-optimised-serialised.ser");
        if (savedState != null) {
            ArrayList<Course2> srlzd = savedState.getCourses();
            sections.addAll(srlzd);
            updateSections(false);
            if (sections.size() > 0)
                loadingIndicator.hide();
        }
    }

    /**
     * True for CSV, OTHERS, TEST and WEB_CONTENT, compared by ordinal, only while the activity is
     * attached and its `dialogsAllowed` flag is false; otherwise navigation plays the entry.
     */
    private boolean isNonVideoContent(Module lecture) {
        int type = lecture.getContentType().ordinal();
        return getActivity() != null && (type == Module.ContentType.CSV.ordinal() || type == Module.ContentType.OTHERS.ordinal() || type == Module.ContentType.TEST.ordinal() || type == Module.ContentType.WEB_CONTENT.ordinal()) && !((CourseDetailsActivity) getActivity()).dialogsAllowed;
    }

    @Override
    public void onTestClicked(int parent, int child, CourseSummary test) {
        openQuizInstructions(test);
    }

    private void showChooseChapterMessage() {
        try {
            if (sectionList != null)
                Snackbar.make(sectionList, "Please choose Chapter to play", Snackbar.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    public void scrollToLastSection() {
        sectionList.setSelectedChild(sections.size() - 1, 0, true);
        sectionList.smoothScrollToPosition(sectionList.getCount() - 1);
    }

    /**
     * A failed refresh stays silent when cached sections are already shown.
     */
    private void showEmptyState() {
        if (sections.size() == 0)
            snackbarHelper.show(rootLayout);
    }

    /**
     * Re-applies the highlight for the stored section and chapter indices.
     */
    public void notifySelectionChanged() {
        sectionAdapter.setSelectedPosition(chapterIndex, sectionIndex);
    }

    private void setupScrollListener() {
        sectionList.setOnScrollListener(new CertificateScrollListener(this));
    }

    /**
     * Parsing runs off the main thread in `SaveDetailsTask`, which then refreshes the list.
     */
    @Override
    public void onLoaded(JSONObject data) {
        new SaveDetailsTask(this, data).execute();
    }

    private void unregisterDownloadReceiver() {
        activity.unregisterReceiver(downloadReceiver);
    }

    /**
     * Stores the sections, `chapterIndex` as total, `sectionIndex` as rank and the current
     * chapter. In online mode with at least one section, it writes the fast file read by
     * `loadCachedCourse`. In all other cases, including online with an empty list, it writes the
     * offline file read by `restoreLastPlayed`. Failures are swallowed.
     */
    private void saveState() {
        try {
            if (!offlineMode && sections.size() > 0) {
                FileStore store = new FileStore(getActivity());
                CourseGroup serializable = new CourseGroup();
                serializable.setCourses(sections);
                serializable.setTotal(chapterIndex);
                serializable.setRank(sectionIndex);
                serializable.setLecture(currentChapter);
                store.writeObject(courseId + "-fast-optimised-serialised.ser", serializable);
            } else {
                FileStore store = new FileStore(getActivity());

                CourseGroup serializable = new CourseGroup();
                serializable.setCourses(sections);
                serializable.setTotal(chapterIndex);
                serializable.setRank(sectionIndex);
                serializable.setLecture(currentChapter);
                store.writeObject(courseId + "-offline-optimised-serialised.ser", serializable);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the adapter the parser's current labels; the `sections` field is not changed.
     */
    final void refreshAdapter() {
        sectionAdapter.setSections(courseRepository.getLabels());
    }

    /**
     * Does nothing until `fetchCourseDetails` has created the parser.
     */
    final void reloadCourse() {
        if (courseRepository != null)
            loadCourseInBackground();
    }

    /**
     * Confirming turns off Wi-Fi-only downloads, saves that, and queues the section's chapters.
     * The dialog's items are set after it is shown.
     */
    private void confirmDownloadAll(Course2 group, List<Module> chapters) {
        DownloadSizeDialog dialog = new DownloadSizeDialog(getActivity(), true, group.getQualities(), null, courseProgress, courseName);
        dialog.setListener((dialog1, which) -> {
            wifiOnly = false;
            prefsEditor.putBoolean("WIFI_ENABLED", wifiOnly);
            prefsEditor.apply();
            downloadAllChapters(group, chapters);
        });
        dialog.show();
        dialog.setCourseItems(group, chapters);
    }

    /**
     * Queues only MP4 and WEB_CONTENT chapters that have no download record under their
     * `getTotalLessons` id. For example, of three MP4 chapters with one already recorded, two are
     * queued. These count as bulk downloads, so no per-chapter analytics event is sent.
     */
    private void downloadAllChapters(Course2 group, List<Module> chapters) {
        String wifiLabel = (!wifiOnly) ? "Wifi only unchecked" : "Wifi only checked";
        analytics.sendEvent("Offline", "Downloads", courseName + " | " + courseProgress + " | allchapters download | " + wifiLabel, false, 0);
        for (int i = 0; i < chapters.size(); i++) {
            Module chapter = chapters.get(i);
            if (chapter.getContentType() == Module.ContentType.MP4 || chapter.getContentType() == Module.ContentType.WEB_CONTENT) {
                int count = downloadDatabase.countDownloadsByScoId(Integer.toString(chapter.getTotalLessons()));
                if (count == 0)
                    downloadChapter(group, chapter, i, false);
            }
        }
    }

    /**
     * Confirming turns off Wi-Fi-only downloads, saves that, and starts this chapter as a single
     * download.
     */
    private void confirmDownloadChapter(Course2 group, Module chapter, int index) {
        DownloadSizeDialog builder = new DownloadSizeDialog(getActivity(), false, group.getQualities(), chapter.getActivities(), courseProgress, courseName);
        builder.setListener((dialog, which) -> {
            wifiOnly = false;
            prefsEditor.putBoolean("WIFI_ENABLED", wifiOnly);
            prefsEditor.apply();
            downloadChapter(group, chapter, index, true);
        });
        builder.show();
        builder.setSingleItem(group, chapter);

    }

    /**
     * Advances the stored index before recursing, so the next `navigateChapter` call looks one
     * entry further on.
     */
    private void playNextChapter() {
        int index = chapterIndex;
        index += 1;
        chapterIndex = index;
        navigateChapter(false);
    }

    /**
     * Mirrors `playNextChapter` for backward navigation past non-video entries.
     */
    private void playPreviousChapter() {
        int index = chapterIndex;
        index -= 1;
        chapterIndex = index;
        navigateChapter(true);
    }

    /**
     * The slot's index is the section, its total the chapter and its item the lecture. A slot with
     * no item leaves playback unchanged.
     */
    public void loadChapterById(String identifier, int lastPos) {
        Slot slot = courseRepository.findItemById(identifier);
        if (slot.getItem() != null) {
            onLessonClicked(slot.getIndex(), slot.getTotal(), slot.getItem(), lastPos);
        }
    }

    /**
     * Aborts with a toast when there is no network. Only chapters whose weight is 1 are queued,
     * with `getMaxAttempts` as cid and `getTotalLessons` as tid.
     */
    private void downloadChapter(Course2 group, Module chapter, int index, boolean isSingle) {
        String wifiLabel = (!wifiOnly) ? "Wifi only unchecked" : "Wifi only checked";
        if (getActivity() != null) {
            if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                Toast.makeText(getActivity(), "Connect to internet and try again!!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isSingle) {
                analytics.sendEvent("Offline", "Downloads", courseName + " | " + courseProgress + " | single chapter download | " + wifiLabel, false, 0);
            }
            if (chapter.getWeight() == 1) {
                startChapterDownload(Integer.toString(chapter.getMaxAttempts()), Integer.toString(chapter.getTotalLessons()), chapter, group, index, isSingle);
            }
        }
    }

    /**
     * On confirmation, deletes files and records for every MP4 and WEB_CONTENT chapter in the
     * section.
     */
    private void confirmDeleteAllChapters(Course2 group, List<Module> chapters) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to delete all chapters?")
                .setPositiveButton("Delete", (dialog, whichButton) -> {
                    for (int i = 0; i < chapters.size(); i++) {
                        Module chapter = chapters.get(i);
                        if (chapter.getContentType() == Module.ContentType.MP4 || chapter.getContentType() == Module.ContentType.WEB_CONTENT)
                            deleteChapterFiles(chapter, i, group);
                    }
                }).setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
        }).show();
    }

    /**
     * Item order 0 downloads the whole section and order 1 deletes it; other orders are ignored.
     */
    private void onSectionMenuItem(MenuItem item, int groupId) {
        Course2 group = sections.get(groupId);
        ArrayList<Module> chapters = group.getLectures();
        switch (item.getOrder()) {
            case 0:
                confirmDownloadAll(group, chapters);
                break;
            case 1:
                confirmDeleteAllChapters(group, chapters);
                break;
        }
    }

    /**
     * Deletes this chapter's files and record only after the user confirms.
     */
    private void confirmDeleteChapter(Course2 group, Module chapter, int index) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete Chapter")
                .setMessage("Are you sure you want to delete this chapter?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> deleteChapterFiles(chapter, index, group))
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Uses the download id stored under the chapter's tid, or 0 when none was saved. Files already
     * written stay on disk.
     */
    private void removeChapter(Module chapter, Course2 group, int index) {
        downloadManager.cancelDownload(defaultPrefs.getLong(Integer.toString(chapter.getTotalLessons()), 0));
        removeDownloadRecord(Integer.toString(chapter.getTotalLessons()));
        updateChapterStatus(index, group, Module.ProgressStatus.NOT_STARTED);
    }

    /**
     * Picks the first URL by default: its token for video, its message for WEB_CONTENT. With
     * several URLs, the one whose type matches the saved resolution (ignoring case, default HD)
     * wins; for example, types SD and HD with a saved `hd` pick the second. Spaces become `+`. The
     * download goes under `/duration/cid/tid/`, its id is saved under tid, a record is written,
     * the chapter is marked RUNNING and the progress service starts. Any exception, such as an
     * empty URL list, stops this silently.
     */
    private void startChapterDownload(String cid, String tid, Module chapter, Course2 group, int index, boolean isSingle) {
        long downloadId;

        try {
            Map<String, String> headers = new HashMap<>();
            ArrayList<Notification2> urls = chapter.getActivities();
            Notification2 tokenizedUrl = urls.get(0);
            String downloadUrl = tokenizedUrl.getToken();
            if (chapter.getContentType() == Module.ContentType.WEB_CONTENT) {
                downloadUrl = tokenizedUrl.getMessage();
            }

            // Bulk WEB_CONTENT downloads take the header from the network `CloudFrontCookies`; all
            // other downloads use the model class's cookie string.
            String cookie;
            if (!isSingle && chapter.getContentType() == Module.ContentType.WEB_CONTENT) {
                cookie = CloudFrontCookies.getInstance().getCookieHeader();
            } else {
                cookie = com.mobile.simplilearn.model.CloudFrontCookies.getInstance().toCookieString();
            }
            headers.put("Cookie", cookie);

            // Prefer the URL whose resolution matches the user's default
            String preferredResolution = appPrefs.getString("RESOLUTION_DEFAULT", "HD");
            if (urls.size() > 1) {
                for (int j = 0; j < urls.size(); j++) {
                    Notification2 candidate = urls.get(j);
                    if (candidate.getType().toString().equalsIgnoreCase(preferredResolution)) {
                        downloadUrl = candidate.getToken();
                        if (chapter.getContentType() == Module.ContentType.WEB_CONTENT) {
                            downloadUrl = candidate.getMessage();
                        }
                        break;
                    }
                }
            }

            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                downloadUrl = downloadUrl.replace(" ", "+");
                downloadId = downloadManager.enqueueDownload(getActivity(), downloadUrl, "/" + chapter.getDuration() + "/" + cid + "/" + tid + "/", tid, true, headers);
                // Saved under tid so that `removeChapter` and `deleteChapterFiles` can cancel the
                // same download later.
                defaultPrefs.edit().putLong(tid, downloadId).apply();

                MediaItem download = new MediaItem();
                download.setTitle(Long.toString(downloadId));
                download.setDescription(tid);
                download.setThumbnailUrl(Integer.toString(chapter.getDuration()));
                download.setPreviewUrl(cid);
                download.setContentUrl(courseName);
                download.setMimeType(courseName);
                download.setChecksum(chapter.getTitle());
                download.setEnabled(false);

                downloadDatabase.saveDownload(download);
                updateChapterStatus(index, group, Module.ProgressStatus.RUNNING);

                if (getActivity() != null) {
                    // From API 26, background-started services must use `startForegroundService`.
                    if (Build.VERSION.SDK_INT >= 26) {
                        getActivity().startForegroundService(new Intent(getActivity(), DownloadProgressService.class));
                    } else {
                        getActivity().startService(new Intent(getActivity(), DownloadProgressService.class));
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Only download-complete broadcasts reach the receiver.
     */
    private void registerDownloadReceiver() {
        activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Finds the section by identity in `sections`, sets the chapter's status and notifies the
     * adapter. If the group is not in `sections`, `set` with index -1 throws and the exception is
     * swallowed before the adapter is notified.
     */
    private void updateChapterStatus(final int index, final Course2 group, Module.ProgressStatus status) {
        try {
            final int groupId = sections.indexOf(group);
            final ArrayList<Module> chapters = group.getLectures();
            Module chapter = chapters.get(index);
            chapter.setStatus(status);
            chapters.set(index, chapter);
            group.setLectures(chapters);
            sections.set(groupId, group);
            sectionAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * The pending download is always cancelled. Deleting the folder, resetting the status and
     * removing the record happen only while the activity is attached.
     */
    private void deleteChapterFiles(Module chapter, int index, Course2 group) {
        downloadManager.cancelDownload(defaultPrefs.getLong(Integer.toString(chapter.getTotalLessons()), 0));
        if (getActivity() != null) {
            File destionationFolder = new File(getActivity().getApplicationContext().getExternalFilesDir("") + "/" + chapter.getDuration() + "/" + chapter.getDuration() + "/" + chapter.getTotalLessons() + "/");
            new FileStore(getActivity()).deleteRecursively(destionationFolder);
            resetChapterStatus(index, group);
            removeDownloadRecord(Integer.toString(chapter.getTotalLessons()));
        }
    }

    private void resetChapterStatus(final int index, final Course2 group) {
        try {
            updateChapterStatus(index, group, Module.ProgressStatus.NOT_STARTED);
        } catch (Exception ignored) {
        }
    }

    /**
     * Download records are keyed by the chapter's `getTotalLessons` value as a string.
     */
    private void removeDownloadRecord(String identifier) {
        downloadDatabase.deleteDownloadByScoId(identifier);
    }

    /**
     * Pauses the activity's HTML content, then opens the test instructions screen with the quiz's
     * fields and the activity's course model.
     */
    private void openQuizInstructions(CourseSummary quiz) {
        if (getActivity() != null) {
            ((CourseDetailsActivity) getActivity()).pauseHtmlFragment();

            Intent intent = new Intent(getActivity(), TestInstructionsActivity.class);

            intent.putExtra("TEST_TITLE", quiz.getImageUrl());
            intent.putExtra("COURSE_ID", courseId);
            intent.putExtra("QUIZ_ID", quiz.getCode());
            intent.putExtra("QUIZ_TOTAL_QUESTIONS", quiz.getNote());
            intent.putExtra("QUIZ_DURATION", quiz.getThumbUrl());
            intent.putExtra("QUIZ_TIME_LEFT", quiz.getDate());
            intent.putExtra("QUIZ_START_QUESTION", quiz.getCompleted());
            intent.putExtra("QUIZ_SKIPPED_QUESTION", quiz.getPosition());
            intent.putExtra("QUIZ_ANSWERED_QUESTION", quiz.getCount());
            intent.putExtra("QUIZ_IS_SUBMITTED", quiz.getStatus());
            intent.putExtra("COURSE_MODEL", ((CourseDetailsActivity) getActivity()).courseModel);
            startActivity(intent);
        }
    }

    // Resumes at the saved position, falling back to the last played item from the server data
    private void restoreLastPlayed() {
        // Online, the snapshot is used only if its section index is inside the list. For example,
        // a saved rank of 7 with 5 sections falls back to the parser's last played item. Offline,
        // the offline snapshot supplies both indices. An empty section list makes `sections.get`
        // throw, which is swallowed. Nothing plays unless a lecture is found, and playback starts
        // from position 0.
        try {
            int groupId = 0;
            int childId = 0;

            Module lecture = null;
            if (!offlineMode) {
                if (savedState != null) {
                    groupId = savedState.getRank();
                    if (groupId < sections.size()) {
                        lecture = savedState.getLecture();
                        childId = savedState.getTotal();
                    }
                }

                if (lecture == null) {
                    lecture = courseRepository.getLastPlayedItem();
                    groupId = courseRepository.getLastPlayedLabelIndex();
                    childId = courseRepository.getLastPlayedTopicIndex();
                }
            } else {
                try {
                    savedState = (CourseGroup) new FileStore(getActivity()).readObject(courseId + "-offline-optimised-serialised.ser");
                    if (savedState != null) {
                        groupId = savedState.getRank();
                        childId = savedState.getTotal();
                    }
                } catch (Exception ignored) {
                }
                Course2 group = sections.get(groupId);
                ArrayList<Module> chapters = group.getLectures();
                if (chapters.size() > 0)
                    lecture = chapters.get(childId);
            }
            if (lecture != null) {
                initialRestored = true;
                sectionList.expandGroup(groupId);
                onLessonClicked(groupId, childId, lecture, 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Refreshes download status on a new thread; `CourseDetailsCallback` gets the completion or
     * error on the main thread.
     */
    private void loadCourseInBackground() {
        rx.Observable.<Void>create(emitter -> {
            try {
                fetchCourseData();
                emitter.onCompleted();
                emitter.unsubscribe();
            } catch (Exception exc) {
                emitter.onError(exc);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CourseDetailsCallback(this));
    }

    /**
     * Writes the snapshot off the main thread; the result goes to a `NoOpCallback`.
     */
    private void saveStateInBackground() {
        rx.Observable.<Void>create(emitter -> {
            try {
                saveState();
                emitter.onCompleted();
                emitter.unsubscribe();
            } catch (Exception exc) {
                emitter.onError(exc);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NoOpCallback(this));
    }

    private void fetchCourseData() {
        courseRepository.refreshDownloadStatus(courseId);
    }

    /**
     * Holds the fragment weakly so a pending parse does not keep a destroyed fragment alive.
     */
    static class SaveDetailsTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<CourseDetailFragment> fragmentRef;
        JSONObject jsonData;

        SaveDetailsTask(CourseDetailFragment fragment, JSONObject data) {
            fragmentRef = new WeakReference<>(fragment);
            jsonData = data;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CourseDetailFragment activity = fragmentRef.get();
            // A fragment that is being removed skips parsing; parse errors are swallowed.
            if (activity != null && !activity.isRemoving()) {
                try {
                    activity.courseRepository.parseOfflineJson(jsonData);
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void arg) {
            CourseDetailFragment activity = fragmentRef.get();
            if (activity != null && !activity.isRemoving()) {
                try {
                    if (activity.selfFragment != null && activity.selfFragment.isVisible()) {
                        // Refreshes from the labels parsed in `doInBackground`, only while the
                        // fragment is still visible.
                        activity.updateSections(true);
                        activity.loadingIndicator.hide();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
